/*
 * File node whose size and serialized bytes both come straight from its type; it has no visitor
 * behaviour, and equality is decided by comparing types.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;

final class ChunkId extends AbstractFileNode<ChunkId> {

    public ChunkId(FileNodeHeader header) {
        super(header);
    }

    @Override
    public long getSize() {
        return getType().getSize();
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
    }

    @Override
    public byte[] toBytes() {
        return getType().toBytes();
    }

    public boolean isEqualTo(ChunkId obj) {
        if (ObjectUtil.referenceEquals(obj, (null))) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Non-null, distinct instances are equal exactly when their types are equal by isEqualTo.
        return (getType().isEqualTo(obj.getType()));
    }
}
