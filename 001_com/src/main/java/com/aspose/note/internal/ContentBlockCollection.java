/*
 * Node holding an ordered, live list of ParagraphListBlock children. Its reader fills the list,
 * and its writer records the list's size and each child's key.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ContentBlockCollection extends TypedNode<ObjectHandle>
{
    private final List<ParagraphListBlock> blocks = new List<ParagraphListBlock>();

    public ContentBlockCollection(ObjectHandle nodeKey)
    {
        super(5, nodeKey);
    }

    public IGenericList<ParagraphListBlock> getBlocks()
    {
        return blocks;
    }
}
