package obritia.xml;

/**
 * Helpers writing XML text, one tag a line, indented with tabs.
 */
public class XMLUtils
{
	public static String getXMLHeader()
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
	}
	
	/**
	 * @param tag tag name
	 * @param id value of the id attribute, none when null
	 * @param indentation number of tabs
	 * @return the opening tag on its own line
	 */
	public static String openTag(String tag, String id, int indentation)
	{
		return indent(indentation) + "<" + tag + (id == null ? "" : " id=\"" + escape(id) + "\"") + ">\n";
	}
	
	public static String closeTag(String tag, int indentation)
	{
		return indent(indentation) + "</" + tag + ">\n";
	}
	
	/**
	 * @return an element holding the escaped text, on its own line
	 */
	public static String element(String tag, String text, int indentation)
	{
		return indent(indentation) + "<" + tag + ">" + escape(text) + "</" + tag + ">\n";
	}
	
	/**
	 * Escapes markup characters, and writes other than printable ASCII as character references,
	 * so that the text comes back whole whatever the file's charset.
	 */
	public static String escape(String text)
	{
		StringBuilder sb = new StringBuilder();
		text.codePoints().forEach(c -> {
			if(c == '&' || c == '<' || c == '>' || c == '"' || c > 126 || (c < 32 && c != '\t' && c != '\n'))
				sb.append("&#").append(c).append(';');
			else
				sb.appendCodePoint(c);
		});
		return sb.toString();
	}
	
	private static String indent(int indentation)
	{
		return "\t".repeat(indentation);
	}
}
