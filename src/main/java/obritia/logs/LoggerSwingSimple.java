/*
 * Logger that shows critical errors, errors, notices and warnings in Swing dialogs and prints
 * plain log lines to standard output. Building one switches the Swing look and feel to the system
 * style for the whole process, so components created later are affected too, not just these
 * dialogs. The debug flag is only stored here; the interface's default debug method reads it
 * through isDebug to decide whether to log. critical waits on a one-button dialog and then ends
 * the JVM with the given status.
 */
package obritia.logs;

import obritia.utils.OSSpecific;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Display logs with standard Swing GUI. Plain log messages go to the console
 *
 */
public class LoggerSwingSimple implements LoggerObj
{
    private boolean debug;

    public LoggerSwingSimple()
    {
        try
        {
            // If the look and feel cannot be set, the stack trace is printed and Swing keeps its
            // current look and feel.
            UIManager.setLookAndFeel(UIManager
                    .getSystemLookAndFeelClassName()); // Might not give look as
                                                       // the exact look as
                                                       // native but will give
                                                       // the L&F of current
                                                       // platform
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
	public void critical(final String cri, final int status)
    {
        // The dialog blocks until the user presses Exit or closes it; the process exits either
        // way.
        JOptionPane.showOptionDialog(null, cri, "Critical Error",
                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
                new Object[] { "Exit" }, "Exit");
        System.exit(status);
    }

    @Override
	public void error(final String err)
    {
        // On macOS an option dialog with a single Ok button is used; other platforms get a plain
        // message dialog.
        if (OSSpecific.isOSX())
            JOptionPane.showOptionDialog(null, err, "Error occured",
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
                    new Object[] { "Ok" }, "Ok");
        else
            JOptionPane.showMessageDialog(null, err, "Error occured",
                    JOptionPane.ERROR_MESSAGE);
    }

    @Override
	public boolean isDebug()
    {
        return debug;
    }

    /**
     * {@inheritDoc}
     * Logs to the console
     */
    @Override
    public void log(String text)
    {
        log(text, true);
    }

    /**
     * {@inheritDoc}
     * Logs to the console
     */
    @Override
	public void log(final String text, boolean newLine)
    {
    	// newLine is ignored: every message ends with a line break.
    	System.out.println(text);
    }

    @Override
	public void notice(final String not)
    {
        if (OSSpecific.isOSX())
            JOptionPane.showOptionDialog(null, not, "Notice",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE, null,
                    new Object[] { "Ok" }, "Ok");
        else
            JOptionPane.showMessageDialog(null, not, "Notice",
                    JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
	public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    @Override
	public void warning(final String warn)
    {
        if (OSSpecific.isOSX())
            JOptionPane.showOptionDialog(null, warn, "Warning",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, new Object[] { "Ok" }, "Ok");
        else
            JOptionPane.showMessageDialog(null, warn, "Warning",
                    JOptionPane.WARNING_MESSAGE);
    }

}
