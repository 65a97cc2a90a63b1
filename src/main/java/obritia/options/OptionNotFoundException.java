package obritia.options;

/**
 * Thrown when no option of a name and class exists.
 */
public class OptionNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public OptionNotFoundException(String name, Class<?> clazz)
	{
		super(String.format("Can't find option '%s' of class %s", name, clazz.getName()));
	}
}
