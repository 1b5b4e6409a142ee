/*
 * A row node whose children are cells. It keeps a last-modified time, stored and returned as
 * copies, and passes a visitor through its start, each cell and its end.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.DateTime;

import java.util.Date;

/**
 * Represents a table row
 */
public final class TableRow extends CompositeNode<TableCell> {

    private DateTime lastModifiedTime = new DateTime();

    /**
     * TableCell compares its parent's node type with the value passed here to detect that it sits
     * in a row.
     */
    public TableRow(Document document) {
        super(document, 12);
        setLastModifiedTimeInternal(DateTime.now().copy());
    }

    public Date getLastModifiedTime() {
        return DateTime.toDate(getLastModifiedTimeInternal());
    }

    DateTime getLastModifiedTimeInternal() {
        return lastModifiedTime.copy();
    }

    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(DateTime.fromDate(value));
    }

    void setLastModifiedTimeInternal(DateTime value) {
        lastModifiedTime = value.copy();
    }

    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitTableRowStart(this);
        super.accept(visitor);
        visitor.visitTableRowEnd(this);
    }
}
