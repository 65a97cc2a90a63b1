/*
 * Builds two grid windows, registers them through an anonymous SwingView on startup, and checks
 * which one is visible after start and after swapping. It also checks that a Swing view brings a
 * Swing interactor and that addComponent stores the given grid cell and span.
 */
package obritia.application;

import obritia.application.views.SwingView;
import obritia.interaction.InteractionSwing;
import obritia.logs.Logger;
import obritia.logs.LoggerTextual;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;

import junit.framework.TestCase;

public class SwingApplicationTest extends TestCase
{
	public void testWindows() throws Exception
	{
		// Window a gets an explicit 200 × 100 size, while b uses the constructor without a size.
		final ApplicationWindowGrid a = new ApplicationWindowGrid("a", "A", 200, 100), b = new ApplicationWindowGrid("b", "B");
		JLabel l = new JLabel("l");
		a.addComponent(new JButton("x"), 0, 0);
		a.addComponent(l, 1, 2, 2, 1);
		Application app = new Application();
		// Windows must be added during initialization so that showWindow("a") in onStart can find
		// a by its name.
		SwingView<Application> v = new SwingView<Application>(app)
		{
			public void onInitialization(Class c) { addWindow(a); addWindow(b); }
			public void onStart() { showWindow("a"); }
		};
		app.setView(v);
		try
		{
			app.initialize(getClass());
			app.start();
			assertTrue(a.isVisible() && !b.isVisible());
			assertTrue(app.getInteractor() instanceof InteractionSwing);
			GridBagConstraints c = ((GridBagLayout) a.getContentPane().getLayout()).getConstraints(l);
			// The arguments (1, 2, 2, 1) to addComponent come back as gridx, gridy, gridwidth and
			// gridheight.
			assertEquals("1 2 2 1", c.gridx + " " + c.gridy + " " + c.gridwidth + " " + c.gridheight);
			assertEquals(2, a.getContentPane().getComponentCount());
			v.hideWindow("a");
			v.showWindow("b");
			assertTrue(!a.isVisible() && b.isVisible());
		}
		finally
		{
			a.dispose();
			b.dispose();
			// Restores the console logger, since starting the application may have installed
			// another one.
			Logger.setLogger(new LoggerTextual());
		}
	}
}
