/*
 * Swing frame that collects debug messages in a scrolling list, lets the user change the Logger
 * verbosity through a combo box, and can clear the messages or write them to a file. The messages
 * field is the single record: addMessage appends to it and reloads the whole JList from it, and
 * the clear and save handlers work on the same field. The constructor builds the panel from top to
 * bottom and shows the frame at once. It needs a non-null Localization for the button and label
 * texts.
 */
package obritia.application;

import obritia.localization.Localization;
import obritia.logs.Logger;
import obritia.utils.SwingUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Creates a frame that has debug strings displayed on it.
 */
public class ApplicationDebugFrame extends JFrame implements ApplicationDebugDisplayer
{
	
	private static final long serialVersionUID = -5413007660823857078L;
	
	public JList               debugList    = null;
	public ArrayList <String>  messages     = new ArrayList <String> (); 
	public Localization        localization = null;
	
	public ApplicationDebugFrame(String title,int w,int h,Localization loc)
	{	
		
		try
		{
        	// Sets the system look and feel for the whole process, not just this frame; on failure
        	// the trace is printed and the current look stays.
        	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		}
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
		localization = loc;
		
		this.setSize(w, h);

		this.setTitle(title);

		// Closing only hides the frame, so messages are kept and addMessage keeps working while it
		// is hidden.
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		Container contentPane = this.getContentPane();
		
		JPanel paneMain = new JPanel();
		contentPane.add(paneMain);
		
		Hashtable <String, ActionListener> buttonsList = new Hashtable <String, ActionListener>();
		SwingUtils.addComponentToHashtable(buttonsList,1,"bntClear",localization.getLocalized("BTNDBGCLEAR"),new ClearButtonL());
		SwingUtils.addComponentToHashtable(buttonsList,2,"bntSave", localization.getLocalized("BTNDBGSAVE"), new SaveButtonL());
		
	
		paneMain.setLayout(new BoxLayout(paneMain,BoxLayout.Y_AXIS));
		
		createDebugList(paneMain);
		paneMain.add(createVerbosityList());
		paneMain.add(SwingUtils.createSeparator(10));
		paneMain.add(SwingUtils.createButtons(buttonsList));
		
		this.setVisible(true);
	}
	
	private JPanel createVerbosityList()
	{
		JComboBox verbosityList = new JComboBox(new Object[] {"Lowest","Low","Medium","High","Highest"});
		
		verbosityList.setMaximumSize(new Dimension(150, 30));
		verbosityList.setMinimumSize(new Dimension(150, 30));
		verbosityList.addActionListener(new VerbosityL());
		
		// The Logger's verbose level is used directly as the combo index, so it must be 0 to 4 to
		// match the five labels; since the listener is already attached, this may run VerbosityL
		// and write the same level back.
		verbosityList.setSelectedIndex(Logger.getVerboseLevel());
		
		JPanel paneVerb = new JPanel();
		paneVerb.setLayout(new BoxLayout(paneVerb,BoxLayout.X_AXIS));
		paneVerb.add(new JLabel(localization.getLocalized("TXTVERBLVL") + ": "));
		paneVerb.add(verbosityList);
		paneVerb.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		return paneVerb;
	}
	
	private void createDebugList(JPanel pane)
	{
		debugList = new JList();
		
		JScrollPane listSP = new JScrollPane(debugList);
		
		pane.add(listSP);
	}
	
	public void addMessage(String msg)
	{
		messages.add(msg);
		
		// Copies every stored message into a new array on each call, then scrolls so the newest
		// line, at index size-1, is in view.
		debugList.setListData(messages.toArray());
		
		debugList.ensureIndexIsVisible(messages.size()-1);
		debugList.repaint();
	}
	
	public class VerbosityL implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (e.getActionCommand().equals("comboBoxChanged") && (e.getSource() instanceof JComboBox))
			{
				JComboBox cb = (JComboBox)e.getSource();
				
				Logger.debug("Verbosity level changed to: " + cb.getSelectedItem().toString(), 2);
				
				// The message is logged at level 2 before the change, so whether it appears
				// depends on the old level.
				Logger.setVerboseLevel(cb.getSelectedIndex());
			}
		}
	}
	
	public class ClearButtonL implements ActionListener
	{		
		public void actionPerformed(ActionEvent e)
		{
			debugList.setListData(new Object [0]);
			messages.clear();
		}
	}
	
	public class SaveButtonL implements ActionListener
	{		
		public void actionPerformed(ActionEvent e)
		{
			JFileChooser fc = new JFileChooser();
			
			fc.setAcceptAllFileFilterUsed(true);
			fc.setCurrentDirectory(new File("."));
			
			int returnVal = fc.showOpenDialog(null);
			
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				File file = fc.getSelectedFile();
				
                try
                {
                	// FileWriter replaces any existing file; each message becomes one line, and
                	// any error is only printed.
                	BufferedWriter buf = new BufferedWriter(new FileWriter(file));
                	
                	for(int i=0;i<messages.size();i++)
                		buf.append(messages.get(i) + "\n");
                	
                	buf.close();
                } catch (Exception ex) { ex.printStackTrace(); }
			}
		}
	}
	
}
