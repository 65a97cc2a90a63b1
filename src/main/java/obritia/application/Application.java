package obritia.application;

import obritia.application.views.View;
import obritia.interaction.Interaction;

/**
 * Base of the applications: it holds the application's information, its view and the
 * interactor used to talk with the user.
 */
public class Application
{
	private ApplicationInfo info;
	private View<?> view;
	private Interaction interactor;
	
	/**
	 * Initialize the application: runs the view's onInitialization, then its onInitialized.
	 * @param mainClass main class of the application
	 * @throws ApplicationInitializationException when either fails
	 */
	public void initialize(Class mainClass) throws ApplicationInitializationException
	{
		try
		{
			view.onInitialization(mainClass);
			view.onInitialized(mainClass);
		}
		catch (Exception e)
		{
			throw new ApplicationInitializationException("Can't initialize application: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Start the application: runs the view's onStart.
	 */
	public void start()
	{
		view.onStart();
	}
	
	public ApplicationInfo getInfo()
	{
		return info;
	}
	
	public void setInfo(ApplicationInfo info)
	{
		this.info = info;
	}
	
	public void setView(View<?> view)
	{
		this.view = view;
	}
	
	public Interaction getInteractor()
	{
		return interactor;
	}
	
	public void setInteractor(Interaction interactor)
	{
		this.interactor = interactor;
	}
}
