/*
 * Builds a table from its source and trims it in place to at most rowCount rows and columnCount
 * columns, removing rows, column definitions and cells from the end. When anything was cut, the
 * given text is added as an outline element in the last cell of the last remaining row.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.CollectionHelper;

class TableTrimmer implements ModelBuilder {

    private final int rowCount;
    private final int columnCount;
    private final ModelBuilder<Table> source;
    private final String text;

    public TableTrimmer(ModelBuilder<Table> source, String text, int rowCount, int columnCount) {
        this.source = source;
        this.text = text;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public Table createTable() {
        Table table = this.source.build();
        trimTable(table);
        return table;
    }


    private void trimTable(Table table) {
        Table table1 = table;
        int rows = CollectionHelper.countRows(table1);
        // The column count is read before trimming. The per-row loop uses it to remove (columns −
        // columnCount) cells from each row, which is none when the table is already narrow enough.
        int columns = table.getColumns().size();

        // This is computed before anything is removed. With 5 rows and 4 columns trimmed to 3 by
        // 2, two rows, two column definitions and two cells per row are removed, and the text is
        // added.
        boolean extraText = table.getColumns().size() > columnCount || rows > rowCount;

        while (rows > this.rowCount) {
            table1.removeChild(table1.getLastChild());
            rows--;
        }

        while (table.getColumns().size() > this.columnCount) {
            table.getColumns().removeAt(table.getColumns().size() - 1);
        }

        for (TableRow row : table1) {
            // Remove cells from this row, if extra cells exist.
            for (int colIndex = columnCount; colIndex < columns; colIndex++) {
                row.removeChild(row.getLastChild());
            }
        }

        if (extraText) {
            // Expects at least one row with at least one cell to remain after trimming.
            TableCell lastCell = (TableCell) table.getLastChild().getLastChild();
            lastCell.appendChildLast(DocumentFactory.createOutlineElement(text));
        }
    }

    @Override
    public Object build() {
        return createTable();
    }
}
