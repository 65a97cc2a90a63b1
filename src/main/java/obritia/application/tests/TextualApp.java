/*
 * Runs a console menu over a list of strings read from standard input, entirely from inside the
 * constructor. The constructor registers the info and installs an anonymous View, then calls
 * initialize and start. The View's initialization switches Logger to console output and fills the
 * list with Item 1 to Item 15. Its onStart prints the name and version and repeats menu() until it
 * returns false, so construction returns only after Quit or the end of the input. Each menu() call
 * reads one line, readChoice turns it into 1 to 5, and the chosen action reads or changes
 * listSource.
 */
package obritia.application.tests;

import obritia.application.Application;
import obritia.application.ApplicationInfo;
import obritia.application.ApplicationInitializationException;
import obritia.application.views.InvalidMenuChoiceException;
import obritia.application.views.View;
import obritia.logs.Logger;
import obritia.logs.LoggerTextual;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Console twin of {@link GraphicalApp}: a numbered menu over the same list, read from standard input.
 */
public class TextualApp extends Application
{
	ApplicationInfo info = new ApplicationInfo();
	
	private Vector<String> listSource = new Vector<String>();
	private BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
	
	public TextualApp()
	{
		setInfo(info);
		
		View<TextualApp> view = new View<TextualApp>(this)
		{
			@Override
			public void onInitialization(Class mainClass)
			{
				Logger.setLogger(new LoggerTextual());
				Logger.setVerboseLevel(0);
				
				for(int i=0;i<15;i++)
					listSource.add("Item " + (i+1));
			}

			@Override
			public void onInitialized(Class mainClass)
			{
				
			}

			@Override
			public void onStart()
			{
				Logger.log(String.format("%s - v%s (b%s)",getInfo().getSoftwareName(),getInfo().getVersion(),getInfo().getBuildNumber()));
				
				try
				{
					// Runs until Quit or the end of the input.
					while(menu());
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		};
		
		setView(view);
		
		try
		{
			// A failed initialization is only printed; start still runs below.
			initialize(TextualApp.class);
		}
		catch (ApplicationInitializationException e)
		{
			e.printStackTrace();
		}
		
		start();
	}
	
	/**
	 * Shows the menu and runs one choice.
	 * @return false on Quit or at the end of the input
	 */
	private boolean menu() throws IOException
	{
		Logger.log("1) Show list\n2) Expand\n3) Contract\n4) Search an item\n5) Quit");
		
		String line = input.readLine();
		if(line == null)
			return false;
		
		try
		{
			switch(readChoice(line.trim()))
			{
				case 1:
					for(int i=0;i<listSource.size();i++)
						Logger.log(label(i));
					break;
				case 2:
					// New names follow the size: with 15 items this adds Item 16, and after a
					// contract the same name comes back.
					listSource.add("Item " + (listSource.size()+1));
					Logger.log("List expanded.");
					break;
				case 3:
					// Contracting an empty list does nothing and prints nothing.
					if(listSource.isEmpty())
						break;
					listSource.remove(listSource.size()-1);
					Logger.log("List contracted.");
					break;
				case 4:
					Logger.log("Search item:");
					String val = input.readLine();
					if(val == null)
						return false;
					int idx = searchItem(val.trim());
					Logger.log(idx == -1 ? "Can't find item: " + val.trim() : label(idx));
					break;
				// Only 5 lands here, since readChoice rejects anything outside 1 to 5.
				default:
					return false;
			}
		}
		catch (InvalidMenuChoiceException e)
		{
			// A bad choice, such as "abc" or "6", is reported and the menu is shown again.
			Logger.error(e.getMessage());
		}
		
		return true;
	}
	
	private int readChoice(String line) throws InvalidMenuChoiceException
	{
		int choice;
		
		try
		{
			choice = Integer.parseInt(line);
		}
		catch (NumberFormatException e)
		{
			throw new InvalidMenuChoiceException(line);
		}
		
		if(choice < 1 || choice > 5)
			throw new InvalidMenuChoiceException(choice);
		
		return choice;
	}
	
	/**
	 * Label of an item as GraphicalApp shows it, for example "3) Item 3".
	 */
	private String label(int idx)
	{
		return String.format("%d) %s", idx+1, listSource.get(idx));
	}
	
	/**
	 * Returns the first index equal to item ignoring case, or -1.
	 */
	public int searchItem(String item)
	{
		// Linear scan: "item 3" matches index 2, which label shows as "3) Item 3".
		for(int i=0;i<listSource.size();i++)
			if(listSource.get(i).equalsIgnoreCase(item))
				return i;
		
		return -1;
	}
}
