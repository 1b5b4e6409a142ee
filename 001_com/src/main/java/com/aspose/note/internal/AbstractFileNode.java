/*
 * Base class for file nodes that keep a FileNodeHeader, exposed through getType, and leave
 * visiting, size and serialization to subclasses. Equality is by identity: equals is true only
 * when obj is this same instance, because every other path returns false. hashCode keeps Object's
 * identity hash to match.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;

public abstract class AbstractFileNode<T> implements FileNode, Copyable<T> {
    private FileNodeHeader header;

    protected AbstractFileNode(FileNodeHeader header) {
        setHeader(header);
    }

    @Override
    public FileNodeHeader getType() {
        return header;
    }

    protected void setHeader(FileNodeHeader header) {
        this.header = header;
    }

    @Override
    public abstract void accept(FileNodeVisitor visitor);

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!ObjectUtil.getTypeOf(obj).isSameAs(ObjectUtil.getTypeOf(this))) {
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public abstract long getSize();

    @Override
    public abstract byte[] toBytes();
}
