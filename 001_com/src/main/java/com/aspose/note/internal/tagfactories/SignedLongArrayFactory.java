/*
 * Each call to create returns a new SignedLongArrayValue for the given tag ID. TagValueRegistry
 * uses this factory for field type 9.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.SignedLongArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * signed long array factory.
 */
public class SignedLongArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new SignedLongArrayValue(tagId);
    }
}
