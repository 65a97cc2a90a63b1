/*
 * Drives a debug frame end to end on the Swing thread, with logging routed into it. It checks that
 * log and debug lines reach both the visible list and the stored messages, that the verbosity
 * combo box sets the global level, that Clear empties both stores, and that Save writes the
 * messages to a file chosen in a file dialog.
 */
package obritia.application;

import obritia.Gui;
import obritia.localization.Localization;
import obritia.logs.Logger;
import obritia.logs.LoggerSwing;
import obritia.logs.LoggerTextual;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

public class DebugFrameTest extends TestCase
{
	ApplicationDebugFrame f;
	
	public void testDebugFrame() throws Exception
	{
		final Localization loc = new Localization("lang");
		loc.setCurrentLocalization("English");
		Logger.setVerboseLevel(0);
		// The frame is built on the event thread through the helper, so it exists before the
		// logger that writes into it is created.
		Gui.edt(() -> f = new ApplicationDebugFrame("Debug", 300, 300, loc));
		File out = File.createTempFile("debug", ".txt");
		try
		{
			LoggerSwing l = new LoggerSwing(f);
			l.setDebug(true);
			Logger.setLogger(l);
			Logger.log("a");
			Logger.debug("b");
			// Index 1 is the debug line, because the plain log "a" took index 0.
			assertEquals("[Debug] b", f.debugList.getModel().getElementAt(1));
			
			JComboBox<?> v = Gui.all(f, JComboBox.class).get(0);
			Gui.edt(() -> v.setSelectedIndex(3));
			assertEquals(3, Logger.getVerboseLevel());
			Gui.edt(() -> v.setSelectedIndex(0));
			assertEquals(0, Logger.getVerboseLevel());
			// The stored messages hold the plain log line, the debug line and the debug note from
			// the verbosity change, in that order.
			assertEquals("[a, [Debug] b, [Debug] Verbosity level changed to: Lowest]", f.messages.toString());
			
			assertTrue(Gui.all(f, JLabel.class).stream().anyMatch(x -> "Verbosity level: ".equals(x.getText())));
			List<JButton> b = Gui.all(f, JButton.class);
			JButton clear = b.get(b.size() - 2), save = b.get(b.size() - 1);
			assertEquals("Clear Save", clear.getText() + " " + save.getText());
			Gui.edt(() -> clear.doClick());
			// Adding the two sizes lets one assertion prove that both the list model and the
			// message store are empty.
			assertEquals(0, f.debugList.getModel().getSize() + f.messages.size());
			
			Logger.log("c");
			// The click is queued rather than run and awaited, because the save dialog it opens is
			// modal and would hold the event thread until a file is chosen.
			SwingUtilities.invokeLater(() -> save.doClick());
			JFileChooser fc = Gui.all(Gui.dialog(), JFileChooser.class).get(0);
			Gui.edt(() -> { fc.setSelectedFile(out); fc.approveSelection(); });
			// Polls for up to 100 × 50 ms = 5 s until the save has written something to the file.
			for (int i = 0; i < 100 && out.length() == 0; i++)
				Thread.sleep(50);
			assertEquals("c\n", Files.readString(out.toPath()));
		}
		finally
		{
			out.delete();
			f.dispose();
			// Restores the console logger so later tests don't log into the disposed frame.
			Logger.setLogger(new LoggerTextual());
		}
	}
}
