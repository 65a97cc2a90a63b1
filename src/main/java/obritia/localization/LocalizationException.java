package obritia.localization;

/**
 * An exception thrown when no localized value can be found for a tag.
 * 
 */
public class LocalizationException extends RuntimeException
{
	/**
	 * Unchecked, so lookups need not declare or catch it.
	 */
	private static final long serialVersionUID = 1401667646395412941L;

	public LocalizationException(String tag)
	{
		// The tag "ok" gives "Can't find localized value for 'ok'".
		super(String.format("Can't find localized value for '%s'", tag));
	}

	public LocalizationException(String tag, final Throwable cause)
	{
		super(String.format("Can't find localized value for '%s'", tag), cause);
	}
}
