/*
 * Each call to create returns a new SignedShortArrayValue for the given tag ID. TagValueRegistry
 * uses this factory for field type 8.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.SignedShortArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * signed short array factory.
 */
public class SignedShortArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new SignedShortArrayValue(tagId);
    }
}
