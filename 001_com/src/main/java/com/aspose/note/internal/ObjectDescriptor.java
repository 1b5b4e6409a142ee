package com.aspose.note.internal;

/** 
 Represents object name.
 */
public class ObjectDescriptor {
    /**
     * Handle, name and raw bytes are set independently, and nothing here keeps them consistent
     * with each other.
     */
    private ObjectHandle descriptor;
    /** 
     Object descriptor
     * @return 
     */
    public ObjectHandle getDescriptor() {
            return descriptor;
    }
    public void setDescriptor(ObjectHandle value) {
        descriptor = value;
    }

    private String name;
    /** 
     Gets or sets the object name.
     * @return The object name.
     */
    public String getName() {
            return name;
    }
    public void setName(String value) {
        name = value;
    }

    private byte[] bytes;
    /** 
     Object descriptor as byte array.
     * @return
     */
    public byte[] getBytes() {
            // Returns the stored array itself, so callers that modify it modify this descriptor.
            return bytes;
    }
    public void setBytes(byte[] value) {
        bytes = value;
    }
}
