/*
 * Trims a table taken from another holder to at most 3 columns, 3 rows and 3 cells per row, and
 * appends evaluation text when anything was cut.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericList;

import java.util.List;

class LimitedTableProvider implements ModelHolder
{
    private final ModelHolder<Table> source;
    private final String evaluationText;
    
    private static final int MAX_ROWS = 3;
    private static final int MAX_COLUMNS = 3;
    
    public LimitedTableProvider(ModelHolder<Table> source, String evaluationText) {
        this.source = source;
        this.evaluationText = evaluationText;
    }
    
    public Table getLimitedTable() {
        Table t = source.getModel();
        
        trimTable(t);
        
        return t;
    }
    
    private void trimTable(Table table) {
        List<TableRow> rows = table.getChildren();
        com.aspose.note.system.collections.Generic.List<TableColumn> cols = new com.aspose.note.system.collections.Generic.List<TableColumn>(table.getColumns());

        // Computed before trimming, since afterwards both sizes are at most 3.
        boolean showEvaluationMessage = cols.size() > MAX_COLUMNS || rows.size() > MAX_ROWS;
        
        // Reads from the separate cols list while removing through table.getColumns(), so the
        // indices keep pointing at the original columns.
        for (int j = MAX_COLUMNS; j < cols.size(); ++j) {
            ((IGenericList) table.getColumns()).removeItem(cols.get_Item(j));
        }
        
        for (int rowIndex = 0; rowIndex < rows.size(); ++rowIndex) {
            TableRow row = rows.get(rowIndex);
            
            // Rows at index 3 and above are detached; earlier rows only lose cells.
            if (rowIndex >= MAX_ROWS) {
                table.removeChild(row);
                continue;
            }
            
            com.aspose.note.system.collections.Generic.List<TableCell> cells = new com.aspose.note.system.collections.Generic.List<TableCell>(row);
            // Rows with three or fewer cells keep them all.
            for (int j = MAX_COLUMNS; j < cells.size(); ++j) {
                row.removeChild(cells.get_Item(j));
            }
        }
        
        // Example: a 5x4 table keeps 3x3 and the message goes into the last cell of the last
        // remaining row.
        if (showEvaluationMessage ){
        	((TableCell)table.getLastChild().getLastChild()).appendChild(
                    OutlineElement.getEvaluationTextInOutlineElement(evaluationText));
        }
    }

    @Override
    public Object getModel() {
        return getLimitedTable();
    }

}
