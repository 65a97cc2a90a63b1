/*
 * Builds buttons, text fields and toolbar buttons from a shared Hashtable filled by
 * addComponentToHashtable, and checks text, names, order and listener wiring. It also checks that
 * an entry with an empty label makes all three builders fail and log.
 */
package obritia.utils;

import obritia.Gui;
import obritia.logs.Logger;
import obritia.logs.LoggerTextual;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import junit.framework.TestCase;

public class SwingUtilsTest extends TestCase
{
	public void testBuilders()
	{
		final int[] hit = {0};
		Hashtable<String, ActionListener> h = new Hashtable<String, ActionListener>();
		// Key 2 is added before key 1, yet the built components come out ordered One, Two.
		SwingUtils.addComponentToHashtable(h, 2, "two", "Two", e -> hit[0]++);
		// An array label gives the button text and the default text of the matching field; the
		// listener is null.
		SwingUtils.addComponentToHashtable(h, 1, "one", new String[] {"One", "text"}, null);
		
		List<JButton> b = Gui.all(SwingUtils.createButtons(h), JButton.class);
		assertEquals("One one Two two", b.get(0).getText() + " " + b.get(0).getName() + " " + b.get(1).getText() + " " + b.get(1).getName());
		b.get(0).doClick();
		b.get(1).doClick();
		// Only "Two" has a listener, so two clicks raise the count once.
		assertEquals(1, hit[0]);
		
		ArrayList<JTextField> t = new ArrayList<JTextField>();
		JPanel p = SwingUtils.createTextFields(h, t);
		assertEquals(2, t.size());
		assertEquals("text", SwingUtils.getTextField("one", t).getText());
		// The list of fields is filled in the same order the panel holds them.
		assertSame(t.get(1), Gui.all(p, JTextField.class).get(1));
		assertNull(SwingUtils.getTextField("three", t));
		// Enter in a field fires the same listener as its button.
		SwingUtils.getTextField("two", t).postActionEvent();
		assertEquals(2, hit[0]);
		
		JToolBar tb = new JToolBar();
		assertTrue(SwingUtils.createToolBarButtons(h, tb));
		assertEquals("Two", Gui.all(tb, JButton.class).get(1).getText());
	}
	
	public void testShortKey()
	{
		List<String> m = Gui.record();
		Hashtable<String, ActionListener> h = new Hashtable<String, ActionListener>();
		// An empty label makes every builder return null or false and log one message, 3 in total.
		SwingUtils.addComponentToHashtable(h, 1, "name", "", null);
		assertNull(SwingUtils.createButtons(h));
		assertNull(SwingUtils.createTextFields(h, new ArrayList<JTextField>()));
		assertFalse(SwingUtils.createToolBarButtons(h, new JToolBar()));
		assertEquals(3, m.size());
		Logger.setLogger(new LoggerTextual());
	}
}
