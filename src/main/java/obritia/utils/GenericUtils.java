/*
 * Static helpers that join the filled prefixes of char buffers into one array and render the gap
 * between two dates as days and hours.
 */
package obritia.utils;

import obritia.logs.Logger;

import java.util.ArrayList;
import java.util.Date;

public class GenericUtils {
	
	/**
	 * Copies the first slist.get(i) chars of each list.get(i) in order; lists of unequal length
	 * give null. Counts 1024 and 17 give 1041 chars.
	 */
	public static char[] concatCharArrays(ArrayList<char[]> list, ArrayList<Integer> slist) {
		
		if (list.size() != slist.size()) {
			Logger.error("Not enough size parameters in concatCharArrays");
			return null;
		}
		
		int size = 0;
		
		for (int i = 0; i < slist.size(); i++)
			size += slist.get(i);
		
		char[] result = new char[size];
		
		int offset = 0;
		
		for (int i = 0; i < list.size(); i++) {
			System.arraycopy(list.get(i), 0, result, offset, slist.get(i));
			offset += slist.get(i);
		}
		
		return result;
		
	}

    public static String getDateDifference(Date d1, Date d2) {

        long m1 = d1.getTime();
        long m2 = d2.getTime();

        // Positive when d1 is later than d2, negative when earlier.
        long delta = m1 - m2;

        // Hours are what is left after whole days: 26 hours gives "1 days 2 hours".
        long hours = delta / (1000 * 60 * 60) % 24;
        long days = delta / (1000 * 60 * 60 * 24);

        return "" + days + " days " + hours + " hours";

    }
	
}
