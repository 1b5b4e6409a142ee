package com.aspose.note.internal.layout2;

/**
 * Base of the content parts read from a data element stream (object info, document header).
 */
public abstract class ContentElement extends ObjectSpaceElement
{
}
