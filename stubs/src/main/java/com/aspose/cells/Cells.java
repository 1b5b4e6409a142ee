// Stand-in for the outside spreadsheet library's Cells: the cells of a worksheet, named like "B7".
package com.aspose.cells;

import java.util.TreeMap;

public class Cells {
	/** Rows by index, each holding its cells by column index (both from 0). */
	final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();

	public Cell get(String name) {
		int i = 0, column = 0;
		String upper = name.trim().toUpperCase();
		while (i < upper.length() && Character.isLetter(upper.charAt(i))) {
			column = column * 26 + upper.charAt(i++) - 'A' + 1;
		}
		if (i == 0 || i == upper.length()) {
			throw new IllegalArgumentException("Not a cell name: " + name);
		}
		int row = Integer.parseInt(upper.substring(i));
		return rows.computeIfAbsent(row - 1, r -> new TreeMap<>()).computeIfAbsent(column - 1, c -> new Cell());
	}
}
