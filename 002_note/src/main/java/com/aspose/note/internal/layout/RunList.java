/*
 * Node collection based on TypedNodeBase whose items are Drawable records.
 */
package com.aspose.note.internal.layout;

public final class RunList extends TypedNodeBase<RunList, Drawable> {

}
