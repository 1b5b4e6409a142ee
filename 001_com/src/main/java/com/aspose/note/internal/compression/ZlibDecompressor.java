/*
 * Inflates deflate data taken from a buffer reader, either raw or inside a zlib wrapper. Each
 * decompress call reads one buffer from the source and builds a fresh memory stream and
 * InflateDecoder over it, so that buffer must hold a complete stream: for wrapped data, the
 * two-byte header, the compressed data and the four-byte Adler-32 trailer. Source read failures
 * come back as a failed result, while malformed headers, short header or trailer reads and
 * checksum mismatches throw. read adapts the result to a NullableInt.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.NullableInt;
import com.aspose.note.internal.imageproc.OperationResult;
import com.aspose.note.internal.imageproc.TaskResult;
import com.aspose.note.system.exceptions.IO.EndOfStreamException;

public class ZlibDecompressor {
    /**
     * Entry i is 256 << i, the window size that a CINFO value of i selects.
     */
    private static final int[] WINDOW_SIZES = new int[]{256, 512, 1024, 2048, 4096, 8192, 16384, 32768};

    public ZlibDecompressor(com.aspose.note.internal.buffers.BufferReader bufferReader, boolean zlibWrapped) {
        this.source = bufferReader;
        this.zlibWrapped = zlibWrapped;
    }

    public boolean isDictionaryPresent() {
        return dictionaryPresent;
    }

    public boolean isDictionaryAllowed() {
        return allowDictionary;
    }

    public void reset() {
    }

    /**
     * Decompresses the next buffer of the source into buffer (as decompress): the result holds the
     * number of bytes written, or no value when the data ended before the stream was complete.
     */
    public TaskResult<NullableInt> read(byte[] buffer, int readOffset, int readCount) {
        OperationResult decompressed = decompress(buffer, readOffset, readCount);
        NullableInt result = new NullableInt();
        // A failed result maps to no value and 0; a successful one keeps the inflated byte count.
        result.hasValue = decompressed.succeeded;
        result.value = decompressed.succeeded ? decompressed.value : 0;
        return TaskResult.of(result);
    }

    public OperationResult decompress(byte[] buffer, int readOffset, int readCount) {
        // The source is read exactly once per call.
        com.aspose.note.internal.imageproc.BufferReadResult readResult = source.read().getResult();
        if (readResult.status != 0) {
            OperationResult result = new OperationResult();
            result.succeeded = false;
            result.error = readResult.error;
            return result;
        }

        // No decoder state survives between calls; a new stream and decoder are built over just
        // this buffer.
        inputStream = new StreamContainer(new com.aspose.note.internal.io.MemoryStream(readResult.buffer, 0, readResult.length));
        inflater = new InflateDecoder(inputStream);
        inflater.initialize();

        return zlibWrapped ? readZlibHeader(buffer, readOffset, readCount) : inflateRaw(buffer, readOffset, readCount);
    }

    private OperationResult readZlibHeader(byte[] buffer, int readOffset, int readCount) {
        // The checksum starts over for each call, so it covers only the bytes this call inflates.
        adler = Adler32.INITIAL;

        int readed = inputStream.read(headerBuffer, 0, 2);
        if (readed != 2) {
            throw new EndOfStreamException("Can't read the header bytes.");
        }

        int firstByte = com.aspose.note.internal.Casts.toInt32(headerBuffer[0], com.aspose.note.internal.Casts.BYTE);
        // The first byte is CMF: its low four bits are the method and its high four bits are
        // CINFO.
        byte cm = com.aspose.note.internal.Casts.toByte(firstByte & 15, com.aspose.note.internal.Casts.INT32);
        byte cinfo = com.aspose.note.internal.Casts.toByte((firstByte & 240) >> 4, com.aspose.note.internal.Casts.INT32);

        int secondByte = com.aspose.note.internal.Casts.toInt32(headerBuffer[1], com.aspose.note.internal.Casts.BYTE);
        // FDICT is bit 5 (value 16) of the second byte, FLG.
        byte fdict = com.aspose.note.internal.Casts.toByte((secondByte & 16) >> 4, com.aspose.note.internal.Casts.INT32);
        // The two bytes read as a big-endian number must be a multiple of 31; e.g. 0x78 0x9C gives
        // 30876 = 31 * 996, which passes.
        if (((firstByte << 8) | secondByte) % 31 != 0) {
            throw new com.aspose.note.system.exceptions.InvalidOperationException("DeflateCompressorException: Check bits for CMF and FLG error");
        }

        dictionaryPresent = com.aspose.note.internal.Casts.toInt32(fdict, com.aspose.note.internal.Casts.BYTE) > 0;
        // allowDictionary starts true, so a set FDICT bit only records dictionaryPresent here.
        if (dictionaryPresent && !allowDictionary) {
            throw new com.aspose.note.system.exceptions.NotSupportedException("Preset dictionary not supported.");
        }

        OperationResult result = new OperationResult();

        switch (com.aspose.note.internal.Casts.toInt32(cm, com.aspose.note.internal.Casts.BYTE)) {
            case 8: {
                // CINFO above 7 would mean a window larger than 32768 bytes, and it is rejected
                // before indexing WINDOW_SIZES.
                if (com.aspose.note.internal.Casts.toInt32(cinfo, com.aspose.note.internal.Casts.BYTE) > 7) {
                    throw new com.aspose.note.system.exceptions.InvalidOperationException("DeflateCompressorException: Window size value must be less than or equal to 7.");
                }

                int windowSize = WINDOW_SIZES[com.aspose.note.internal.Casts.toInt32(cinfo, com.aspose.note.internal.Casts.BYTE)];

                int readLength;
                // The length passed is readCount minus readOffset, so readCount works as an end
                // position in buffer rather than a count.
                readLength = inflater.inflate(buffer, readOffset, readCount - readOffset);

                // If the decoder has not reached the end of the deflate data, the call fails
                // without reading the trailer, and result.value is not set here.
                if (inflater.isFinished()) {
                    adler = Adler32.update(adler, buffer, readOffset, readLength);
                    result.value = readLength;

                    // The trailer directly follows the deflate data in the same buffer.
                    readed = inputStream.read(headerBuffer, 0, 4);
                    if (readed != 4) {
                        throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                    }

                    // The stored checksum is big-endian.
                    boolean adlerBigEnd =
                            com.aspose.note.internal.Casts.toUInt32(com.aspose.note.internal.Casts.toUInt32(adler, com.aspose.note.internal.Casts.UINT32) & 0xFFL, com.aspose.note.internal.Casts.UINT32) == com.aspose.note.internal.Casts.toInt32(headerBuffer[3], com.aspose.note.internal.Casts.BYTE) &&
                                    com.aspose.note.internal.Casts.toUInt32(com.aspose.note.internal.Casts.toUInt32(com.aspose.note.internal.Casts.toUInt32(adler, com.aspose.note.internal.Casts.UINT32) >> 8, com.aspose.note.internal.Casts.UINT32) & 0xFFL, com.aspose.note.internal.Casts.UINT32) == com.aspose.note.internal.Casts.toInt32(headerBuffer[2], com.aspose.note.internal.Casts.BYTE) &&
                                    com.aspose.note.internal.Casts.toUInt32(com.aspose.note.internal.Casts.toUInt32(com.aspose.note.internal.Casts.toUInt32(adler, com.aspose.note.internal.Casts.UINT32) >> 16, com.aspose.note.internal.Casts.UINT32) & 0xFFL, com.aspose.note.internal.Casts.UINT32) == com.aspose.note.internal.Casts.toInt32(headerBuffer[1], com.aspose.note.internal.Casts.BYTE) &&
                                    com.aspose.note.internal.Casts.toUInt32(com.aspose.note.internal.Casts.toUInt32(com.aspose.note.internal.Casts.toUInt32(adler, com.aspose.note.internal.Casts.UINT32) >> 24, com.aspose.note.internal.Casts.UINT32) & 0xFFL, com.aspose.note.internal.Casts.UINT32) == com.aspose.note.internal.Casts.toInt32(headerBuffer[0], com.aspose.note.internal.Casts.BYTE);

                    if (!adlerBigEnd) {
                        throw new com.aspose.note.system.exceptions.InvalidOperationException("DeflateCompressorException: Incorrect checksum.");
                    }

                    result.succeeded = true;
                } else {
                    result.succeeded = false;
                }

                break;
            }
            // CM 15 is reserved by the zlib format; any other value besides 8 is rejected as well.
            case 15:
                throw new com.aspose.note.system.exceptions.NotSupportedException("CM (Compression method) = 15 is reserved.");
            default:
                throw new com.aspose.note.system.exceptions.InvalidOperationException("DeflateCompressorException: Unknown compression method.");
        }

        return result;
    }

    private OperationResult inflateRaw(byte[] buffer, int readOffset, int readCount) {
        OperationResult result = new OperationResult();
        // Raw mode has no header or trailer to check and reports success whether or not the
        // decoder reached the end of the data.
        result.value = inflater.inflate(buffer, readOffset, readCount - readOffset);
        result.succeeded = true;
        return result;
    }

    private long adler;

    private byte[] headerBuffer = new byte[4];

    private StreamContainer inputStream;
    private InflateDecoder inflater;

    private final com.aspose.note.internal.buffers.BufferReader source;
    private final boolean zlibWrapped;

    private boolean dictionaryPresent;
    private boolean allowDictionary = true;
}
