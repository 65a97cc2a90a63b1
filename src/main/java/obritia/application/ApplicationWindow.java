package obritia.application;

import javax.swing.JFrame;

/**
 * A named window of a Swing application. It does not show itself: SwingView.showWindow does.
 */
public class ApplicationWindow extends JFrame
{
	private static final long serialVersionUID = 1L;
	
	private String windowName;
	
	public ApplicationWindow(String name, String title)
	{
		super(title);
		windowName = name;
		createGui();
	}
	
	public ApplicationWindow(String name, String title, int width, int height)
	{
		this(name, title);
		setSize(width, height);
	}
	
	/**
	 * Builds the window's GUI; called from the constructor. Subclasses extend it.
	 */
	public void createGui()
	{
		
	}
	
	/**
	 * @return the name that SwingView finds the window by
	 */
	public String getWindowName()
	{
		return windowName;
	}
}
