/*
 * Runs the dictionary side of LZW encoding over a flat int table and leaves bit packing to
 * emitCode in subclasses. startEncoding must run before encode, since entryCount stays -1 until
 * resetTable and encode rejects that. encode walks the table byte by byte and emits the current
 * prefix's code whenever a new string is added; finish emits the code of the pending prefix. The
 * first encode after startEncoding emits a clear code, and another clear code plus a table reset
 * follows once entryCount reaches the maximum code at MAX_CODE_BITS.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.system.exceptions.ArgumentNullException;

public abstract class LzwCompressorBase extends LzwCodec {
    private static final int MAX_CODES = 4095;

    protected LzwCompressorBase(com.aspose.note.internal.buffers.BufferProcessor bufferProcessor, int initialCodeSize, int bitsPerPixel) {
        super(initialCodeSize, bitsPerPixel);
        if (bufferProcessor == null) {
            throw new ArgumentNullException("bufferProcessor");
        }

        this.bufferProcessor = bufferProcessor;
    }

    protected com.aspose.note.internal.buffers.BufferProcessor getBufferProcessor() {
        return bufferProcessor;
    }

    public void startEncoding() {
        setCodeBits(getInitialCodeSize() + 1);
        // With initialCodeSize 2, clearCode2 is 4 and endCode2 is 5, so each row has 5 slots and
        // the four root rows start at 0, 5, 10 and 15.
        clearCode2 = 1 << getInitialCodeSize();
        endCode2 = clearCode2 + 1;
        resetTable();
        updateMaxCode();
        started = false;
    }

    public void finish(int value) {
        emitCode(table[prefixCode]);
    }

    public void encode(byte[] writeBuffer, int count) {
        if (writeBuffer == null) {
            throw new ArgumentNullException("values");
        }

        if (entryCount == -1) {
            throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");
        }

        int si = 0;

        if (count > 0) {
            if (!started) {
                emitCode(getClearCode());
                prefixCode = ((int) writeBuffer[0] & 255) * endCode2;
                si = 1;
                started = true;
            }

            while (si < count) {
                int currentCode = ((int) writeBuffer[si] & 255);

                // Slot 1 + byte of the current row holds the relative offset to that child row;
                // zero means no child, and stored offsets are never zero because each new row lies
                // beyond the slot that links to it.
                int foundIndex = prefixCode + currentCode + 1;

                if (table[foundIndex] != 0) {
                    prefixCode = foundIndex + table[foundIndex];
                } else {
                    int byteOffset = nextEntry - foundIndex;

                    table[foundIndex] = byteOffset;
                    // The new row's first slot stores its code; row positions and codes differ, so
                    // lookups read the code from this slot rather than from the row index.
                    table[nextEntry] = getFirstCode() + entryCount++;
                    nextEntry = (clearCode2 + entryCount) * endCode2;
                    emitCode(table[prefixCode]);

                    if (entryCount > getMaxCode()) {
                        increaseCodeBits();
                    }

                    if (getCodeBits() == MAX_CODE_BITS && entryCount == getMaxCode()) {
                        emitCode(getClearCode());
                        resetCodeBits();
                        resetTable();
                    }

                    prefixCode = currentCode * endCode2;
                }

                si++;
            }
        }
    }

    protected abstract void emitCode(int value);

    // Each table row is endCode2 slots wide: the code itself, followed by
    // the offsets to the child rows for every following byte value.
    private void resetTable() {
        if (table == null) {
            table = new int[MAX_CODES * endCode2];
        } else {
            ArrayUtils.clear(table, 0, table.length);
        }

        for (int i = 0; i < clearCode2; i++) {
            table[i * endCode2] = i;
        }

        entryCount = 0;
        nextEntry = clearCode2 * endCode2;
    }

    private int entryCount = -1;
    private int clearCode2;
    private int endCode2;
    private int[] table;
    private int nextEntry;
    private boolean started;
    private int prefixCode;

    private final com.aspose.note.internal.buffers.BufferProcessor bufferProcessor;
}
