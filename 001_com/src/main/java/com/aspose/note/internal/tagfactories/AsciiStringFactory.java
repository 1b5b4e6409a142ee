/*
 * Each call to create returns a new AsciiStringValue for the given tag ID. TagValueRegistry uses
 * this factory for field type 2.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.AsciiStringValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * ascii string value factory.
 */
public class AsciiStringFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new AsciiStringValue(tagId);
    }
}
