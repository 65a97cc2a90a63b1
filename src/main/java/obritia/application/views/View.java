package obritia.application.views;

import obritia.application.Application;

/**
 * Base of the views: the part of an application that the user sees.
 *
 * @param <AppType> type of the application
 */
public abstract class View<AppType extends Application>
{
	private AppType parent;
	
	public View(AppType parent)
	{
		this.parent = parent;
	}
	
	public AppType getParent()
	{
		return parent;
	}
	
	/**
	 * Called first by Application.initialize.
	 */
	public abstract void onInitialization(Class mainClass);
	
	/**
	 * Called by Application.initialize once onInitialization is done.
	 */
	public abstract void onInitialized(Class mainClass);
	
	/**
	 * Called by Application.start.
	 */
	public abstract void onStart();
}
