package com.aspose.note.internal.layout;

/**
 * Typed node whose content type is ParagraphStyle3.
 */
public final class OutlineNode extends TypedNodeBase<OutlineNode, ParagraphStyle3>
{
}
