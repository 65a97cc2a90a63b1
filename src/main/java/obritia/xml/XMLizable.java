package obritia.xml;

import org.w3c.dom.Node;

/**
 * Implemented by objects that can be written to and loaded from XML.
 */
public interface XMLizable
{
	/**
	 * @param indentation number of tabs before each line
	 * @return the object as XML
	 */
	public String getXML(int indentation);
	
	/**
	 * @param indentation number of tabs before each line
	 * @param id id attribute of the root tag, none when null
	 * @return the object as XML
	 */
	public String getXML(int indentation, String id);
	
	/**
	 * Load the object from the XML node written by getXML.
	 * @param node XML node
	 */
	public void loadFromXML(Node node);
}
