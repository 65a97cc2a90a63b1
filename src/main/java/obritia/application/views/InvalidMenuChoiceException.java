/*
 * Checked exception for a rejected menu choice; both constructors prefix the given reason or
 * number with the same text.
 */
package obritia.application.views;

public class InvalidMenuChoiceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidMenuChoiceException(String reason)
	{
		super("Invalid menu choice: " + reason);
	}
	
	public InvalidMenuChoiceException(int number)
	{
		super("Invalid menu choice: " + number);
	}
}
