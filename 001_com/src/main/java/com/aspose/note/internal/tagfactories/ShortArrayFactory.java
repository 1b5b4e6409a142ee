/*
 * Each call to create returns a new UnsignedShortArrayValue, not a signed one, for the given tag
 * ID. TagValueRegistry uses this factory for field type 3.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * short array factory.
 */
public class ShortArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new UnsignedShortArrayValue(tagId);
    }
}
