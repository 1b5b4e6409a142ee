/*
 * Rebuilds bytes from the LZW codes that a subclass supplies through readCode, writing at most
 * writeLimit bytes per decode call. Each table entry stores its last byte, its first byte, its
 * length minus one and the backward distance to its prefix entry. A string is therefore restored
 * by walking that chain from its end toward its start. When a string does not fit in the caller's
 * buffer, its remaining tail is remembered and written at the start of the next decode call. The
 * first call must meet a clear code, which sizes and resets the table.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.imageproc.ReadResult;

/**
 * Base LZW decoder. Subclasses supply the compressed codes through
 * {@link #readCode()}.
 * <br/>
 * 
 */
public abstract class LzwDecoder extends LzwCodec {

    /**
     * Indexed by code minus the first code; allocated on the first clear code.
     */
    private CodeEntry[] table;
    private int nextEntry;
    /**
     * Previous code in the numbering addEntry uses: values below literalLimit are literal bytes,
     * larger values are literalLimit plus a table index, and -1 means there has been none since
     * the last clear.
     */
    private int prevCode;
    /**
     * Table index and count of trailing bytes of a string that did not fit in the last output
     * buffer.
     */
    private int pendingCode;
    private int pendingLength;
    private int literalLimit;
    private boolean firstRead = true;
    
    protected LzwDecoder(int tableBitsSize, int reserved) {
        super(tableBitsSize, reserved);
    }     

    public void reset()
    {
    }
    
    private static CodeEntry[] createTable(int tableSize) {
        CodeEntry[] lst = new CodeEntry[tableSize];
        for (int i = 0; i < tableSize; i++) {
            lst[i] = new CodeEntry();
        }
        return lst;
    }    
        
    public ReadResult decode(byte[] buffer, int writeLimit) {
        
        String message = null;
        boolean result = true;
        int wordsRead = 0;
        if (firstRead) {
            // nextCode lets a subclass skip input until it finds a clear code; any first code
            // other than the clear or end code fails.
            ReadResult lastRead = nextCode().copy();
            if (!lastRead.success) {
                result = false;
                message = lastRead.message;
            } else {
                int code = lastRead.value;
                if (code == getClearCode()) {
                    resetCodeBits();
                    // Sized for every code up to 12 bits, for example 4096 - 258 = 3838 entries
                    // with 8-bit literals, so the table never grows.
                    table = LzwDecoder.createTable((1 << MAX_CODE_BITS) - getFirstCode());
                    nextEntry = 0;
                    prevCode = -1;
                    // Equals the clear code, so literal bytes keep their own values in the
                    // prevCode numbering.
                    literalLimit = 1 << getInitialCodeSize();
                } else if (code == getEndCode()) {
                    // An end code as the first code produces no output.
                    writeLimit = 0;
                } else {
                    result = false;
                    message = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
                }
            }
            firstRead = false;
        } else {
            int[] wordsRef = new int[1];
            wordsRef[0] = wordsRead;
            // Bytes left over from the previous call are written first, and wordsRead starts after
            // them.
            this.outputPending(buffer, wordsRef, writeLimit);  
            wordsRead = wordsRef[0];  
        }
        
        if (result) {            
            while (wordsRead < writeLimit) {                
                // Widens the codes once the table fills the current width, before reading the code
                // that may need the extra bit.
                if (nextEntry >= getMaxCode()) {
                    increaseCodeBits();
                }
                ReadResult lastRead = readCode().copy();
                if (!lastRead.success) {
                    result = false;
                    message = lastRead.message;
                    break;
                }
                int code = lastRead.value;
                if (code == getClearCode()) {
                    resetCodeBits();
                    prevCode = -1;
                    // Old entries are overwritten, because nextEntry restarts at 0.
                    nextEntry = 0;
                } else if (code == getEndCode()) {
                    break;
                } else if (code < getClearCode()) {                                        
                    byte op = Casts.toByte(code, Casts.INT32);
                    buffer[wordsRead++] = op;
                    int[] nextEntryRef = new int[1];
                    nextEntryRef[0] = nextEntry;
                    addEntry(op, table, nextEntryRef, this.prevCode, this.literalLimit);
                    nextEntry = nextEntryRef[0];
                    prevCode = code;
                } else {
                    int currentCode = code - getFirstCode();
                    // Known entry: its string is written, and the new entry is the previous string
                    // plus the first byte of that string.
                    if (currentCode < nextEntry) {
                        int[] wordsRef = new int[1];
                        wordsRef[0] = wordsRead;
                        byte op = outputEntry(currentCode, buffer, wordsRef, writeLimit);
                        wordsRead = wordsRef[0];
                        int[] nextEntryRef = new int[1];
                        nextEntryRef[0] = nextEntry;
                        addEntry(op, this.table, nextEntryRef, this.prevCode, this.literalLimit);
                        nextEntry = nextEntryRef[0];
                    }
                    else {
                        // Codes at or past nextEntry are all treated as the next entry. That entry
                        // is the previous string plus its own first byte; it is built first and
                        // then written. Example: after literal 'a', such a code yields "aa".
                        currentCode = nextEntry;
                        if (prevCode >= literalLimit) {
                            CodeEntry ce = table[prevCode - literalLimit].copy();
                            int[] nextEntryRef = new int[1];
                            nextEntryRef[0] = nextEntry;
                            addEntry(ce.op, this.table, nextEntryRef, this.prevCode, this.literalLimit);
                            nextEntry = nextEntryRef[0];
                        } else if (prevCode >= 0) {
                            int[] nextEntryRef = new int[1];
                            nextEntryRef[0] = nextEntry;
                            addEntry(Casts.toByte(prevCode, Casts.INT32), this.table, nextEntryRef, this.prevCode, this.literalLimit);
                            nextEntry = nextEntryRef[0];
                        } else {
                            // With no previous code there is nothing to extend, so decoding stops
                            // with an error.
                            result = false;
                            message = "The first compressed code is incorrect. String table is not created yet.";
                            break;
                        }
                        int[] wordsRef = new int[1];
                        wordsRef[0] = wordsRead;
                        outputEntry(nextEntry - 1, buffer, wordsRef, writeLimit);
                        wordsRead = wordsRef[0];
                    }
                    // Records the decoded entry in the combined numbering for the next addEntry.
                    prevCode = literalLimit + currentCode;
                }
            }
        }
        ReadResult ret = new ReadResult();
        ret.success = result;
        // value is the number of bytes written to buffer, including any pending tail written
        // first.
        ret.value = wordsRead;
        ret.message = message;
        return ret;        
    }

