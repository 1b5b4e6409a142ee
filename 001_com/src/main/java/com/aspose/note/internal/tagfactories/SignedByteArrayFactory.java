/*
 * Each call to create returns a new SignedByteArrayValue for the given tag ID. TagValueRegistry
 * uses this factory for field type 6.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.SignedByteArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * signed byte array factory.
 */
public class SignedByteArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new SignedByteArrayValue(tagId);
    }
}
