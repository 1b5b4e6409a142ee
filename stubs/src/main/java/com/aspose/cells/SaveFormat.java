// Stand-in for the outside spreadsheet library's SaveFormat: the forms Workbook.save writes.
package com.aspose.cells;

public final class SaveFormat {
	public static final int CSV = 1, XLSX = 6;

	private SaveFormat() {
	}
}
