package com.aspose.note.internal.compression;

import com.aspose.note.internal.buffers.BufferReader;
import com.aspose.note.internal.imageproc.BufferReadResult;
import com.aspose.note.internal.imageproc.NullableInt;
import com.aspose.note.internal.imageproc.TaskResult;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.util.zip.Deflater;
import java.util.zip.Inflater;

import static org.junit.jupiter.api.Assertions.*;

class DeflateRoundTripTest {

    private static byte[] sample() {
        byte[] data = new byte[100_000];
        for (int i = 0; i < data.length; i++) {
            // % and / bind tighter than ^: a period-251 pattern xor'ed with a value that rises
            // every 1000 bytes, which compresses but is not trivial.
            data[i] = (byte) (i % 251 ^ i / 1000);
        }
        return data;
    }

    @Test
    void zlibStreamWritesStandardZlibAndReadsItBack() throws Exception {
        byte[] data = sample();
        MemoryStream packed = new MemoryStream();
        // Mode 0 writes compressed data here and mode 1 reads it back below.
        ZlibStream out = new ZlibStream(packed, 0, true);
        out.write(data, 0, 40_000);                 // several writes, larger than the buffer
        out.write(data, 40_000, data.length - 40_000);
        out.close();
        assertTrue(packed.getLength() < data.length);

        Inflater inflater = new Inflater();        // zlib header and Adler-32 as java.util.zip expects
        inflater.setInput(packed.toArray());
        // One spare byte, so getting back exactly data.length shows that the stream held no more.
        byte[] check = new byte[data.length + 1];
        assertEquals(data.length, inflater.inflate(check));
        assertTrue(inflater.finished());

        // Rewound so that the reading stream starts at the zlib header.
        packed.setPosition(0);
        ZlibStream in = new ZlibStream(packed, 1, true);
        byte[] back = new byte[data.length];
        int done = 0;
        int n;
        // A read may return fewer bytes than asked, so the loop runs until it returns 0 or less.
        while ((n = in.read(back, done, back.length - done)) > 0) {
            done += n;
        }
        assertEquals(data.length, done);
        assertArrayEquals(data, back);
    }

    @Test
    void deflateStreamWritesRawDeflate() throws Exception {
        byte[] data = sample();
        MemoryStream packed = new MemoryStream();
        DeflateStream out = new DeflateStream(packed, 0, true);
        out.write(data, 0, data.length);
        out.close();
        Inflater inflater = new Inflater(true);    // no zlib header
        // With nowrap, Inflater needs one extra dummy byte after the input, hence the copy one
        // byte longer.
        inflater.setInput(java.util.Arrays.copyOf(packed.toArray(), (int) packed.getLength() + 1));
        byte[] check = new byte[data.length];
        assertEquals(data.length, inflater.inflate(check));
        assertArrayEquals(data, check);
    }

    /**
     * Every call hands back the same buffer, cut to length bytes.
     */
    private static BufferReader source(byte[] data, int length) {
        return () -> {
            BufferReadResult r = new BufferReadResult();
            r.buffer = data;
            r.length = length;
            return TaskResult.of(r);
        };
    }

    @Test
    void zlibDecompressorReadsAWholeStreamAndFlagsACutOne() {
        byte[] data = sample();
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] packed = new byte[data.length];
        // packedLength counts only the bytes deflate wrote into this buffer.
        int packedLength = deflater.deflate(packed);

        byte[] out = new byte[data.length];
        NullableInt whole = new ZlibDecompressor(source(packed, packedLength), true).read(out, 0, out.length).getResult();
        assertTrue(whole.hasValue);
        assertEquals(data.length, whole.value);
        assertArrayEquals(data, out);

        // Half the compressed bytes: a cut stream gives no value rather than a short count.
        NullableInt cut = new ZlibDecompressor(source(packed, packedLength / 2), true)
                .read(new byte[data.length], 0, data.length).getResult();
        assertFalse(cut.hasValue);
    }
}
