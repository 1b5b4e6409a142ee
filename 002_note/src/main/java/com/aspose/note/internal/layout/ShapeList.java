package com.aspose.note.internal.layout;

/**
 * Node collection whose items are the ink lines (ListContainer) of an ink paragraph.
 */
public final class ShapeList extends TypedNodeBase<ShapeList, ListContainer> {

}
