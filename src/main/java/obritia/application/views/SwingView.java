/*
 * Swing-based view that, when built, installs a console-and-dialog Swing logger at verbose level 0
 * and gives its parent application a Swing interactor. It then keeps the obritia application
 * windows handed to addWindow so they can be shown or hidden by name. The three lifecycle hooks do
 * nothing here and are left for subclasses to override.
 */
package obritia.application.views;

import obritia.application.Application;
import obritia.application.ApplicationWindow;
import obritia.interaction.InteractionSwing;
import obritia.logs.Logger;
import obritia.logs.LoggerSwingSimple;

import java.util.Vector;

/**
 * Standard class for Swing-based views
 *
 */
public class SwingView<AppType extends Application> extends View<AppType>
{
	private Vector<ApplicationWindow> windows;
	
	public SwingView(AppType parent)
	{
		super(parent);
		windows = new Vector<ApplicationWindow>();
		Logger.setLogger(new LoggerSwingSimple());
		Logger.setVerboseLevel(0);
		getParent().setInteractor(new InteractionSwing());
	}

	public void addWindow(ApplicationWindow w)
	{
		windows.add(w);
	}
	
	/**
	 * Show window
	 * @param name name of the window to show (ApplicationWindow.getWindowName)
	 */
	public void showWindow(String name)
	{
		// Every stored window whose name matches is affected, not only the first; a name with no
		// match changes nothing.
		for (int i = 0; i < windows.size(); i++)
		{
			if (windows.get(i).getWindowName().equals(name))
			{
				windows.get(i).setVisible(true);
			}
		}
	}
	
	/**
	 * Hide window
	 * @param name name of the window to hide (ApplicationWindow.getWindowName)
	 */
	public void hideWindow(String name)
	{
		for (int i = 0; i < windows.size(); i++)
		{
			if (windows.get(i).getWindowName().equals(name))
			{
				windows.get(i).setVisible(false);
			}
		}
	}
	
	@Override
	public void onInitialization(Class mainClass)
	{
		
	}

	@Override
	public void onStart()
	{
		
	}
	
	@Override
	public void onInitialized(Class mainClass)
	{
		
	}

}
