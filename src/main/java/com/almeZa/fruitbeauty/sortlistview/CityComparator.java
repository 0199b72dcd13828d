package com.almeZa.fruitbeauty.sortlistview;

import java.util.Comparator;

public class CityComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
	    CityModel a = (CityModel) o1;
	    CityModel b = (CityModel) o2;
        return compareCities(a, b);
	}

    /**
     * Entries whose letter is "@", or either of the two fixed labels checked here, sort first. "#"
     * sorts last. All other letters compare as plain strings, and equal letters are equal.
     */
    public int compareCities(CityModel a, CityModel b) {
		if (a.getLetter().equals(b.getLetter()))
			return 0;
		if (a.getLetter().equals("@")|| b.getLetter().equals("#")||a.getLetter().equals("\ufffd\ufffd\ufffd\u00f3\ufffd\ufffd\ufffd")||a.getLetter().equals("GPS\ufffd\ufffd\ufffd\ufffd"))
			return -1;
		else if (a.getLetter().equals("#") ||b.getLetter().equals("@")||b.getLetter().equals("\ufffd\ufffd\ufffd\u00f3\ufffd\ufffd\ufffd")||b.getLetter().equals("GPS\ufffd\ufffd\ufffd\ufffd"))
			return 1;
		else
			return a.getLetter().compareTo(b.getLetter());
	}

}
