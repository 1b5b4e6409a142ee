// Stand-in for the outside spreadsheet library's Cell: one cell of a worksheet holding text.
package com.aspose.cells;

public class Cell {
	String value = "";

	public void putValue(String value) {
		this.value = value == null ? "" : value;
	}
}
