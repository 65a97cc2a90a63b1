package obritia.localization;

/**
 * Interface for all classes that allow localization
 * 
 * This is useful for components like buttons, for getting locale elements
 * 
 */
public interface Localizable
{
	/**
	 * @return the localization instance
	 */
	Localization getLocalization();
}
