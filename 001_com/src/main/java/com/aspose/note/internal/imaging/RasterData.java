/*
 * Copies the pixel buffer of locked bitmap data into its own array of stride times height bytes,
 * including any row padding. A pixel on row r therefore starts at offset r times stride. The
 * source bitmap can be unlocked right after construction.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.BufferPointer;

public class RasterData {
    private final byte[] pixels;
    private final int width;
    private final int height;
    private final int stride;

    public RasterData(LockedBitmapData data){
        width = data.getWidth();
        height = data.getHeight();
        stride = data.getStride();
        int bytes = data.getStride() * data.getHeight();
        pixels = new byte[bytes];
        System.arraycopy(BufferPointer.from(data.getScan0()).toBytes(), 0, pixels, 0, bytes);
    }

    public byte[] getPixels(){
        return pixels;
    }
    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }
    public int getStride(){
        return stride;
    }
}
