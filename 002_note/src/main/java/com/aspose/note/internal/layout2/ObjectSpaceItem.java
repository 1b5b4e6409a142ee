package com.aspose.note.internal.layout2;

/**
 * Base of the small entries of data elements (id pairs, mappings, revision references).
 */
public abstract class ObjectSpaceItem extends ObjectSpaceElement
{
}
