/*
 * Each call to create returns a new LongArrayValue for the given tag ID. TagValueRegistry uses
 * this factory for field type 4.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.LongArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * long array factory.
 */
public class LongArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new LongArrayValue(tagId);
    }
}
