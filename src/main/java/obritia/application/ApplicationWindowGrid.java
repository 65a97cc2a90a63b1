package obritia.application;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Creates an {@link ApplicationWindow} with a {@link GridBagLayout}
 */
public class ApplicationWindowGrid extends ApplicationWindow
{

	private static final long serialVersionUID = 374374612021477311L;

	public ApplicationWindowGrid(String name,String title)
	{
		super(name,title);
	}
	
	public ApplicationWindowGrid(String name,String title,int width,int height)
	{
		super(name,title,width,height);
	}
	
	@Override
	public void createGui()
	{
		// The base GUI is built first. The grid layout is set afterwards, so it is the layout in
		// effect.
		super.createGui();
		
		Container contentPane = getContentPane();
		
		contentPane.setLayout(new GridBagLayout());
		contentPane.setComponentOrientation (ComponentOrientation.LEFT_TO_RIGHT);
	}
	
	/**
	 * Adds a component to the window's grid
	 * 
	 * @param c component to add
	 * @param x x,y coordinates of the place to add the component
	 * @param y
	 */
	public void addComponent(Component c,int x, int y)
	{
		// Defaults to a single 1x1 cell.
		addComponent(c,x,y,1,1);
	}
	
	/**
	 * Adds a component to the window's grid
	 * 
	 * @param c component to add
	 * @param x x,y coordinates of the place to add the component
	 * @param y
	 * @param width and height of the cell/s that the component is using
	 * @param height
	 */
	public void addComponent(Component c,int x, int y,int width, int height)
	{
		// Defaults to horizontal fill with no internal padding. The anchor value is passed but not
		// used.
		addComponent(c,x,y,width,height,GridBagConstraints.HORIZONTAL,0,0,0);
	}
	
	/**
	 * Adds a component to the window's grid
	 * 
	 * @param c component to add
	 * @param x x,y coordinates of the place to add the component
	 * @param y
	 * @param width and height of the cell/s that the component is using
	 * @param height
	 * @param fill constant on how the space of the cell/s is used. constants defined in {@link GridBagConstraints}
	 * @param anchor currently not applied to the constraints
	 * @param padx y,x amountof pixels to add or reduce from the minimum size for the component
	 * @param pady
	 */
	public void addComponent(Component c,int x, int y,int width, int height,int fill, int anchor, int padx, int pady)
	{
		// Each call gets fresh constraints. Weights stay 0, so spare space goes to no cell and the
		// grid stays centred.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = fill ;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		// Every component gets a fixed 5-pixel margin on all sides.
		gbc.insets = new Insets(5,5,5,5);
		gbc.ipadx  = padx;
		gbc.ipady  = pady;
		
		getContentPane().add(c,gbc);
	}
}
