package obritia.common;

/**
 * An interface for instances which can print messages
 * 
 */
public interface Printer
{
	/**
	 * @param message message to print
	 * @param nextLine whether to go to the next line after the message
	 */
	void print(final String message, boolean nextLine);
}
