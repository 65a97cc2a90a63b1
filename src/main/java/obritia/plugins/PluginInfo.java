package obritia.plugins;

import obritia.xml.XMLParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Plugin description read from a plugin's configuration file (.spi), such as:
 * <pre>
 * &lt;plugin&gt;&lt;name&gt;Name&lt;/name&gt;&lt;jarName&gt;file.jar&lt;/jarName&gt;&lt;jarClass&gt;a.b.Class&lt;/jarClass&gt;&lt;/plugin&gt;
 * </pre>
 */
public class PluginInfo {
	private String name;
	private String jarName;
	private String jarClass;
	
	/**
	 * Read plugin's description from its configuration file.
	 * 
	 * @param file The .SPI file.
	 * @return
	 * @throws FileNotFoundException if the file does not exist.
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public static PluginInfo loadFromFile(File file) throws FileNotFoundException, ParserConfigurationException, SAXException, IOException {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		
		// A missing element gives null.
		PluginInfo info = new PluginInfo();
		info.name = XMLParser.getXMLValue(root, "name");
		info.jarName = XMLParser.getXMLValue(root, "jarName");
		info.jarClass = XMLParser.getXMLValue(root, "jarClass");
		
		return info;
	}
	
	/**
	 * Get plugin's name.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Get the name of the plugin's jar, null or empty when its class is on the class path.
	 * 
	 * @return
	 */
	public String getJarName() {
		return jarName;
	}
	
	/**
	 * Get the full name of the plugin's class.
	 * 
	 * @return
	 */
	public String getJarClass() {
		return jarClass;
	}
}
