package com.aspose.note.internal.makernote;

import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.DataStreamFactory;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.ArrayList;

/**
 * Reads the EXIF maker note (tag 37500) as the TIFF directory most cameras store there. A note that
 * starts with a vendor name followed by its own TIFF header ("II*\0" or "MM\0*") is read from that
 * header, in its byte order. Otherwise the directory starts at the first byte, in the byte order
 * that gives a plausible entry count. Cameras give value offsets from the start of the whole TIFF
 * stream the note was cut from: for an unmodified note the start is found from the lowest value
 * offset, which cameras place right after the directory. A modified note was written again with
 * offsets from its own first byte. Entries whose values can't be read are left out.
 */
public final class MakerNoteParser {
    // bytes per value of the TIFF field types 1..13
    private static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8, 4};

    private MakerNoteParser() {
    }

    public static TiffValue[] parse(byte[] data, boolean modified) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        int header = findTiffHeader(data);
        if (header >= 0) {
            // The copy starts at the header, because the note's offsets count from that header.
            byte[] body = new byte[data.length - header];
            System.arraycopy(data, header, body, 0, body.length);
            boolean little = body[0] == 'I';
            // The first-directory offset is the 4 bytes after the byte-order mark; an offset past
            // the end gives no entries.
            long ifd = readUInt(body, 4, 4, little);
            return ifd < body.length ? readDirectory(body, (int) ifd, little, 0) : new TiffValue[0];
        }

        Boolean little = null;
        // Little-endian is tried first, so a count that is plausible both ways is read
        // little-endian.
        if (plausibleCount(data, true)) {
            little = Boolean.TRUE;
        } else if (plausibleCount(data, false)) {
            little = Boolean.FALSE;
        }
        if (little == null) {
            return new TiffValue[0];
        }

        // A modified note's offsets already count from its own first byte, so no shift is needed.
        int shift = modified ? 0 : offsetBase(data, little);
        return readDirectory(data, 0, little, shift);
    }

    private static int findTiffHeader(byte[] data) {
        // Only the first 17 positions are searched. 8 bytes must follow each one, for the
        // byte-order mark and the directory offset.
        for (int i = 0; i + 8 <= data.length && i <= 16; i++) {
            if ((data[i] == 'I' && data[i + 1] == 'I' && data[i + 2] == 42 && data[i + 3] == 0)
                    || (data[i] == 'M' && data[i + 1] == 'M' && data[i + 2] == 0 && data[i + 3] == 42)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean plausibleCount(byte[] data, boolean little) {
        if (data.length < 2) {
            return false;
        }
        long count = readUInt(data, 0, 2, little);
        // A zero count is rejected. Each entry takes 12 bytes after the 2-byte count, so a count
        // of 5 needs at least 62 bytes.
        return count > 0 && 2 + count * 12 <= data.length;
    }

    /**
     * How far the offsets in the note run ahead of the positions in it: the lowest value offset
     * less the end of the directory (and of its zero next-directory link, when there is one).
     */
    private static int offsetBase(byte[] data, boolean little) {
        int count = (int) readUInt(data, 0, 2, little);
        int end = 2 + count * 12;
        if (end + 4 <= data.length && readUInt(data, end, 4, little) == 0) {
            end += 4;
        }
        long lowest = Long.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            int entry = 2 + i * 12;
            int type = (int) readUInt(data, entry + 2, 2, little);
            // Values of 4 bytes or less sit in the entry itself, so only larger ones carry an
            // offset. Unknown types count as size 0.
            long size = type < TYPE_SIZES.length ? TYPE_SIZES[type] * readUInt(data, entry + 4, 4, little) : 0;
            if (size > 4) {
                lowest = Math.min(lowest, readUInt(data, entry + 8, 4, little));
            }
        }
        // no out-of-line value, or offsets that already count from the note (or can't be placed)
        if (lowest == Long.MAX_VALUE || lowest <= end || lowest - end > (1 << 24)) {
            return 0;
        }
        // Example: a count of 3 ends the directory at 38, or at 42 with a zero link. A lowest
        // offset of 1042 then gives a shift of 1000.
        return (int) (lowest - end);
    }

    /**
     * Reads the directory at position ifd of data; shift bytes are put before the data so that the
     * value offsets of the entries land on their values.
     */
    private static TiffValue[] readDirectory(byte[] data, int ifd, boolean little, int shift) {
        byte[] buffer = data;
        // Putting shift bytes in front lets offsets counted from the original stream index the
        // buffer unchanged.
        if (shift > 0) {
            buffer = new byte[shift + data.length];
            System.arraycopy(data, 0, buffer, shift, data.length);
        }
        DataStream stream = DataStreamFactory.create(new MemoryStream(buffer, false),
                little ? DataStreamFactory.LITTLE_ENDIAN : DataStreamFactory.BIG_ENDIAN);
        int start = shift + ifd;
        // A buffer too short to hold the count gives no entries.
        if (start + 2 > buffer.length) {
            return new TiffValue[0];
        }
        stream.seek(start, 0);
        int count = stream.readUInt16();
        ArrayList<TiffValue> entries = new ArrayList<TiffValue>();
        // Reading stops at the last entry that lies wholly inside the buffer, whatever the count
        // says.
        for (int i = 0; i < count && start + 2 + (i + 1) * 12 <= buffer.length; i++) {
            stream.seek(start + 2 + i * 12, 0);
            try {
                entries.add(TiffValue.readEntry(stream));
            } catch (ImageProcessingException e) {
                // the value lies outside the note: the entry is left out
            }
        }
        return entries.toArray(new TiffValue[0]);
    }

    private static long readUInt(byte[] data, int offset, int size, boolean little) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            // Little-endian reads from the last byte back, so the most significant byte is shifted
            // in first: 01 02 gives 0x0201.
            int k = little ? offset + size - 1 - i : offset + i;
            value = (value << 8) | (data[k] & 0xFF);
        }
        return value;
    }
}
