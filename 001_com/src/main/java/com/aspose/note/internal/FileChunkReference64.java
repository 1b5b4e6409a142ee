package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/** 
 File chunk reference with position format 1 and length format 0.
 */
public class FileChunkReference64 extends FileChunkReference {
    /** 
     Initializes a new instance of the <see cref="FileChunkReference64"/> class.
     
     @param offset The position offset.
     @param length The length.
     */
    public FileChunkReference64(long offset, long length)
    {
        // Offset and length are narrowed to unsigned 32-bit values, so larger inputs do not
        // survive in this format.
        super(PositionFormat.PositionFormatFactory.create((byte)1, Casts.toUInt(offset, Casts.UINT32)), LengthFormat.LengthFormatFactory.create((byte)0, Casts.toUInt(length, Casts.UINT32)));
    }

    /** 
     Returns maximally valid <see cref="FileChunkReference64"/> structure.
     
     @return Maximally valid <see cref="FileChunkReference64"/> structure.
     */
    public static FileChunkReference64 maxValue()
    {
        // 4294967295 is the largest unsigned 32-bit value, the highest offset this format can hold
        // after the narrowing in the constructor.
        return new FileChunkReference64(4294967295L, (long)0);
    }

    /** 
     Returns zero <see cref="FileChunkReference64"/> structure. (Fcr="null")
     
     @return Zero <see cref="FileChunkReference64"/> structure.
     */
    public static FileChunkReference64 zeroValue()
    {
        // All-zero reference; isEmpty returns true for it.
        return new FileChunkReference64((long)0, (long)0);
    }
}
