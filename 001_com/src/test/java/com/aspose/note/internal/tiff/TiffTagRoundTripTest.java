package com.aspose.note.internal.tiff;

import com.aspose.note.internal.exif.ExifProperties;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.DataStreamFactory;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.makernote.MakerNoteParser;
import com.aspose.note.internal.tagvalues.AsciiStringValue;
import com.aspose.note.internal.tagvalues.LongArrayValue;
import com.aspose.note.internal.tagvalues.RationalArrayValue;
import com.aspose.note.internal.tagvalues.UnsignedShortArrayValue;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.*;

class TiffTagRoundTripTest {

    private static LongArrayValue longs(int tag, long... v) {
        LongArrayValue t = new LongArrayValue(tag);
        t.setLongs(v);
        return t;
    }

    private static UnsignedShortArrayValue shorts(int tag, int... v) {
        UnsignedShortArrayValue t = new UnsignedShortArrayValue(tag);
        t.setValues(v);
        return t;
    }

    /** Header, one directory (entries, then their out-of-line values), then the 3x2 grey strip. */
    private static byte[] writeTiff(int byteOrder, byte[] pixels) {
        RationalArrayValue res = new RationalArrayValue(282);
        res.setRationals(new FractionLong[]{new FractionLong(300, 1)});
        RationalArrayValue resY = new RationalArrayValue(283);
        resY.setRationals(new FractionLong[]{new FractionLong(300, 1)});
        AsciiStringValue software = new AsciiStringValue(305);
        software.setText("notes");
        // Entry 5 (tag 273, strip offsets) starts at 0, because the pixel offset is known only
        // after the value sizes are summed.
        TiffValue[] entries = {longs(256, 3), longs(257, 2), shorts(258, 8), shorts(259, 1), shorts(262, 1),
                longs(273, 0), shorts(277, 1), longs(278, 2), longs(279, pixels.length), res, resY,
                shorts(296, 2), software, shorts(297, 0, 1, 2)};
        // Out-of-line values follow the header (8), count (2), 14 entries of 12, and the
        // next-directory offset (4), so they start at 182.
        long dataStart = 8 + 2 + 12L * entries.length + 4, pixelStart = dataStart;
        // The pixels go after every out-of-line value. Entry 5 is then patched to pixelStart
        // before anything is written.
        for (TiffValue e : entries) {
            pixelStart += e.getLongValue();
        }
        ((LongArrayValue) entries[5]).setLongs(new long[]{pixelStart});

        MemoryStream ms = new MemoryStream();
        DataStream out = DataStreamFactory.create(ms, byteOrder);
        // Both byte order marks read the same either way, so writing the mark in the chosen order
        // is fine. 42 follows, then the first directory at offset 8.
        out.writeUInt16(byteOrder);
        out.writeUInt16(42);
        out.writeUInt32(8);
        out.writeUInt16(entries.length);
        long at = dataStart;
        for (TiffValue e : entries) {
            // Each entry is told where its value will land. This loop and the value loop below
            // must walk the entries in the same order.
            e.write(out, at);
            at += e.getLongValue();
        }
        // Next-directory offset 0: this is the only directory.
        out.writeUInt32(0);
        for (TiffValue e : entries) {
            out.writeBytes(new byte[(int) (e.getLongValue() - e.read(out))]);
        }
        // The pixels land at pixelStart, the offset stored in tag 273.
        out.writeBytes(pixels);
        return ms.toArray();
    }

