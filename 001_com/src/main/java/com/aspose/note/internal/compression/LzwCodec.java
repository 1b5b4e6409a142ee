/*
 * Holds the code-width bookkeeping shared by the LZW encoder and decoder. From the initial code
 * size it derives the clear, end and first table codes, and it tracks the current code width and
 * how many table entries fit in it. Subclasses call resetCodeBits after a clear code and
 * increaseCodeBits when the table fills the current width. onCodeBitsChanged and applyMaxCodeLimit
 * are hooks for subclasses.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * This class is the base implementation of Lzw decoding and encoding functions.
 * <br/>
 * <br/>
 * Maximum code bits supported by Lzw algorithm is 12
 * <br/>
 * Encoder and Decoder share the table size limited by 4096 dictionary entries.
 * <br/>
 * 
 */
abstract class LzwCodec 
{  
    public static final int MAX_SUB_BLOCK = 255;    
    public static final int MAX_CODE_BITS = 12;
    private int initialCodeSize;
    private final int clearCode;
    private final int endCode;
    private final int firstCode;
    private int codeBits;
    private final int reserved;
    private int maxCode;

    protected LzwCodec(int tableBitsSize, int reserved) {        
        // Accepted sizes are 1 to 8 bits; a size of 1 is promoted to 2.
        if (tableBitsSize > 8) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        }
        
        if (tableBitsSize < 1) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        }

        this.initialCodeSize = tableBitsSize;
        if (this.initialCodeSize == 1) {
            this.initialCodeSize = 2;
        }
        if (tableBitsSize + 1 > MAX_CODE_BITS) {
            throw new ArgumentOutOfRangeException("tableBitsSize", StringHelper.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{Casts.box(MAX_CODE_BITS)}));
        }
        if (this.initialCodeSize < 2)
        {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        }        
               
        // Codes start one bit wider than the literal size, since the clear code 1 << size needs
        // that extra bit. Example: size 8 gives clear 256, end 257, first table code 258 and 9-bit
        // codes.
        codeBits = this.initialCodeSize + 1;
        clearCode = 1 << this.initialCodeSize;
        endCode = clearCode + 1;
        firstCode = endCode + 1;
        // Stored and returned by getReserved only.
        this.reserved = reserved;
    }

    public int getReserved() {
        return this.reserved;
    }

    public int getEndCode() {
        return this.endCode;
    }

    public int getClearCode() {
        return this.clearCode;
    }

    public int getFirstCode() {
        return this.firstCode;
    }

    public int getInitialCodeSize() {
        return this.initialCodeSize;
    }

    protected int getCodeBits() {
        return this.codeBits;
    }

    /**
     * Rejects widths outside 2 to 12 bits and notifies subclasses only when the width actually
     * changes.
     */
    protected void setCodeBits(int value) {
        if (value > MAX_CODE_BITS) {
            throw new ArgumentOutOfRangeException("value", StringHelper.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{Casts.box(MAX_CODE_BITS)}));
        }
        if (value < 2) {
            throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
        }
        if (this.codeBits != value) {
            this.codeBits = value;
            this.onCodeBitsChanged();
        }   
        
    }

    /**
     * Stays 0 until resetCodeBits, increaseCodeBits or updateMaxCode runs.
     */
    protected int getMaxCode() {
        return this.maxCode;
    }

    protected void updateMaxCode() {
        // Number of table entries addressable at the current width once the first code is
        // subtracted. Example: 9 bits with first code 258 gives 512 - 258 = 254.
        maxCode = applyMaxCodeLimit((1 << getCodeBits()) - getFirstCode());
    }

    protected void resetCodeBits() {
        // Returns to the width the constructor chose; this is used after a clear code.
        int value = this.initialCodeSize + 1;
        if (value > MAX_CODE_BITS) {
            value = MAX_CODE_BITS;
        }
        setCodeBits(value);
        this.maxCode = applyMaxCodeLimit((1 << getCodeBits()) - getFirstCode());
    }

    /**
     * Identity here; subclasses may override it to lower the limit.
     */
    protected int applyMaxCodeLimit(int value) {
        return value;
    }

    protected void increaseCodeBits() {
        // Capped at 12 bits, so once at the cap maxCode stays at 4096 minus the first code, for
        // example 3838 with 8-bit literals.
        int value = codeBits + 1;
        if (value > MAX_CODE_BITS) {
            value = MAX_CODE_BITS;
        }
        setCodeBits(value);
        this.maxCode = applyMaxCodeLimit((1 << getCodeBits()) - getFirstCode());
    }

    protected void onCodeBitsChanged() {
    }
}
