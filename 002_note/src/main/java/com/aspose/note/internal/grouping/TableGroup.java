package com.aspose.note.internal.grouping;

/**
 * A group recognized as a table: its lines are the table's rows.
 */
public class TableGroup extends Group
{
}
