/*
 * Runs the launcher's SWT interface on a daemon thread and drives it from the test thread. Every
 * widget access is sent to the display thread through ui or syncExec. The test reads the item list
 * and the status label, presses the two buttons, runs a found search and a failed one, closes the
 * windows and then requires the launcher thread to end.
 */
package obritia.application.tests;

import obritia.logs.Logger;
import obritia.logs.LoggerTextual;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.*;

import junit.framework.TestCase;

public class GraphicalAppTest extends TestCase
{
	Display d;
	Text tx;
	Event ev = new Event();
	
	<T> T ui(Supplier<T> s)
	{
		// A one-element array carries the result out of the lambda, which can't assign a local
		// variable.
		Object[] r = {null};
		d.syncExec(() -> r[0] = s.get());
		return (T) r[0];
	}
	
	Shell shell(String title) throws Exception
	{
		// Retries up to 100 times, 50 ms apart; each round reads the shells and their titles on
		// the display thread.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Shell s : ui(() -> d.getShells()))
				if (ui(() -> s.isVisible() && s.getText().equals(title)))
					return s;
		// The missing window's title becomes the failure message.
		throw new AssertionError(title);
	}
	
	<T> T get(Control c, Class<T> k, int n)
	{
		List<Control> l = new ArrayList<Control>();
		walk(c, l);
		// Returns the n-th control of the given type, counting from 0 in depth-first order with
		// parents before children.
		return (T) l.stream().filter(k::isInstance).skip(n).findFirst().get();
	}
	
	/**
	 * Collects the control and then its descendants, recursing through every Composite.
	 */
	void walk(Control c, List<Control> l)
	{
		l.add(c);
		if (c instanceof Composite)
			for (Control x : ((Composite) c).getChildren())
				walk(x, l);
	}
	
	public void testWindow() throws Exception
	{
		// The thread is a daemon, so a hung interface can't keep the JVM running after the test.
		Thread t = new Thread(() -> TestLauncher.main(new String[] {"-g"}));
		t.setDaemon(true);
		t.start();
		try
		{
			// Waits up to 5 s for the launcher thread to create its display.
			for (int i = 0; i < 100 && (d = Display.findDisplay(t)) == null; i++)
				Thread.sleep(50);
			Shell s = shell("Name - v0.2 (b130)");
			// Expected segments: 15 items, with index 14 showing "15) Item 15"; contracting leaves
			// 14 items with index 13 selected; expanding restores 15 items; searching "ITEM 4"
			// selects index 3, which is "4) Item 4" in a different case.
			assertEquals("15 15) Item 15 This is a status message|14 13 List contracted.|15 15) Item 15 List expanded.|3", ui(() ->
			{
				org.eclipse.swt.widgets.List li = get(s, org.eclipse.swt.widgets.List.class, 0);
				CLabel st = get(s, CLabel.class, 0);
				tx = get(s, Text.class, 0);
				String r = li.getItemCount() + " " + li.getItem(14) + " " + st.getText();
				get(s, Button.class, 0).notifyListeners(SWT.Selection, null);
				r += "|" + li.getItemCount() + " " + li.getSelectionIndex() + " " + st.getText();
				get(s, Button.class, 1).notifyListeners(SWT.Selection, null);
				r += "|" + li.getItemCount() + " " + li.getItem(14) + " " + st.getText();
				tx.setText("ITEM 4");
				// In SWT, a DefaultSelection event with detail ICON_SEARCH reports a press on the
				// search icon of the text field.
				ev.detail = SWT.ICON_SEARCH;
				tx.notifyListeners(SWT.DefaultSelection, ev);
				return r + "|" + li.getSelectionIndex();
			}));
			// Sent with asyncExec because the failed search opens a "Not found" dialog that would
			// keep a synchronous call from returning.
			d.asyncExec(() -> { tx.setText("x"); tx.notifyListeners(SWT.DefaultSelection, ev); });
			Shell nf = shell("Not found");
			d.syncExec(() -> nf.close());
			d.syncExec(() -> s.close());
		}
		finally
		{
			// Closing the main shell can end the display, in which case asyncExec throws
			// SWTException.
			try
			{
				if (d != null)
					d.asyncExec(() -> { for (Shell x : d.getShells()) x.dispose(); });
			}
			catch (SWTException e)
			{
				// The display was disposed when the window closed.
			}
			// Waits at most 5 s for the launcher to return after its windows are gone.
			t.join(5000);
			Logger.setLogger(new LoggerTextual());
		}
		assertFalse(t.isAlive());
	}
}
