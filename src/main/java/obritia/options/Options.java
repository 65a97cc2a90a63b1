package obritia.options;

import obritia.configuration.Configuration;
import obritia.logs.Logger;
import obritia.xml.XMLUtils;
import obritia.xml.XMLizable;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * 
 * Class defining an application-wide options object.
 * Options are key-value objects, using name as key.
 *
 */
public class Options implements XMLizable, Configuration {
	/**
	 * Root tag used in XML.
	 */
	public static final String XML_ROOT = "options";
	/**
	 * Path to loaded configuration file.
	 */
	private String configFile;
	/**
	 * Typed lists of options objects. It is a {@link Hashtable} using object's class as key.
	 */
	private Hashtable< Class<?>, Vector<Option<?>> > options;
	
	/**
	 * Class default constructor.
	 */
	public Options() {
		super();
		this.options = new Hashtable< Class<?>, Vector<Option<?>> >();
	}
	
	/**
	 * Class constructor taking a configuration file's path.
	 * @param configFile
	 */
	public Options(String configFile) {
		this();
		setConfigFile(configFile);
	}
	
	/**
	 * Function used to an store object in options' list.
	 * @param <Type> Generic parameter of the object (Always Type-less).
	 * @param name Name of the object.
	 * @param value Value of the object.
	 * @throws NullPointerException if value is null.
	 */
	public <Type> void setOption(String name, Type value) {
		// Values must be non-null because options are grouped by the runtime class of their value.
		if(value == null)
			throw new NullPointerException("Passing null as option's value for "+name);
		
		// The lookup uses the value's runtime class, so the same name with a different type makes
		// a separate option. For example, setOption("port", 80) then setOption("port", "80")
		// leaves one entry under Integer and one under String.
		try {
			// Try to get an option with the same name.
			Option<Type> o = getOption(name, (Class<Type>) value.getClass());
			
			// Set its value if it was found.
			o.setValue(value);
		} catch (OptionNotFoundException e) {
			// If no option with the same name was found, instantiate a new one and add it.
			Option<Type> o = new Option<Type>(name, value);
			
			addOption(o);
		}
	}
	
	/**
	 * Append an option to the list. If an option with the same name and type exist, a second item is added to the list.
	 * @param option
	 */
	public void addOption(Option<?> option) {
		// The key is the value's runtime class, so the value must be non-null. A subclass value is
		// stored under its own class, not its parent's.
		Vector<Option<?>> v = options.get(option.getValue().getClass());
		if(v == null) {
			v = new Vector<Option<?>>();
			options.put(option.getValue().getClass(), v);
		}
		v.add(option);
	}
	
	/**
	 * Get an option from its name and its object.
	 * @param <Type> Generic parameter of the object (Always Type-less).
	 * @param name Name of the object.
	 * @param clazz Class of the object.
	 * @return An instance of {@link Option}.
	 * @throws OptionNotFoundException Exception thrown if no option with the same name and class was found.
	 */
	public <Type> Option<Type> getOption(String name, Class<Type> clazz) throws OptionNotFoundException {
		// clazz must be the exact runtime class used when storing. Number.class will not find an
		// Integer option.
		Vector<Option<?>> v = options.get(clazz);
		
		if(v == null)
			throw new OptionNotFoundException(name, clazz);
		
		for(Option<?> opt : v) {
			if(opt == null)
				continue;
			
			// Names are compared case-sensitively, and the first match in insertion order wins
			// over later duplicates.
			if(opt.getName().equals(name))
				return (Option<Type>) opt;
		}
		
		throw new OptionNotFoundException(name, clazz);
	}
	
	/**
	 * Get the value of an option from its name and its object.
	 * @param <Type> Generic parameter of the object (Always Type-less).
	 * @param name Name of the object.
	 * @param clazz Class of the object.
	 * @return Value of the value object.
	 * @throws OptionNotFoundException Exception thrown if no option with the same name and class was found.
	 */
	public <Type> Type getOptionValue(String name, Class<Type> clazz) throws OptionNotFoundException {
		// Passing null as the default means a stored null value is also reported as not found.
		Type value = getOptionValue(name, clazz, null);
		if(value == null)
			throw new OptionNotFoundException(name, clazz);
		return value;
	}
	
	/**
	 * Get the value of an option from its name and its object.
	 * @param <Type> Generic parameter of the object (Always Type-less).
	 * @param name Name of the object.
	 * @param clazz Class of the object.
	 * @param defaultValue Value to return if option was not found.
	 * @return Value of the value object.
	 */
	public <Type> Type getOptionValue(String name, Class<Type> clazz, Type defaultValue) {
		Option<Type> opt;
		
		try {
			opt = getOption(name, clazz);
		} catch (OptionNotFoundException e) {
			return defaultValue;
		}

		return opt.getValue();
	}
	
