package obritia.localization;

import obritia.utils.SwingUtils;

import java.util.Hashtable;

/**
 * The words of one language, read from "&lt;language&gt;.lang" files in a folder.
 */
public class Localization
{
	private String directory;
	private Hashtable<String, String> words = new Hashtable<String, String>();
	
	/**
	 * @param directory folder holding the language files
	 */
	public Localization(String directory)
	{
		this.directory = directory;
	}
	
	/**
	 * Load the words of a language. The current words stay when its file can't be loaded.
	 * @param language language name, e.g. "English"
	 * @return true if the language file was loaded
	 */
	public boolean setCurrentLocalization(String language)
	{
		Hashtable<String, String> list = new Hashtable<String, String>();
		
		if(!SwingUtils.loadLocalization(language, directory, list))
			return false;
		
		words = list;
		return true;
	}
	
	/**
	 * @param tag tag of the word
	 * @return the word in the current language
	 * @throws LocalizationException if the current language has no such tag
	 */
	public String getLocalized(String tag)
	{
		String word = words.get(tag);
		
		if(word == null)
			throw new LocalizationException(tag);
		
		return word;
	}
}
