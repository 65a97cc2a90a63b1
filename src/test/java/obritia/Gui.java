package obritia;

import obritia.logs.Logger;
import obritia.logs.LoggerTextual;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for the Swing tests.
 */
public class Gui
{
	/**
	 * Sets Logger's logger to one that records warnings and errors into the returned list.
	 */
	public static List<String> record()
	{
		final List<String> m = new Vector<String>();
		Logger.setLogger(new LoggerTextual()
		{
			public void warning(String w) { m.add(w); }
			public void error(String e) { m.add(e); }
		});
		return m;
	}
	
	public static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}
	
	public static <T> List<T> all(Component c, Class<T> k)
	{
		List<T> l = new ArrayList<T>();
		if (k.isInstance(c))
			l.add(k.cast(c));
		if (c instanceof Container)
			for (Component x : ((Container) c).getComponents())
				l.addAll(all(x, k));
		return l;
	}
	
	/**
	 * Waits up to 5 s for a showing dialog.
	 */
	public static JDialog dialog() throws Exception
	{
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JDialog) w;
		throw new AssertionError("no dialog");
	}
	
	/**
	 * Runs call on its own thread, answers its option pane with act on the EDT, returns its result.
	 */
	public static <T> T answer(Callable<T> call, Consumer<JOptionPane> act) throws Exception
	{
		FutureTask<T> f = new FutureTask<T>(call);
		new Thread(f).start();
		JOptionPane p = all(dialog(), JOptionPane.class).get(0);
		edt(() -> act.accept(p));
		return f.get(5, TimeUnit.SECONDS);
	}
}
