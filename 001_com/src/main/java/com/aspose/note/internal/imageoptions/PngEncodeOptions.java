/*
 * Carries PNG encoding settings: color type, interlacing, filter type, compression level 0 to 9
 * and bit depth, starting at color type 2 with 8-bit depth, filter 0 and level 6. Only
 * setCompressionLevel checks its argument; validateBitDepth checks bit depth and color type
 * together, and callers must run it themselves because no setter calls it. The copy constructor
 * takes every field of this class from the source after the base copy.
 */
package com.aspose.note.internal.imageoptions;

public class PngEncodeOptions extends com.aspose.note.internal.imageproc.ImageOptionsBase {
    private int colorType = 2;
    private boolean interlaced;
    private int filterType = 0;
    private int compressionLevel = 6;
    /**
     * Stored as a signed byte, so a value above 127 passed in through a cast reads back negative.
     */
    private byte bitDepth = 8;

    public PngEncodeOptions() {
    }

    /**
     * Bit depth and color type are copied without running validateBitDepth, so a copy of an
     * invalid combination stays invalid until that is called.
     */
    public PngEncodeOptions(PngEncodeOptions source) {
        super(source);
        this.compressionLevel = source.compressionLevel;
        this.colorType = source.getColorType();
        this.setFilterType(source.filterType);
        this.interlaced = source.interlaced;
        this.setCanvas(source.getCanvas());
        this.setBitDepth(source.getBitDepth());
    }

    public int getColorType() {
        return this.colorType;
    }

    public void setColorType(int value) {
        this.colorType = value;
    }

    public boolean isInterlaced() {
        return this.interlaced;
    }

    public void setInterlaced(boolean value) {
        this.interlaced = value;
    }

    public int getFilterType() {
        return this.filterType;
    }

    public void setFilterType(int value) {
        this.filterType = value;
    }

    public int getCompressionLevel() {
        return this.compressionLevel;
    }

    public void setCompressionLevel(int value) {
        // min(9, value) equals value only when value <= 9, and max(0, value) only when value >= 0:
        // 10 gives min 9 and -1 gives max 0, so both throw, while 0 through 9 pass.
        if (java.lang.Math.min(9, value) != value || java.lang.Math.max(0, value) != value) {
            throw new com.aspose.note.system.exceptions.ArgumentOutOfRangeException("value", "Compresion must be in 0-9 range.");
        }

        this.compressionLevel = value;
    }

    public byte getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(byte value) {
        this.bitDepth = value;
    }

    /**
     * Checks bitDepth against the PNG color type codes: 0 grayscale and 3 palette accept 1, 2, 4
     * or 8; 2 RGB, 4 grayscale with alpha and 6 RGBA accept only 8.
     */
    public void validateBitDepth() {
        switch (this.getColorType()) {
            case 0 : {
                if (com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 1 && com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 2 && com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 4 && com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 8) {
                    throw new com.aspose.note.internal.imagingexceptions.ImageProcessingException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                }

                break;
            }
            case 2 : {
                if (com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 8) {
                    throw new com.aspose.note.internal.imagingexceptions.ImageProcessingException("Bit depth of 8 bits are supported for RGB images.");
                }

                break;
            }
            case 3 : {
                if (com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 1 && com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 2 && com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 4 && com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 8) {
                    throw new com.aspose.note.internal.imagingexceptions.ImageProcessingException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                }

                break;
            }
            case 4 : {
                if (com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 8) {
                    throw new com.aspose.note.internal.imagingexceptions.ImageProcessingException("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                }

                break;
            }
            case 6 : {
                if (com.aspose.note.internal.Casts.unbox(Byte.valueOf(this.bitDepth), com.aspose.note.internal.Casts.BYTE) != 8) {
                    throw new com.aspose.note.internal.imagingexceptions.ImageProcessingException("Bit depth of 8 bits are supported for RGBA images.");
                }

                break;
            }
            // Any other color type, such as 1 or 5, throws ArgumentOutOfRangeException without a
            // message, whatever the bit depth.
            default :
                throw new com.aspose.note.system.exceptions.ArgumentOutOfRangeException();
        }
    }
}
