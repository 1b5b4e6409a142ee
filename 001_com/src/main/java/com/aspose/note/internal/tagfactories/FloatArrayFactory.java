/*
 * Each call to create returns a new FloatArrayValue for the given tag ID. TagValueRegistry uses
 * this factory for field type 11.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.FloatArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * float array factory.
 */
public class FloatArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new FloatArrayValue(tagId);
    }
}
