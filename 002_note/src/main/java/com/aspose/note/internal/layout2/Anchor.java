/*
 * A file data reference built from a Handle source; getSource casts the stored file object back to
 * Handle, and getFileObject is overridden to return that typed value.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.store.FileDataReference;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.ObjectSpaceStreamBase;

public class Anchor extends FileDataReference {
    public Anchor(ObjectId tag, long revision, Handle source, String mime) {
        super(tag, revision, source, mime);
    }

    public final Handle getSource() {
        return (Handle) super.getFileObject();
    }

    @Override
    public ObjectSpaceStreamBase getFileObject() {
        return getSource();
    }
}
