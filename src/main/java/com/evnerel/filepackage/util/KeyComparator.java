/*
 * Orders Map.Entry objects by their String keys using String.compareTo, so case matters: "Zeta"
 * sorts before "alpha". SignUtil.sortedEntries uses it to fix the parameter order before signing.
 */
package com.evnerel.filepackage.util;

import java.util.Comparator;
import java.util.Map;

final class KeyComparator implements Comparator {

	KeyComparator() {
		super();
	}

	public int compareEntries(Map.Entry<String,Object> entry1, Map.Entry<String,Object> entry2) {
		return entry1.getKey().toString().compareTo(entry2.getKey());
	}

	/**
	 * This is a raw Comparator, so any argument that is not a Map.Entry fails with
	 * ClassCastException.
	 */
	public int compare(Object entry1, Object entry2) {
		return this.compareEntries(((Map.Entry<String, Object>)entry1), ((Map.Entry<String, Object>)entry2));
	}
}