	/**
	 * Function logging all the options, calling class' toString() and option's getName(). Used for debug purpose.
	 */
	public void printOptions() {
		// Hashtable key order is unspecified, so type groups may print in any order.
		for(Class<?> key:options.keySet()) {
			Vector<Option<?>> v = options.get(key);
			if(v == null)
				continue;
			
			for(Option<?> opt:v) {
				Logger.log(String.format("(%s)%s = %s", key, opt.getName(), opt.getValue()));
			}
		}
	}
	
	/**
	 * Load options from XML file.
	 * @return True if options were loaded without any issue.
	 */
	public boolean loadOptions() {
		try {
			// A null config path makes the File constructor throw, which the generic catch turns
			// into false.
			File file = new File(getConfigFile());
			
			if(!file.exists()) {
				Logger.warning("The specified configuration file can't be found: "+getConfigFile());
				return false;
			}
			
			DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities while parsing the configuration file.
			dbfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// setFeature throws if the parser does not support a feature, so loading then fails
			// through the generic catch.
			dbfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
			
			Document doc = docBuilder.parse(file);
			
			// The document's root element is read as the options root.
			Node root = doc.getDocumentElement();
			
			// Loaded options are appended rather than replacing existing ones. A second load
			// duplicates names, and lookups keep returning the earlier entries.
			loadFromXML(root);
		} catch (SAXParseException e) {
			// This catch must stay ahead of the generic Exception catch, since SAXParseException
			// is a subclass. Only parse errors report line and column.
			Logger.warning("Can't load library: "+getConfigFile());
			Logger.warning("Parsing error:");
			Logger.warning("- Type: "+e.getMessage());
			Logger.warning("- Line: "+e.getLineNumber());
			Logger.warning("- Column: "+e.getColumnNumber());
			return false;
		} catch (Exception e) {
			Logger.warning("Can't load library: "+getConfigFile());
			Logger.warning("Error: "+e.getMessage());
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Save options to XML file.
	 * @return True if options were saved without any issue.
	 */
	public boolean saveOptions() {
		String configurationFile = getConfigFile();
		File cf = new File(configurationFile);
		
		// If creating the file fails, the error is logged and false is returned.
		if(!cf.exists())
			try {
				cf.createNewFile();
			} catch (IOException e) {
				Logger.error("Can't create new options file (no disk space, or wrong permissions?");
				Logger.error(e.getMessage());
				return false;
			}
		
		// The header is written before the options body, which starts at indentation 0.
		Logger.logToFile(cf.getAbsolutePath(), XMLUtils.getXMLHeader());
		Logger.logToFile(cf.getAbsolutePath(), getXML(0), true);
		
		return true;
	}
	
	/**
	 * Get path used for loading/saving options. 
	 * @return Path used for loading/saving options. 
	 */
	public String getConfigFile() {
		return configFile;
	}

	/**
	 * Set path used for loading/saving options.
	 * @param configFile Path used for loading/saving options. 
	 */
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	/* (non-Javadoc)
	 * @see obritia.xml.XMLizable#getXML(int)
	 */
	@Override
	public String getXML(int indentation) {
		// Without an id, the root tag carries no id.
		return getXML(indentation, null);
	}

	/* (non-Javadoc)
	 * @see obritia.xml.XMLizable#getXML(int, java.lang.String)
	 */
	@Override
	public String getXML(int indentation, String id) {		
		String xml = XMLUtils.openTag(XML_ROOT, id, indentation);
		// Groups follow Hashtable key order, which is unspecified. Within a type, options keep
		// their insertion order.
		for(Class<?> key:options.keySet()) {
			Vector<Option<?>> v = options.get(key);
			if(v == null)
				continue;
			
			for(Option<?> opt:v) {
				if(opt == null)
					continue;
				
				xml += opt.getXML(indentation+1);
			}
		}
		
		xml += XMLUtils.closeTag(XML_ROOT, indentation);
		
		return xml;
	}

	/* (non-Javadoc)
	 * @see obritia.xml.XMLizable#loadFromXML(org.w3c.dom.Node)
	 */
	@Override
	public void loadFromXML(Node node) {
		NodeList nodeLst = node.getChildNodes();
		
		for(int s = 0; s < nodeLst.getLength(); s++) {
			Node n = nodeLst.item(s);
			
			// Text, whitespace and comment nodes are skipped; each element becomes one option.
			if(n.getNodeType() == Node.ELEMENT_NODE) {
				// The option's type comes from what loadFromXML reads. It must yield a non-null
				// value, because addOption keys on its class.
				Option<Object> opt = new Option<Object>();
				
				opt.loadFromXML(n);
				
				addOption(opt);
			}
		}
	}
}
