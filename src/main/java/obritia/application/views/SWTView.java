package obritia.application.views;

import obritia.application.Application;
import obritia.interaction.InteractionSwing;
import obritia.logs.Logger;
import obritia.logs.LoggerSwingSimple;

import java.util.Vector;

import org.eclipse.jface.window.ApplicationWindow;

/**
 * Keeps jface ApplicationWindow instances, not the obritia ApplicationWindow type that SwingView
 * stores.
 */
public abstract class SWTView<AppType extends Application> extends View<AppType>
{
	private Vector<ApplicationWindow> windows;
	
	public SWTView(AppType parent)
	{
		super(parent);
		windows = new Vector<ApplicationWindow>();
		// These are static calls, so they set logging for the whole program rather than for this
		// view. Each new view runs them again.
		Logger.setLogger(new LoggerSwingSimple());
		Logger.setVerboseLevel(0);
		getParent().setInteractor(new InteractionSwing());
	}

	public void addWindow(ApplicationWindow w)
	{
		// Windows keep the order they were added in, which is the index getWindow() uses.
		windows.add(w);
	}
	
	/**
	 * Get window
	 * @param i index
	 * @return ApplicationWindow which index is i
	 */
	public ApplicationWindow getWindow(int i)
	{
		// An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
		return windows.get(i);
	}
	
	@Override
	public abstract void onInitialization(Class mainClass);

	@Override
	public abstract void onStart();
	
	@Override
	public abstract void onInitialized(Class mainClass);
}