    @Test
    void writtenDirectoryIsBaselineTiffInBothByteOrders() throws Exception {
        byte[] pixels = {0, 60, 120, (byte) 180, (byte) 240, 7};
        for (int order : new int[]{DataStreamFactory.LITTLE_ENDIAN, DataStreamFactory.BIG_ENDIAN}) {
            byte[] tiff = writeTiff(order, pixels);

            BufferedImage image = ImageIO.read(new ByteArrayInputStream(tiff));
            assertEquals(3, image.getWidth());
            assertEquals(2, image.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                assertEquals(pixels[i] & 0xFF, image.getRaster().getSample(i % 3, i / 3, 0));
            }

            DataStream in = DataStreamFactory.create(new MemoryStream(tiff), order);
            // Entry i sits at 8 + 2 + 12 * i; index 9 is the X resolution.
            in.seek(8 + 2 + 12 * 9, 0);
            FractionLong x = ((RationalArrayValue) TiffValue.readEntry(in)).getRationals()[0];
            assertEquals(300f, x.toFloat());
            // Index 12 is the software string, and index 13 is tag 297 with three SHORTs.
            in.seek(8 + 2 + 12 * 12, 0);
            assertEquals("notes", ((AsciiStringValue) TiffValue.readEntry(in)).getText());
            in.seek(8 + 2 + 12 * 13, 0);
            assertArrayEquals(new int[]{0, 1, 2}, ((UnsignedShortArrayValue) TiffValue.readEntry(in)).getValues());
        }
    }

    @Test
    void exifPropertiesPlaceTagsByDirectoryAndType() {
        ExifProperties exif = new ExifProperties();
        exif.setFNumber(new FractionLong(28, 10));
        exif.setPixelXDimension(640);
        exif.setPixelYDimension(70000);
        exif.setGpsLatitudeRef("N");

        assertEquals(0, exif.getEntriesAll().length);          // EXIF and GPS tags go to the EXIF directory
        assertEquals(4, exif.getExifEntries().length);
        assertEquals(2.8f, exif.getFNumber().toFloat(), 1e-6);
        assertEquals(70000, exif.getPixelYDimension());
        TiffValue[] tags = exif.getExifEntries();
        assertEquals(1, tags[0].getTagId());                     // ascending tag order: GPS 1 first
        assertEquals(3, tags[2].getType());                      // 640 fits a SHORT
        assertEquals(4, tags[3].getType());                      // 70000 needs a LONG
        exif.removeEntry(40962);
        assertEquals(0, exif.getPixelXDimension());
    }

    @Test
    void makerNoteOffsetsCountFromTheParentTiffUnlessModified() {
        // one RATIONAL entry (out of line) and one SHORT; the value sits right after the directory
        byte[] note = new byte[2 + 24 + 4 + 8];
        // The entry count is 2, little-endian.
        note[0] = 2;
        int base = 100;                                          // the note's offset in the camera's TIFF
        // Tag 1 is RATIONAL (type 5), count 1, with its value at offset 30 + base. Tag 2 is SHORT
        // (type 3), count 1, value 9 inline.
        byte[] entries = {1, 0, 5, 0, 1, 0, 0, 0, (byte) (30 + base), 0, 0, 0,
                2, 0, 3, 0, 1, 0, 0, 0, 9, 0, 0, 0};
        System.arraycopy(entries, 0, note, 2, entries.length);
        // The value at note offset 30 (2 + 24 + 4) is numerator 7 and denominator 2, so 3.5.
        note[30] = 7;
        note[34] = 2;

        // Unmodified, the offset 130 is read relative to the parent TIFF and still reaches note
        // offset 30.
        TiffValue[] camera = MakerNoteParser.parse(note, false);
        assertEquals(2, camera.length);
        assertEquals(3.5f, ((RationalArrayValue) camera[0]).getRationals()[0].toFloat());
        assertEquals(9, ((UnsignedShortArrayValue) camera[1]).getValues()[0]);

        // note[10] is the low byte of the first entry's offset (2-byte count + 8 bytes into the
        // entry).
        note[10] = 30;                                           // rewritten: offsets from the note itself
        assertEquals(3.5f, ((RationalArrayValue) MakerNoteParser.parse(note, true)[0]).getRationals()[0].toFloat());
        // Read as note-relative, offset 130 is past the 38-byte note, so only the SHORT entry
        // remains.
        note[10] = (byte) (30 + base);
        assertEquals(1, MakerNoteParser.parse(note, true).length); // a value outside the note is left out
    }
}
