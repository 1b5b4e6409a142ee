/*
 * An Anchor that also carries a DataStore, returned by getStore for ExtendedFileReference; the
 * other arguments go unchanged to the Anchor constructor.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.layout.DataStore;
import com.aspose.note.internal.store.ExtendedFileReference;
import com.aspose.note.internal.store.ObjectId;

public class StyledHandle extends Anchor implements ExtendedFileReference {
    private DataStore style;

    public StyledHandle(ObjectId tag, long revision, Handle fileObject, String mime, DataStore style) {

        super(tag, revision, fileObject, mime);
        this.style = style;

    }

    @Override
    public final DataStore getStore() {
        return style;
    }
}
