package com.aspose.note.internal.data;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

/**
 * A file data object of a packaged file: the object's id, its type (jcid), the id of the blob
 * that holds its data, and the property with its file name (null when it has none).
 */
public class FileDataEntry {
    private final ObjectId id;
    private final ObjectId objectId;
    private final long reference;
    private final Property encodedName;

    /**
     * The values are stored as given; the name property can be null.
     */
    public FileDataEntry(ObjectId id, ObjectId objectId, long reference, Property encodedName) {
        this.id = id;
        this.objectId = objectId;
        this.reference = reference;
        this.encodedName = encodedName;
    }

    public final ObjectId getId() {
        // This is the id of the file data object itself, not the blob that holds its data.
        return id;
    }

    /**
     * The id of the blob holding the data.
     */
    public final ObjectId getObjectId() {
        return objectId;
    }

    /**
     * The type (jcid) of the object.
     */
    public final long getReference() {
        return reference;
    }

    public final Property getEncodedName() {
        // Null when the object has no file name.
        return encodedName;
    }
}
