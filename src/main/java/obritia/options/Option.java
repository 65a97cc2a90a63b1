package obritia.options;

import obritia.logs.Logger;
import obritia.utils.ReflectionUtils;
import obritia.xml.XMLParser;
import obritia.xml.XMLUtils;
import obritia.xml.XMLizable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A named option value. Its XML keeps the name, the value's class and its text, and loading
 * rebuilds the value through the class's public (String) constructor.
 *
 * @param <Type> type of the value
 */
public class Option<Type> implements XMLizable
{
	/**
	 * Root tag used in XML.
	 */
	public static final String XML_ROOT = "option";
	
	private String name;
	private Type value;
	
	public Option()
	{
		super();
	}
	
	public Option(String name, Type value)
	{
		this.name = name;
		this.value = value;
	}
	
	public String getName()
	{
		return name;
	}
	
	public Type getValue()
	{
		return value;
	}
	
	public void setValue(Type value)
	{
		this.value = value;
	}
	
	@Override
	public String getXML(int indentation)
	{
		return getXML(indentation, name);
	}
	
	@Override
	public String getXML(int indentation, String id)
	{
		return XMLUtils.openTag(XML_ROOT, id, indentation)
			+ XMLUtils.element("class", value.getClass().getName(), indentation+1)
			+ XMLUtils.element("value", value.toString(), indentation+1)
			+ XMLUtils.closeTag(XML_ROOT, indentation);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void loadFromXML(Node node)
	{
		Element e = (Element) node;
		name = e.getAttribute("id");
		
		try
		{
			Class<Type> clazz = (Class<Type>) Class.forName(XMLParser.getXMLValue(e, "class"));
			value = ReflectionUtils.getConstructorFor(clazz, String.class).newInstance(XMLParser.getXMLValue(e, "value"));
		}
		catch (Exception ex)
		{
			Logger.warning("Can't load option " + name + ": " + ex);
		}
	}
}
