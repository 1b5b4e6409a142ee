/*
 * Groups outline elements under one indented node and records a last-modified time, set to the
 * current time on creation and passed through Buffer.copy on get and set. Visitors receive start
 * and end calls around its children.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;

public final class OutlineGroup extends IndentatedNode<IOutlineChildNode, OutlineGroup>
        implements IOutlineChildNode, IOutlineElementChildNode
{
    public OutlineGroup()
    {
        super(NodeType.OutlineGroup);

        setLastModifiedDate(Buffer.now());
    }

    Buffer getLastModifiedDate()
    {
        return this.lastModifiedDate.copy();
    }

    void setLastModifiedDate(Buffer value)
    {
        this.lastModifiedDate = value.copy();
    }

    private Buffer lastModifiedDate = new Buffer();

    @Override
    public void accept(DocumentVisitor visitor)
    {
        visitor.visitOutlineGroupStart(this);
        super.accept(visitor);
        visitor.visitOutlineGroupEnd(this);
    }
}
