package com.aspose.note.internal.tagfactory;

import com.aspose.note.internal.tiff.TiffValue;

/**
 * TIFF tag value factory.
 */
public interface TagValueFactory {

    /**
     * Creates the value.
     *
     * @param tagId The tag ID.
     * @return Created value.
     */
    TiffValue create(int tagId);
}
