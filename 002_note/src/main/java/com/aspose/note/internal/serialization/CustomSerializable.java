package com.aspose.note.internal.serialization;

/**
 * An object that writes its own serialized values.
 */
public interface CustomSerializable {
    /**
     * Each value is added to info under its own name; adding a name twice throws.
     */
    void getObjectData(SerializationInfo info, StreamingContext context);
}
