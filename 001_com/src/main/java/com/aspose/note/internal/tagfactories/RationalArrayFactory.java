/*
 * Each call to create returns a new RationalArrayValue for the given tag ID. TagValueRegistry uses
 * this factory for field type 5.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.RationalArrayValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * rational array factory.
 */
public class RationalArrayFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new RationalArrayValue(tagId);
    }
}
