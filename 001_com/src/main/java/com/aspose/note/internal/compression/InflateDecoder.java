package com.aspose.note.internal.compression;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates raw deflate data read from a stream, run by java.util.zip.Inflater. Input is taken
 * one byte at a time, so the stream is left just after the compressed data (where a zlib
 * trailer follows).
 */
final class InflateDecoder {
    private final DataStream input;
    private Inflater inflater;
    private final byte[] one = new byte[1];

    InflateDecoder(DataStream input) {
        this.input = input;
    }

    void initialize() {
        // No zlib header or checksum is expected in the data.
        inflater = new Inflater(true);
    }

    /**
     * Inflates up to count bytes into buffer and returns how many were produced.
     */
    int inflate(byte[] buffer, int offset, int count) {
        // May return fewer than count, even 0, at the end of the data or of the source.
        int done = 0;
        try {
            while (done < count && !inflater.finished()) {
                int n = inflater.inflate(buffer, offset + done, count - done);
                done += n;
                if (n == 0) {
                    // Zero output while input is still held, or a dictionary wanted: a further
                    // byte cannot help, so stop.
                    if (inflater.needsDictionary() || !inflater.needsInput()) {
                        break;
                    }
                    // Single bytes keep Inflater from holding any byte past the compressed data.
                    if (input.read(one, 0, 1) <= 0) {
                        break;
                    }
                    inflater.setInput(one, 0, 1);
                }
            }
            // Output that exactly fills the buffer can leave the end-of-data code unread: read on
            // without producing output, so that isFinished holds and the stream is left at the trailer.
            while (done == count && !inflater.finished() && inflater.needsInput() && !inflater.needsDictionary()) {
                if (input.read(one, 0, 1) <= 0) {
                    break;
                }
                inflater.setInput(one, 0, 1);
                if (inflater.inflate(buffer, offset + done, 0) > 0) {
                    break;
                }
            }
        } catch (DataFormatException e) {
            // Corrupt data surfaces as InvalidOperationException.
            throw new InvalidOperationException("DeflateCompressorException: " + e.getMessage());
        }
        return done;
    }

    boolean isFinished() {
        return inflater.finished();
    }
}
