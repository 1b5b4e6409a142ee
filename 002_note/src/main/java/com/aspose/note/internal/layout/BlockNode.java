/*
 * Typed node specialisation of TypedNodeBase whose content elements are Drawable instances.
 */
package com.aspose.note.internal.layout;

public class BlockNode extends TypedNodeBase<BlockNode, Drawable>
{
}
