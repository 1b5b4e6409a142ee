package com.aspose.note.internal;

/** 
 File object data block.
 */
public class FileDataBlock {
    /** 
     File object data reference.
     */
    private ByteArrayWrapper2 chunkRef = new ByteArrayWrapper2();
    /** 
     File object data reference.
     * @return 
     */
    public ByteArrayWrapper2 getChunkRef() {
            return chunkRef.copy();}
    public void setChunkRef(ByteArrayWrapper2 value) {
            // The setter calls copy() on the argument, so a null value throws
            // NullPointerException.
            chunkRef = value.copy();}

    /** 
     File data.
     */
    private byte[] data;
    /** 
     File data.
     * @return 
     */
    public byte[] getData() {
            // Returns the stored array itself; writes into it change this block's data.
            return data;}
    public void setData(byte[] value) {
            data = value;}
}
