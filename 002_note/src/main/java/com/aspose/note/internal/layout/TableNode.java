package com.aspose.note.internal.layout;

/**
 * Typed node specialisation whose content elements are Drawable instances.
 */
public final class TableNode extends TypedNodeBase<TableNode, Drawable>
{
}
