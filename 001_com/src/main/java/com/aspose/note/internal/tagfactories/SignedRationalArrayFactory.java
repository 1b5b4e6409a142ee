/*
 * Each call to create returns a new SignedRationalArrayValue for the given tag ID.
 * TagValueRegistry uses this factory for field type 10.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.SignedRationalArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * signed rational array factory.
 */
public class SignedRationalArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new SignedRationalArrayValue(tagId);
    }
}
