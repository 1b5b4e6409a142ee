/*
 * Node collection based on TypedNodeBase whose items are NamedValue entries.
 */
package com.aspose.note.internal.layout;

public final class TypefaceList extends TypedNodeBase<TypefaceList, NamedValue> {
}
