/*
 * Round-trip test for Options: four values of different types are stored, checked, written to XML,
 * parsed with the JDK DOM parser, loaded into a fresh Options and checked again.
 */
package obritia.application.tests;

import obritia.logs.Logger;
import obritia.logs.LoggerTextual;
import obritia.options.OptionNotFoundException;
import obritia.options.Options;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class OptionsTest extends TestCase
{
	/**
	 * Position i becomes option name "option" + (i+1), so "value1" is option1 and the File is
	 * option4.
	 */
	Object[] values = new Object [] {"value1",true,3.0245,new File("file.txt")};

	public void testOptions()
	{
		Logger.setLogger(new LoggerTextual());
		
		Options options = new Options();
		
		for(int i=0;i<values.length;i++)
			options.setOption("option" + (i+1), values[i]);
		
		checkValues(options);
		
		// Passes 0 to getXML; the returned string is parsed below as a complete XML document.
		String xml = options.getXML(0);
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		
		try
		{
			db = dbf.newDocumentBuilder();
		}
		catch (ParserConfigurationException e1)
		{
			fail(e1.getMessage());
		}
		
		Document doc = null;
		
		try
		{
			doc = db.parse(new InputSource(new StringReader(xml)));
		}
		catch (SAXException e)
		{
			fail(e.getMessage());
		}
		catch (IOException e)
		{
			fail(e.getMessage());
		}
		
		Options options2 = new Options();
		options2.loadFromXML(doc.getFirstChild());
		
		
		checkValues(options2);
				
		options2.printOptions();
		
	}
	
	public void checkValues(Options options)
	{
		try
		{
			for(int i=0;i<values.length;i++)
				assertEquals(values[i], options.getOption("option" + (i+1), values[i].getClass()).getValue());
		}
		catch (OptionNotFoundException e)
		{
			fail(e.getMessage());
		}
	}
}
