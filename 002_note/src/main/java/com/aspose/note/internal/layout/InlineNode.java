/*
 * Typed node specialisation whose content elements are Drawable instances.
 */
package com.aspose.note.internal.layout;

public class InlineNode extends TypedNodeBase<InlineNode, Drawable>
{
}
