/*
 * Builds Swing rows of text fields, buttons or toolbar buttons from a Hashtable whose keys encode
 * 'order:name:label[:text]' and whose values are listeners, and loads localized strings from XML
 * language files. Callers fill the table with addComponentToHashtable, then pass it to a create
 * method that sorts the keys as strings and builds one component per key. On macOS those
 * components get Mac widgets and client properties. Fields from createTextFields also land in a
 * caller's list that getTextField searches by name.
 */
package obritia.utils;

import obritia.logs.Logger;
import obritia.xml.XMLParser;

import com.explodingpixels.macwidgets.LabeledComponentGroup;
import com.explodingpixels.macwidgets.MacWidgetFactory;
import com.explodingpixels.macwidgets.UnifiedToolBar;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SwingUtils {

	public static final String languageExt = ".lang";
	
	/**
	 * The compInfo parts are joined with ':' and the trailing ':' dropped, so {'Search','abc'}
	 * gives 'Search:abc'; the array must not be empty, or substring(0, -1) throws.
	 */
	public static void addComponentToHashtable(Hashtable<String, ActionListener> list, int order, String compName, String[] compInfo, ActionListener listener) {
		
		String compInfos = new String();
		for (int i = 0; i < compInfo.length; i++)
			compInfos += compInfo[i] + ":";
		
		compInfos = compInfos.substring(0, compInfos.length() - 1);
		
		addComponentToHashtable(list, order, compName, compInfos, listener);
		
	}
	
	/**
	 * A null listener becomes a no-op so the create methods always have one to attach; a repeated
	 * key replaces the earlier listener, and any ':' inside compName shifts the fields they read.
	 */
	public static void addComponentToHashtable(Hashtable<String, ActionListener> list, int order, String compName, String compInfo, ActionListener listener) {
		
		if (listener == null)
			list.put(Integer.toString(order) + ":" + compName + ":" + compInfo, new ActionListener() {
					@Override public void actionPerformed(ActionEvent e) {}
			});
		
		else
		list.put(Integer.toString(order) + ":" + compName + ":" + compInfo, listener);
	}

	/**
	 * Keys need at least three ':' parts (order, name, label), a fourth giving initial text; a
	 * malformed key returns null after fields from keys sorted before it were already added to
	 * tlist.
	 */
	public static JPanel createTextFields(Hashtable<String, ActionListener> list, ArrayList<JTextField> tlist) {

		JPanel fieldsPane = new JPanel();
		fieldsPane.setLayout(new BoxLayout(fieldsPane, BoxLayout.X_AXIS));

		Vector<String> v = new Vector<String>(list.keySet());
		// Keys sort as strings, so order 10 precedes 2: '10:b:B' and '2:a:A' lay out B before A.
		Collections.sort(v);

		for (Iterator<String> i = v.iterator(); i.hasNext();) {
			
			String fieldInfo = i.next();
			String[] fieldInfos = fieldInfo.split(":");
			
			if (fieldInfos.length < 3) {
				Logger.error("Can't get component name while creating GUI");
				return null;
			}
			
			JTextField compField = new JTextField(fieldInfos.length > 3 ? fieldInfos[3] : "");
			JLabel compFieldLabel = null;
			
			if (OSSpecific.isOSX()) {
				compField.putClientProperty("JComponent.sizeVariant", "small");
				compField.putClientProperty("JTextField.variant", "search");
				compFieldLabel = MacWidgetFactory.createEmphasizedLabel(fieldInfos[2] + ": ");
			}
			else {
				compFieldLabel = new JLabel(fieldInfos[2] + ": ");
			}
			
			// This name part of the key is what getTextField later matches.
			compField.setName(fieldInfos[1]);
			compField.addActionListener(list.get(fieldInfo));
			
			// Keeps the default maximum width but caps height at 30, so BoxLayout stretches fields
			// sideways only.
			Dimension d = compField.getMaximumSize();
			d.height = 30;
			compField.setMaximumSize(d);
			
			fieldsPane.add(compFieldLabel);
			fieldsPane.add(compField);

			fieldsPane.add(Box.createRigidArea(new Dimension(10, 0)));
			
			tlist.add(compField);
		}

		fieldsPane.setBorder(new EmptyBorder(new Insets(10, 5, 10, 5)));

		return fieldsPane;
	}

	/**
	 * Same key format and string ordering as createTextFields; parts after the label are ignored,
	 * and a malformed key returns null.
	 */
	public static JPanel createButtons(Hashtable<String, ActionListener> list) {

		JPanel buttonsPane = new JPanel();
		buttonsPane.setLayout(new BoxLayout(buttonsPane, BoxLayout.X_AXIS));

		Vector<String> v = new Vector<String>(list.keySet());
		Collections.sort(v);

		for (Iterator<String> i = v.iterator(); i.hasNext();) {

			String buttonInfo = i.next();
			String[] buttonInfos = buttonInfo.split(":");
			
			if (buttonInfos.length < 3) {
				Logger.error("Can't get component name while creating GUI");
				return null;
			}
			
			JButton button = new JButton(buttonInfos[2]);
			button.setName(buttonInfos[1]);
			button.addActionListener(list.get(buttonInfo));

			buttonsPane.add(button);
			buttonsPane.add(Box.createRigidArea(new Dimension(10, 0)));
		}

		buttonsPane.setBorder(new EmptyBorder(new Insets(10, 5, 10, 5)));

		return buttonsPane;
	}

	/**
	 * tb must be a UnifiedToolBar on macOS and a JToolBar elsewhere, matching the casts. On macOS
	 * the buttons become one segmented group added after the loop, so a malformed key returns
	 * false with nothing added; elsewhere earlier buttons stay on the toolbar.
	 */
	public static boolean createToolBarButtons(Hashtable<String, ActionListener> list, Object tb) {

		Vector<String> v = new Vector<String>(list.keySet());
		Collections.sort(v);

		ArrayList<JComponent> compList = new ArrayList<JComponent>();
		
		for (Iterator<String> i = v.iterator(); i.hasNext();) {

			String buttonInfo = i.next();
			String[] buttonInfos = buttonInfo.split(":");
			
			if (buttonInfos.length < 3) {
				Logger.error("Can't get component name while creating GUI");
				return false;
			}
			
			JButton button = new JButton(buttonInfos[2]);
			button.setName(buttonInfos[1]);
			button.addActionListener(list.get(buttonInfo));

			if (OSSpecific.isOSX()) {
				
				button.putClientProperty("JButton.buttonType", "segmentedTextured");
				
				// Position comes from the sorted order; a lone key is both first and last and gets
				// 'first'.
				if (v.get(0).equals(buttonInfo)) {
					Logger.debug(buttonInfo + " = first");
					button.putClientProperty("JButton.segmentPosition", "first");
				}
				else if (v.get(v.size() - 1).equals(buttonInfo)) {
					Logger.debug(buttonInfo + " = last");
					button.putClientProperty("JButton.segmentPosition", "last");
				}
				else {
					Logger.debug(buttonInfo + " = middle");
					button.putClientProperty("JButton.segmentPosition", "middle");
				}
				
				compList.add(button);
				
			}
			else {
				((JToolBar) tb).add(button);
				((JToolBar) tb).add(Box.createRigidArea(new Dimension(10, 0)));
			}
			
		}
		
		if (OSSpecific.isOSX()) {
			LabeledComponentGroup group = new LabeledComponentGroup("", compList);
			((UnifiedToolBar) tb).addComponentToCenter(group.getComponent());			
		}

		return true;
	}
	
	/**
	 * Fixing only the maximum height keeps BoxLayout from stretching it vertically.
	 */
	public static JSeparator createSeparator(int height) {
		JSeparator s = new JSeparator();
		Dimension d = s.getMaximumSize();
		d.height=height;
		s.setMaximumSize(d);		
		return s;
	}
	
	/**
	 * Returns the first field whose name equals name, or null.
	 */
	public static JTextField getTextField(String name, ArrayList<JTextField> list) {
		
		for (int i = 0; i < list.size(); i++) {
			JTextField f = list.get(i);
			if (f.getName().equals(name))
				return f;
		}
				
		return null;
		
	}
	
	/**
	 * Returns bare file names with the .lang extension, in no set order, or null if the directory
	 * can't be listed.
	 */
	public static String[] listLanguages(String directory) {
		
		File dir = new File(directory);

		FilenameFilter langFilter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(languageExt);
			}
		};

		return dir.list(langFilter);
		
	}
	
	/**
	 * Reads formatDirectory(dir) + language + '.lang', so 'en' reads 'en.lang' there. Each word
	 * element's name and value, as read by XMLParser.getXMLValue, go into list, replacing
	 * same-named entries. A missing file, or getXMLNodes returning null, gives false with list
	 * untouched.
	 */
	public static boolean loadLocalization(String language, String dir, Hashtable<String, String> list) {
		
		String filename = OSSpecific.formatDirectory(dir) + language + languageExt;
		
		File f = new File(filename);
		
		if (! f.exists()) {
			Logger.error("Language file " + filename + " does not exists.");
			return false;
		}
		
		NodeList nodeLst = XMLParser.getXMLNodes(filename, "word");
		
		if (nodeLst == null) {
			Logger.error("Can't load language file: " + filename);
			return false;
		}
		
        for (int s = 0; s < nodeLst.getLength(); s++) {

            Node fstNode = nodeLst.item(s);

            if (fstNode.getNodeType() == Node.ELEMENT_NODE) {

                 list.put(XMLParser.getXMLValue((Element) fstNode, "name"), XMLParser.getXMLValue((Element) fstNode, "value"));
                
           }

        }
        
        return true;
        
	}
	
	/**
	 * Replaces %1 with params[0], %2 with params[1] and so on: 'Hi %1, %2 new' with {'Bob','3'}
	 * gives 'Hi Bob, 3 new'. Null params return an unchanged copy.
	 */
	public static String processLocalized(String loc, String[] params) {
		
		String newLoc = new String(loc);
		
		if (params == null)
			return newLoc;
		
		// Parameters are inserted literally, so '$' and '\' in them are kept as text.
		for (int i = 0; i < params.length; i++)
			newLoc = newLoc.replaceAll("%" + (i + 1), Matcher.quoteReplacement(params[i]));
		
		return newLoc;
		
	}
	
}
