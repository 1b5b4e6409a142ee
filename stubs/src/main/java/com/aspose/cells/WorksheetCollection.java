// Stand-in for the outside spreadsheet library's WorksheetCollection: the sheets of a workbook; a
// new workbook has one.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

public class WorksheetCollection {
	final List<Worksheet> sheets = new ArrayList<>(List.of(new Worksheet("Sheet1")));

	public Worksheet get(int index) {
		return sheets.get(index);
	}
}
