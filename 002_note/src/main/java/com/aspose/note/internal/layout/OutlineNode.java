package com.aspose.note.internal.layout;

/**
 * Typed node whose content type is TableCellProperties.
 */
public final class OutlineNode extends TypedNodeBase<OutlineNode, TableCellProperties>
{
}
