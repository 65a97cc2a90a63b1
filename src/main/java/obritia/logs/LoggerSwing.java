package obritia.logs;

import obritia.application.ApplicationDebugDisplayer;
import obritia.utils.OSSpecific;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Display logs with standard Swing GUI
 *
 */
public class LoggerSwing implements LoggerObj
{
	/**
	 * Defaults to false, so debug() prints nothing until setDebug(true) is called.
	 */
	private boolean debug;
	/**
	 * The debug frame, which displays all the messages logged
	 */
	private ApplicationDebugDisplayer debugFrame;
	/**
	 * Build a simple logger without debug frame
	 */
	public LoggerSwing()
	{
		// Without a debug frame, log() writes only to the console.
		this(null);
	}
	
	/**
	 * 
	 * @param d Debug frame to display messages
	 */
	public LoggerSwing(final ApplicationDebugDisplayer d)
	{
		debugFrame = d;
		try
		{
		    // The look and feel is process-wide, so this affects every Swing component created
		    // later. On failure the trace is printed and the current look stays.
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); //Might not give look as the exact look as native but will give the L&F of current platform
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
     * Use in severe cases only
     * Critical issue occured, we must exit
     * @param cri Message to print
     * @param status Exit status
     */
    @Override
	public void critical(final String cri, final int status)
	{
		// Blocks until Exit is pressed or the dialog is closed. The exit happens either way.
		JOptionPane.showOptionDialog(null, cri, "Critical Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null , new Object[] {"Exit"}, "Exit");
		System.exit(status);
	}

	/**
     * This is useful when application doesn't need exit but still want to notify the user
     * with a popup.
     * @param err Message to print
     */
    @Override
	public void error(final String err)
	{
        // On OS X an option dialog with a single Ok button is used. Elsewhere the standard message
        // dialog is used. Both block until dismissed.
        if(OSSpecific.isOSX())
            JOptionPane.showOptionDialog(null, err, "Error occured", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null , new Object[] {"Ok"}, "Ok");
        else
            JOptionPane.showMessageDialog(null, err, "Error occured", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * @return Current debug flag
	 */
	@Override
	public boolean isDebug()
	{
		return debug;
	}


	/**
	 * Logs a simple message with a newline symbol
	 * @param text The text message to display
	 */
	@Override
	public void log(final String text)
	{
		log(text, true);
	}
	
	/**
	 * Logs a message to the debug frame, if any, and to the console
	 * @param text Message to print
	 * @param newLine ignored, the message is always printed on its own line
	 */
	@Override
	public void log(final String text, boolean newLine)
	{
		// The frame is optional, and the console always gets the message.
		if(debugFrame != null)
			debugFrame.addMessage(text);
		
		System.out.println(text);
	}

    /**
     * Just notify the user about something
     * @param not Message to print
     */
    @Override
	public void notice(final String not)
    {
        if(OSSpecific.isOSX())
            JOptionPane.showOptionDialog(null, not, "Notice", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null , new Object[] {"Ok"}, "Ok");
        else
            JOptionPane.showMessageDialog(null, not, "Notice", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Set the debug mode
     * @param debug debug mode to apply
     */
    @Override
	public void setDebug(boolean debug)
    {
        this.debug = debug;
    }
    
    /**
     * Display warning instead of giving a log message
     * @param warn Message to print
     */
    @Override
	public void warning(final String warn)
    {
        if(OSSpecific.isOSX())
            JOptionPane.showOptionDialog(null, warn, "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null , new Object[] {"Ok"}, "Ok");
        else
            JOptionPane.showMessageDialog(null, warn, "Warning", JOptionPane.WARNING_MESSAGE);
    }
    
	/**
	 * @return the debugFrame
	 * You may check whether or not debugFrame is null before using it
	 */
	public ApplicationDebugDisplayer getDebugFrame()
	{
		// Null when built with the no-argument constructor or after setDebugFrame(null).
		return debugFrame;
	}

	/**
	 * @param debugFrame the debugFrame to set
	 */
	public void setDebugFrame(final ApplicationDebugDisplayer debugFrame)
	{
		this.debugFrame = debugFrame;
	}
}
