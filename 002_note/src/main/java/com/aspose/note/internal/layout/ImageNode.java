/*
 * Typed node specialisation whose content elements are ObjectReference instances.
 */
package com.aspose.note.internal.layout;

public final class ImageNode extends TypedNodeBase<ImageNode, ObjectReference>
{
}
