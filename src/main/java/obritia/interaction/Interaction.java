package obritia.interaction;

/**
 * An Interaction class
 * With this class you'll interact with user.
 *
 */
public interface Interaction
{
	/**
	 * Allow user to enter a String
	 * @param message Message to print before prompting the String
	 * @return the String entered by user
	 */
	String inputString(String message);
	
	/**
	 * Allow user to enter a number
	 * @param message Message to print before prompting the number
	 * @return the number entered by user
	 */
	Integer inputInteger(String message);
	
	/**
	 * Ask a question to user
	 * @param message Message to ask to the user
	 * @return true for yes, false for no
	 */
	boolean askQuestion(String message);
	
	/**
	 * Ask a choice between two or more options.
	 * @param message message to display as title
	 * @param options choices proposed to the user
	 * @param optionSelected initial option selected
	 * @return option selected
	 */
	int askChoice(final String message, String[] options, int optionSelected);
}
