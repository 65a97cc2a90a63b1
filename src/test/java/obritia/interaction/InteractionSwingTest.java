/*
 * Answers each InteractionSwing dialog by setting the option pane's value the way a user would,
 * and checks the converted result. It also checks the rejected initial choice index and its logged
 * warning.
 */
package obritia.interaction;

import obritia.Gui;
import obritia.logs.Logger;
import obritia.logs.LoggerTextual;

import javax.swing.JOptionPane;

import junit.framework.TestCase;

public class InteractionSwingTest extends TestCase
{
	InteractionSwing s = new InteractionSwing();
	
	public void testDialogs() throws Exception
	{
		assertEquals("hi", Gui.answer(() -> s.inputString("?"), p -> { p.setInputValue("hi"); p.setValue(JOptionPane.OK_OPTION); }));
		assertEquals(Integer.valueOf(42), Gui.answer(() -> s.inputInteger("?"), p -> { p.setInputValue("42"); p.setValue(JOptionPane.OK_OPTION); }));
		// Input that isn't a number gives null rather than an exception.
		assertNull(Gui.answer(() -> s.inputInteger("?"), p -> { p.setInputValue("x"); p.setValue(JOptionPane.OK_OPTION); }));
		assertEquals(Boolean.TRUE, Gui.answer(() -> s.askQuestion("?"), p -> p.setValue(JOptionPane.YES_OPTION)));
		// Choosing the pane's initial value returns that option's index, 2.
		assertEquals(Integer.valueOf(2), Gui.answer(() -> s.askChoice("?", new String[] {"a", "b", "c"}, 2), p -> p.setValue(p.getInitialValue())));
	}
	
	public void testChoiceOutOfRange()
	{
		java.util.List<String> m = Gui.record();
		// With a single option, initial index 1 is past the end, so the method returns -1 and logs
		// one warning.
		assertEquals(-1, s.askChoice("?", new String[] {"a"}, 1));
		assertEquals("[Wrong initial value passed to ask choice: 1, max is 1]", m.toString());
		Logger.setLogger(new LoggerTextual());
	}
}