    protected ReadResult nextCode() {
        return readCode().copy();
    }

    protected abstract ReadResult readCode();

    /**
     * Does nothing once the table is full. For a table prefix, the distance makes the new index
     * minus value point back at that prefix. For a literal prefix, the distance points below index
     * 0, which ends the chain walk. Example: literal 97 added at index 0 gives value 98, and 0 -
     * 98 is negative.
     */
    private static void addEntry(byte bits, CodeEntry[] table, int[] nextEntry, int prevCode, int litLimit) {
        if (nextEntry[0] < table.length) {
            if (prevCode >= litLimit) {
                int prevInTable = prevCode - litLimit;
                CodeEntry d = table[prevInTable].copy();
                CodeEntry e = new CodeEntry();
                e.bits = bits;
                e.extra = d.extra + 1;
                e.value = nextEntry[0] - prevInTable;
                e.op = d.op;
                e.copyTo(table[nextEntry[0]++]);
            } else if (prevCode >= 0) {
                CodeEntry e = new CodeEntry();
                e.bits = bits;
                e.value = nextEntry[0] + prevCode + 1;
                e.extra = 1;
                e.op = Casts.toByte(prevCode, Casts.INT32);
                e.copyTo(table[nextEntry[0]++]);
            }
        }
    }

    /**
     * Writes the last pendingLength bytes of the pending string at the start of output, last byte
     * first, walking prefixes backward. If those bytes still exceed maxLimit, the excess tail is
     * skipped and its length becomes the new pendingLength for the following call. Example: 2
     * pending bytes and a limit of 8 fill output[1], then output[0], and report 2 bytes.
     */
    private void outputPending(byte[] output, int[] nextOutEntry, int maxLimit) {
        if (pendingLength > 0) {
            CodeEntry pe = table[pendingCode].copy();
            int l = 0;
            int tablePosition = pendingCode;
            while (pendingLength > maxLimit) {
                pendingLength--;
                tablePosition -= pe.value;
                l++;
                if (tablePosition < 0) {
                    break;
                }
                table[tablePosition].copyTo(pe);
            }
            nextOutEntry[0] = pendingLength - 1;
            while (nextOutEntry[0] >= 0) {
                output[nextOutEntry[0]--] = pe.bits;
                tablePosition -= pe.value;
                if (tablePosition < 0) {
                    break;
                }
                table[tablePosition].copyTo(pe);
            }
            nextOutEntry[0] = pendingLength;
            pendingLength = l;
        }
    }

/// <summary>
/// Outputs to the result the entry by the supplied code which represents sequence in code table.
/// </summary>
/// <param name="code">Code by which the sequence should be restored from the table</param>
/// <param name="output">Current decoding results</param>
/// <param name="nextOutEntry">Current output position</param>
/// <param name="maxLimit">Maximal capacity of the output</param>
/// <returns>The first character from the entry which has just been decoded</returns>
    private byte outputEntry(int code, byte[] output, int[] nextOutEntry, int maxLimit) {
        CodeEntry e = table[code].copy();
        // pos is where the string's last byte goes; the string's length is extra + 1.
        int pos = nextOutEntry[0] + e.extra;
        int l = e.extra + 1;
        // The string would cross maxLimit, so the bytes past the limit become pending, and the
        // chain is walked back past them without writing. Example: a 4-byte string at position 6
        // with limit 8 writes positions 6 and 7 and leaves 2 bytes pending.
        if (pos >= maxLimit) {
            pendingLength = pos - maxLimit + 1;
            l -= pendingLength;
            pendingCode = code;
            while (pos >= maxLimit) {
                pos--;
                code -= e.value;
                if (code < 0) {
                    break;
                }
                table[code].copyTo(e);                
            }
        } else {
            pendingLength = 0;
            output[pos--] = e.bits;
            code -= e.value;
        }
        while (code >= 0) {
            table[code].copyTo(e);            
            output[pos--] = e.bits;
            code -= e.value;
        }
        // The first byte comes from op, which every entry in the chain carries.
        output[nextOutEntry[0]] = e.op;
        nextOutEntry[0] += l;
        // Returned so that the caller can build the next entry from it.
        return e.op;
    }
}
