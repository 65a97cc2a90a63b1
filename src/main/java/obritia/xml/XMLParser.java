package obritia.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Helpers reading XML files
 */
public class XMLParser
{
	/**
	 * @param file path of the XML file
	 * @param tag tag name
	 * @return the file's elements of that tag, or null when the file can't be read or parsed
	 */
	public static NodeList getXMLNodes(String file, String tag)
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file)).getElementsByTagName(tag);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * @param element parent element
	 * @param tag tag name
	 * @return the text of the element's first child element of that tag, or null when it has none
	 */
	public static String getXMLValue(Element element, String tag)
	{
		NodeList list = element.getElementsByTagName(tag);
		
		return list.getLength() == 0 ? null : list.item(0).getTextContent();
	}
}
