/*
 * Each call to create returns a new ByteArrayValue for the given tag ID. TagValueRegistry uses
 * this factory for field type 1.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.ByteArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * byte array factory.
 */
public class ByteArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new ByteArrayValue(tagId);
    }
}
