package com.aspose.note.internal;

/** 
 File chunk reference with position format 0 and length format 1.
 */
public class FileChunkReferenceLarge extends FileChunkReference {
    /** 
     Initializes a new instance of the <see cref="FileChunkReferenceLarge"/> class.
     
     @param offset The position offset.
     @param length The length.
     */
    public FileChunkReferenceLarge(long offset, long length)
    {
        // Offset and length are passed as full longs, with no narrowing, unlike the 64 and Small
        // variants.
        super(PositionFormat.PositionFormatFactory.create((byte)0, offset), LengthFormat.LengthFormatFactory.create((byte)1, length));
    }

    /** 
     Returns maximally valid <see cref="FileChunkReferenceLarge"/> structure.
     
     @return Maximally valid <see cref="FileChunkReferenceLarge"/> structure.
     */
    public static FileChunkReferenceLarge maxValue()
    {
        // -1 has every bit set, which is the largest offset when the value is read as unsigned.
        return new FileChunkReferenceLarge(-1, 0);
    }

    /** 
     Returns zero <see cref="FileChunkReferenceLarge"/> structure. (Fcrnull)
     
     @return Zero <see cref="FileChunkReferenceLarge"/> structure.
     */
    public static FileChunkReferenceLarge zeroValue()
    {
        // All-zero reference; isEmpty returns true for it.
        return new FileChunkReferenceLarge(0, 0);
    }
}
