// Stand-in for the outside spreadsheet library's Worksheet: one sheet and its cells.
package com.aspose.cells;

public class Worksheet {
	final String name;
	private final Cells cells = new Cells();

	Worksheet(String name) {
		this.name = name;
	}

	public Cells getCells() {
		return cells;
	}
}
