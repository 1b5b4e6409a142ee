/*
 * Each call to create returns a new DoubleArrayValue for the given tag ID. TagValueRegistry uses
 * this factory for field type 12.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.DoubleArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * Double array factory.
 */
public class DoubleArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new DoubleArrayValue(tagId);
    }
}
