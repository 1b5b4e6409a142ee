package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/** 
 File chunk reference with position format 0 and length format 0.
 */
public class FileChunkReferenceSmall extends FileChunkReference {
    /** 
     Initializes a new instance of the <see cref="FileChunkReferenceSmall"/> class.
     
     @param offset The position offset.
     @param length The length.
     */
    public FileChunkReferenceSmall(long offset, long length)
    {
        // The offset keeps its full long value, but the length is narrowed to an unsigned 32-bit
        // value.
        super(PositionFormat.PositionFormatFactory.create((byte)0, offset), LengthFormat.LengthFormatFactory.create((byte)0, Casts.toUInt(length, Casts.UINT32)));
    }

    /** 
     Returns maximally valid <see cref="FileChunkReferenceSmall"/> structure.
     
     @return Maximally valid <see cref="FileChunkReferenceSmall"/> structure.
     */
    public static FileChunkReferenceSmall maxValue()
    {
        // -1L has every bit set, the largest offset when read as unsigned. The length is zero.
        return new FileChunkReferenceSmall(-1L, 0);
    }

    /** 
     Returns zero <see cref="FileChunkReferenceSmall"/> structure. (Fcrnull)
     
     @return Zero <see cref="FileChunkReferenceSmall"/> structure.
     */
    public static FileChunkReferenceSmall zeroValue()
    {
        // All-zero reference; isEmpty returns true for it.
        return new FileChunkReferenceSmall(0, 0);
    }
}
