package com.aspose.note.internal;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;

/** 
 Object stored in revision by reference.
 */
public class StoreReferenceInfo {
    /** 
     Object handle.
     */
    private ObjectHandle descriptor;
    /** 
     Object handle.
     * @return 
     */
    public ObjectHandle getDescriptor() {
            return descriptor;
    }
    private void setDescriptor(ObjectHandle value) {
        descriptor = value;
    }

    /** 
     File Chunk Reference.
     */
    private ByteArrayWrapper2 chunk = new ByteArrayWrapper2();
    /** 
     File Chunk Reference.
     * @return 
     */
    public ByteArrayWrapper2 getChunk()
    {
        return chunk.copy();
    }
    
    private void setChunk(ByteArrayWrapper2 value)
    {
        chunk = value.copy(); 
    }

    /** 
     Gets the size of the object.
     */
    private long size;
    /** 
     Gets the size of the object.
     * @return 
     */
    public long getSize()
    {
        return size;
    }
    private void setSize(long value)
    {
        size = value;
    }

    /** 
     Gets the label.
     */
    private final String label;

    /** 
     Creates the header.
     * @return
     */
    public StringInStorage createHeader()
    {
        // The header text is the "<ifndf>" prefix followed by the chunk's text form. The stored
        // length counts characters, not encoded bytes.
        String chunk = StringHelper.concat(new String[]{"<ifndf>", getChunk().toText("B")});
        return new StringInStorage(Casts.toLong(chunk.length(), Casts.INT32), chunk);
    }

    /** 
     Creates the label.
     * @return
     */
    public StringInStorage createLabel()
    {
        // The length is the label's character count. A null label throws here, not in the
        // constructor.
        return new StringInStorage(Casts.toLong(label.length(), Casts.INT32), label);
    }

    /** 
     Initializes a new instance of the <see cref="StoreReferenceInfo"/> class.
     
     @param descriptor The descriptor.IFNDF object reference
     @param size The size.
     @param chunk The chunk.
     @param label The label.
     */
    public StoreReferenceInfo(ObjectHandle descriptor, long size, ByteArrayWrapper2 chunk, String label)
    {
        // All setters are private and the label is final, so the values passed here fix the
        // instance.
        setSize(size);
        setDescriptor(descriptor);
        // The argument is copied here and setChunk copies it again, so a null chunk throws
        // NullPointerException.
        setChunk(chunk.copy());
        this.label = label;
    }
}
