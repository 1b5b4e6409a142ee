/*
 * A content element with four Guids named for sides, a parent id, a padding Guid and a collection
 * of storage elements. Each Guid argument is stored through copy(). isNone and isFull test the
 * padding against two store constants.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;

public class StyleBlock extends ContentElement {
    private final Guid left;
    private final Guid top;
    private final Guid right;
    private final Guid bottom;
    private final ObjectId parent;
    private final Guid padding;
    private final StorageElementCollection style;

    public StyleBlock(Guid left, Guid top, Guid right, Guid bottom, ObjectId parent, Guid padding, StorageElementCollection style) {
        // A null Guid argument throws here, since copy is called on it.
        this.left = left.copy();
        this.top = top.copy();
        this.right = right.copy();
        this.bottom = bottom.copy();
        this.parent = parent;
        this.padding = padding.copy();
        this.style = style;
    }

    public final Guid getLeft() {
        return left;
    }

    public final Guid getTop() {
        return top;
    }

    public final Guid getRight() {
        return right;
    }

    public final Guid getBottom() {
        return bottom;
    }

    public final ObjectId getParent() {
        return parent;
    }

    public final Guid getPadding() {
        return padding;
    }

    public final StorageElementCollection getStyle() {
        return style;
    }

    public final boolean isNone() {
        // Padding equal to the file data store Guid counts as none, and padding equal to the blob
        // store Guid counts as full; any other padding makes both return false.
        return getPadding().equals(StoreConstants.FILE_DATA_STORE_GUID.copy());
    }

    public final boolean isFull() {
        return getPadding().equals(StoreConstants.BLOB_STORE_GUID.copy());
    }
}
