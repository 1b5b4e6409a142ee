package com.aspose.note.internal.layout;

/**
 * Node collection whose items are Shape.
 */
public final class ShapeList extends TypedNodeBase<ShapeList, Shape> {

}
