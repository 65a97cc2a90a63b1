/*
 * Test application that shows a JFace window with a list of numbered items, Contract and Expand
 * buttons, a search field and a status line. The constructor sets the info and registers an
 * SWTView whose callbacks add a TestWindow during initialization and open it on start, then calls
 * initialize and start. Inside the window, the Vector listSource is shared by the list viewer's
 * input, the label provider and every handler; handlers change it first and then refresh the
 * viewer. Opening blocks until the window closes, then disposes the current Display.
 */
package obritia.application.tests;

import obritia.application.Application;
import obritia.application.ApplicationInfo;
import obritia.application.ApplicationInitializationException;
import obritia.application.views.SWTView;

import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GraphicalApp extends Application
{
	/**
	 * Default info object; its software name, version and build number feed the window title.
	 */
	ApplicationInfo info = new ApplicationInfo();
	
	public GraphicalApp()
	{	
		setInfo(info);
		
		SWTView <GraphicalApp> view = new SWTView <GraphicalApp> (this)
		{
			@Override
			public void onInitialization(Class mainClass)
			{
				addWindow(new TestWindow(getParent()));
			}

			@Override
			public void onInitialized(Class mainClass)
			{

			}

			@Override
			public void onStart()
			{
				// Window 0 is the TestWindow added in onInitialization, the only window this view
				// adds.
				getWindow(0).open();
			}
		};
		
		setView(view);
		
		try
		{			
			// If initialization fails the trace is printed and start still runs.
			initialize(GraphicalApp.class);
		}
		catch (ApplicationInitializationException e)
		{
			e.printStackTrace();
		}
		
		start();
	}
	
	private class TestWindow extends ApplicationWindow
	{
		private GraphicalApp     application;	
		private Vector <String> listSource = new Vector<String> ();
		
		public TestWindow(GraphicalApp parent)
		{
			super(new Shell(SWT.DIALOG_TRIM));
			
			setApplication(parent);
			
			// JFace only adds a status line if asked before the shell is created, which is why
			// this is in the constructor; the setStatus calls below rely on it.
			addStatusLine();
		}
	
		 /**
		 * Open the window.
		 * 
		 * @return the application window open return code
		 */
		@Override
		public int open()
		{
			setBlockOnOpen(true);
			
			int result = super.open();
			
			// Runs after the blocking event loop ends, so once the window closes this thread's
			// Display is gone and no further SWT shells can use it.
			Display.getCurrent().dispose();
			
			return result;
		}
		
		/**
		 * Configure the shell.
		 * 
		 * @param shell the shell
		 */
		@Override
		protected void configureShell(Shell shell)
		{	
			super.configureShell(shell);
			// For example, name Demo, version 1.0 and build 7 give the title "Demo - v1.0 (b7)".
			shell.setText(String.format("%s - v%s (b%s)",getApplication().getInfo().getSoftwareName(),getApplication().getInfo().getVersion(),getApplication().getInfo().getBuildNumber()));	
		}
		
		protected Control createContents(Composite parent)
		{		
			Composite main = new Composite(parent, SWT.NONE);
			main.setLayout(new FormLayout());
			
			Composite top = new Composite(main, SWT.NONE);
			top.setLayout(new FormLayout());
			
			
			FormData formData = new FormData();
			formData.top    = new FormAttachment(0, 10);
			formData.left   = new FormAttachment(0, 10);
			formData.right  = new FormAttachment(100, -10);
			top.setLayoutData(formData);
			
			SashForm sf = new SashForm(main,SWT.HORIZONTAL);
			sf.setLayout(new FillLayout());
			
			formData = new FormData();
			// Attaches the sash 20 pixels below the bottom edge of the top strip; no bottom
			// attachment is set.
			formData.top    		   = new FormAttachment(top, 20);
			formData.left   		   = new FormAttachment(0,0);
			formData.right  		   = new FormAttachment(100,0);
			sf.setLayoutData(formData);
			
			// Entry i holds "Item " + (i+1); the buttons only remove the last entry or append
			// "Item " + (size+1), so this numbering stays true.
			for(int i=0;i<15;i++)
				listSource.add("Item " + (i+1));
	
			

			final ListViewer list = new ListViewer(sf,SWT.BORDER | SWT.V_SCROLL);
			
			list.setContentProvider(new ArrayContentProvider());
			// The label provider gets the same Vector so it can prefix each item with its current
			// position.
			list.setLabelProvider(new ListLabelProvider(listSource));
			list.setInput(listSource);
			

			
			Composite comp = new Composite(sf,SWT.NONE);
			RowLayout rl = new RowLayout(SWT.VERTICAL);
			rl.pack = false;
			rl.wrap = false;
			comp.setLayout(rl);	
			
			Label label = new Label(comp, SWT.CENTER); 
			FontData fdata = label.getFont().getFontData()[0];
			// Copies the default font's name and height, with BOLD added. The font is released with the label.
			final Font bold = new Font( label.getFont().getDevice(), new FontData( fdata.name, fdata.getHeight(), fdata.style | SWT.BOLD));
			label.setFont(bold);
			label.addDisposeListener(e -> bold.dispose());
			label.setText("This is a bold label!");
			
			
			
			Composite compCE = new Composite(comp, SWT.NONE);
			compCE.setLayout(new GridLayout(2,true));
			
			Label labelCE = new Label(compCE,SWT.RIGHT);
			labelCE.setText("List operations:");
			
			GridData gridData = new GridData();
			// The label fills both rows of the first column, so Contract and Expand stack in the
			// second.
			gridData.verticalSpan = 2;
			labelCE.setLayoutData(gridData);
			
			Button contract = new Button(compCE,SWT.NONE);
			contract.setText("Contract");
			gridData = new GridData();
			gridData.horizontalAlignment = SWT.FILL;
			contract.setLayoutData(gridData);
			contract.addSelectionListener(new SelectionListener()
			{
				
				public void widgetDefaultSelected(SelectionEvent arg0)
				{
					
				}
				
				public void widgetSelected(SelectionEvent arg0)
				{
					// Guard keeps remove from being called with index -1 on an empty list.
					if(listSource.isEmpty())
						return;
					
					listSource.remove(listSource.size()-1);
					list.refresh();
					// Selects the new last item; when the list has just emptied, the index is -1
					// and SWT ignores it.
					list.getList().select(list.getList().getItemCount()-1);
					list.getList().showSelection();
					
					setStatus("List contracted.");
				}
			});
			
			Button expand = new Button(compCE,SWT.NONE);
			expand.setText("Expand");
			gridData = new GridData();
			gridData.horizontalAlignment = SWT.FILL;
			expand.setLayoutData(gridData);
			expand.addSelectionListener(new SelectionListener()
			{
				
				public void widgetDefaultSelected(SelectionEvent arg0)
				{
					
				}
				
				public void widgetSelected(SelectionEvent arg0)
				{
					// With 15 items this appends "Item 16"; after one Contract it would append
					// "Item 15" again.
					listSource.add("Item " + (listSource.size()+1));
					list.refresh();
					list.getList().select(list.getList().getItemCount()-1);
					list.getList().showSelection();
					
					setStatus("List expanded.");
				}
			});
			
			Text text = new Text(top,SWT.SEARCH | SWT.ICON_CANCEL | SWT.ICON_SEARCH);
			text.setMessage("Search item");	
			text.addListener(SWT.DefaultSelection, new Listener()
			{
				public void handleEvent(Event e)
				{
					// Only the search icon runs a search; other default selections, such as the
					// cancel icon, are ignored.
					if(e.detail == SWT.ICON_SEARCH)
					{
						String val = ((Text)e.widget).getText();
						
						// Matches the whole text ignoring case, so "item 3" gives index 2 and "3"
						// gives -1.
						int idx = searchItem(val);
						
						if(idx == -1)
							MessageDialog.openError(getShell(),"Not found","Can't find item: " + val);
						else
							list.getList().select(idx);
					}
				}
			});
			
			formData = new FormData();
			formData.top = new FormAttachment(0,0);
			formData.right = new FormAttachment(100,0);
			formData.width = 130;
			text.setLayoutData(formData);
			
			// Gives the list 40 percent of the sash width and the button column 60 percent.
			sf.setWeights(new int []{40,60} );
			
			setStatus("This is a status message");
			
			getShell().pack();
			

			Point size = getShell().getSize();
			size.x = 500;
			getShell().setSize(size);
			
			// With a 1920 by 1080 monitor and a 500 by 300 shell, the location below is (710,
			// 390).
			Rectangle screen = getShell().getMonitor().getBounds();	
			
			// Center the shell on its monitor
			getShell().setLocation(			
					new Point(screen.width  / 2 - getShell().getSize().x / 2, 
						      screen.height / 2 - getShell().getSize().y / 2));
			
			
			return main;
		}
	
		public int searchItem(String item)
		{
			for(int i=0;i<listSource.size();i++)
				if(listSource.get(i).equalsIgnoreCase(item))
					return i;
			
			return -1;
		}
		
		public GraphicalApp getApplication()
		{
			return application;
		}

		public void setApplication(GraphicalApp application)
		{
			this.application = application;
		}
		
		
	}
	
	private class ListLabelProvider implements ILabelProvider
	{
		private Vector list;
		
		public ListLabelProvider(Vector list)
		{
			setList(list);
		}
		
		
		public Image getImage(Object arg0)
		{
			return null;
		}

		/**
		 * Numbers a string by its first equal entry plus one, so "Item 3" at index 2 shows "3)
		 * Item 3"; strings absent from the Vector show "?" and non-strings get null.
		 */
		public String getText(Object obj)
		{
			if(getList() == null)
				return obj.toString();
			
			if(obj instanceof String)
			{   
				int idx = getList().indexOf(obj);
				return String.format("%s) %s",idx == -1 ? "?":Integer.toString(idx+1),obj.toString());
			}
			else
				return null;
			
		}

		public void addListener(ILabelProviderListener arg0)
		{
			
		}

		public void dispose()
		{
			
		}

		/**
		 * Returning false means property changes never re-label an element; the handlers refresh
		 * the whole viewer instead.
		 */
		public boolean isLabelProperty(Object arg0, String arg1)
		{
			return false;
		}

		public void removeListener(ILabelProviderListener arg0)
		{
			
		}

		public Vector getList()
		{
			return list;
		}

		public void setList(Vector list)
		{
			this.list = list;
		}
	}
}
