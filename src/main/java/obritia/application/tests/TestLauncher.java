package obritia.application.tests;

/**
 * Launcher of the application test
 * 
 * @see TextualApp
 *
 */
public class TestLauncher
{
	/**
	 * No argument or -t runs the textual app and -g the graphical one. Other arguments do nothing.
	 */
	public static void main(String [] args)
	{
		if(args.length == 0)
			new TextualApp();
		else if(args[0].equals("-t"))
			new TextualApp();
		else if(args[0].equals("-g"))
			new GraphicalApp();
	}
}
