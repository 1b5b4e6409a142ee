/*
 * Each call to create returns a new UndefinedValue for the given tag ID. TagValueRegistry uses
 * this factory for field type 7.
 */
package com.aspose.note.internal.tagfactories;

import com.aspose.note.internal.tagfactory.TagValueFactory;
import com.aspose.note.internal.tagvalues.UndefinedValue;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * undefined tag value factory.
 */
public class UndefinedFactory implements TagValueFactory {

    @Override
    public TiffValue create(int tagId) {
        return new UndefinedValue(tagId);
    }
}
