/*
 * Compresses and decompresses data through a stream wrapper chosen by a method code: 0 selects
 * DeflateStream and 1 selects ZlibStream. The mode argument is 0 to compress and 1 to decompress.
 * Byte-array entry points wrap their input in a MemoryStream, delegate to the stream versions, and
 * dispose the temporary stream in finally. The writers return how far the destination position
 * advanced.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.compression.DeflateStream;
import com.aspose.note.internal.compression.ZlibStream;
import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class CompressionHelper {
    private CompressionHelper() {
    }

    public static byte[] decompressRange(byte[] data, int offset, int size) {
        MemoryStream stream = new MemoryStream(data);
        try {
            return decompressStream(stream, offset, size);
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    /**
     * size is passed as the method code, so it must be 0 or 1, or InvalidOperationException is
     * thrown. offset only sets the initial capacity of the result buffer, and 0 means the input
     * stream's length.
     */
    public static byte[] decompressStream(ByteStream data, int offset, int size) {
        if (offset == 0) offset = (int) data.getLength();
        MemoryStream result = new MemoryStream(offset);
        ByteStream decompressed = createCompressionStream(size, data, 1 /*decompress*/);
        try {
            CommonUtils.copyStream(decompressed, result);
        } finally {
            if (decompressed != null) decompressed.dispose();
        }

        return result.toArray();
    }

    public static byte[] compressBytes(byte[] data, int method) {
        MemoryStream stream = new MemoryStream(data);
        try {
            return compressToBytes(stream, method);
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    public static byte[] compressToBytes(ByteStream data, int method) {
        MemoryStream result = new MemoryStream();
        try {
            writeCompressed(data, result, method);
            return result.toArray();
        } finally {
            if (result != null) result.dispose();
        }
    }

    /**
     * Returns the number of bytes written to dst, measured as the position after minus the
     * position before. The end position is read only after the compression stream is disposed, so
     * any output written on dispose is counted.
     */
    public static int writeCompressed(ByteStream src, ByteStream dst, int method) {
        int start = (int) dst.getPosition();
        ByteStream compression = createCompressionStream(method, dst, 0 /*compress*/);
        try {
            CommonUtils.copyStream(src, compression);
        } finally {
            if (compression != null) compression.dispose();
        }

        int end = (int) dst.getPosition();
        return end - start;
    }

    /**
     * Uses the same measurement as writeCompressed, but writes length bytes of data from start
     * instead of copying a stream.
     */
    public static int writeCompressedBytes(byte[] data, int start, int length, ByteStream dst, int method) {
        int offset = (int) dst.getPosition();
        ByteStream compression = createCompressionStream(method, dst, 0 /*compress*/);
        try {
            compression.write(data, start, length);
        } finally {
            if (compression != null) compression.dispose();
        }

        int position = (int) dst.getPosition();
        return position - offset;
    }

    /**
     * Any method other than 0 or 1 throws InvalidOperationException before a stream is created.
     */
    private static ByteStream createCompressionStream(int method, ByteStream data, int mode) {
        switch (method) {
            case 0:
                return new DeflateStream(data, mode, true);
            case 1:
                return new ZlibStream(data, mode, true);
            default:
                throw new InvalidOperationException("Unknown compression method specified.");
        }
    }
}
