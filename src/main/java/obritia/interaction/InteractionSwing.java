package obritia.interaction;

import obritia.logs.Logger;

import javax.swing.JOptionPane;

/**
 * Interaction with Swing interface
 *
 */
public class InteractionSwing implements Interaction
{

	/**
	 * {@inheritDoc}
	 * Shows a Swing input panel
	 */
	@Override
	public String inputString(String message)
	{
		// Returns null when the user cancels or closes the dialog.
		return JOptionPane.showInputDialog(message);
	}

	/**
	 * {@inheritDoc}
	 * Shows a Swing input panel and parses the entered text as an integer
	 */
	@Override
	public Integer inputInteger(String message)
	{
		String input = this.inputString(message);
		// A cancelled dialog (null) or non-numeric text gives null.
		try
		{
			return new Integer(input);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 * Shows Swing standard yes/no panel
	 */
	@Override
	public boolean askQuestion(String message)
	{
		// Closing the dialog counts as "no", because only YES_OPTION returns true.
		return (JOptionPane.showConfirmDialog(null, message, "Question", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
	}

	/**
	 * {@inheritDoc}
	 * Shows many options panel
	 */
	@Override
	public int askChoice(String message, String[] options,
			int initialOption)
	{
		// The index must be in 0..options.length-1. For example, with 3 options, 3 is rejected.
		if(initialOption < 0 || initialOption >= options.length)
		{
			Logger.warning("Wrong initial value passed to ask choice: " + initialOption + ", max is " + options.length);
			// showOptionDialog also returns -1 when the dialog is closed, so callers cannot tell a
			// bad index from a dismissed dialog.
			return -1;
		}
		return JOptionPane.showOptionDialog(null, message, "Please select an option", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[initialOption]);
	}

}
