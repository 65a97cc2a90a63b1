package obritia.application;

/**
 * Exception thrown when there is an error on the initialization process of the {@link Application}
 */
public class ApplicationInitializationException extends Exception
{
	
	private static final long serialVersionUID = 4717584444413677119L;

	/**
	 * Carries the underlying failure as its cause, next to a readable message.
	 */
	public ApplicationInitializationException (String message,Throwable cause)
	{
		super(message,cause);
	}
	
}
