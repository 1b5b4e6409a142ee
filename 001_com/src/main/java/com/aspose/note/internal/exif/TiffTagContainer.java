package com.aspose.note.internal.exif;

import com.aspose.note.internal.tagvalues.AsciiStringValue;
import com.aspose.note.internal.tagvalues.ByteArrayValue;
import com.aspose.note.internal.tagvalues.UndefinedValue;
import com.aspose.note.internal.tagvalues.LongArrayValue;
import com.aspose.note.internal.tagvalues.RationalArrayValue;
import com.aspose.note.internal.tagvalues.SignedLongArrayValue;
import com.aspose.note.internal.tagvalues.SignedRationalArrayValue;
import com.aspose.note.internal.tagvalues.SignedShortArrayValue;
import com.aspose.note.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.note.internal.tiff.Fraction;
import com.aspose.note.internal.tiff.FractionLong;
import com.aspose.note.internal.tiff.TiffValue;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The TIFF entries of an EXIF block, kept per directory: 0 is IFD0 (the main image), 1 is IFD1
 * (the thumbnail) and 2 the EXIF directory, which also holds the GPS tags. Index -1 stands for
 * IFD0 and IFD1 together. Each directory keeps its entries in ascending tag order, as TIFF
 * requires. Typed getters give null (or the default) when the tag is absent or has another type;
 * setters replace the tag, and a null value removes it.
 */
public class TiffTagContainer {
    private final ArrayList<TiffValue>[] directories;

    @SuppressWarnings("unchecked")
    public TiffTagContainer() {
        // Exactly three directories, so an ifd above 2 throws ArrayIndexOutOfBoundsException.
        directories = new ArrayList[]{new ArrayList<TiffValue>(), new ArrayList<TiffValue>(), new ArrayList<TiffValue>()};
    }

    /**
     * The entries of a directory; -1 gives those of IFD0 followed by those of IFD1.
     */
    protected TiffValue[] getIfdEntries(int ifd) {
        ArrayList<TiffValue> result = new ArrayList<TiffValue>();
        if (ifd < 0) {
            result.addAll(directories[0]);
            result.addAll(directories[1]);
        } else {
            // Copies into a new array, so changing the result leaves the stored lists untouched.
            result.addAll(directories[ifd]);
        }
        return result.toArray(new TiffValue[0]);
    }

    /**
     * Replaces the entries of a directory; -1 puts them all into IFD0 and empties IFD1.
     */
    protected void setIfdEntries(int ifd, TiffValue[] values) {
        // With -1 the entries go into IFD0's list and IFD1 is cleared too, so no old IFD1 entry
        // remains.
        ArrayList<TiffValue> list = directories[ifd < 0 ? 0 : ifd];
        list.clear();
        if (ifd < 0) {
            directories[1].clear();
        }
        if (values != null) {
            for (TiffValue value : values) {
                // Null entries are dropped rather than stored.
                if (value != null) {
                    list.add(value);
                }
            }
            // Ordered by TiffValue's compareTo. Duplicate tags among values are not removed here.
            Collections.sort(list);
        }
    }

    /**
     * The entry of a tag, looked up in IFD0, then the EXIF directory, then IFD1; null if absent.
     */
    protected TiffValue findEntry(int tag) {
        // IFD0 is searched first, so a tag present in both IFD0 and IFD1 gives IFD0's entry.
        for (int ifd : new int[]{0, 2, 1}) {
            for (TiffValue value : directories[ifd]) {
                if (value.getTagId() == tag) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Removes the tag from every directory.
     */
    protected void removeTag(int tag) {
        for (ArrayList<TiffValue> list : directories) {
            // Walks backwards so each removal does not shift entries still to be visited.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getTagId() == tag) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Stores the entry in directory ifd. With -1 it replaces the tag in the directory that holds
     * it, or goes to the directory the tag belongs to: GPS tags (below 254) and the EXIF tags
     * (from 33434 on, except the directory pointers and the ICC profile) to the EXIF directory,
     * the others to IFD0.
     */
    protected void setEntry(TiffValue value, int ifd) {
        int tag = value.getTagId();
        if (ifd < 0) {
            // The default directory comes from the tag number; for example, 100 and 40000 go to
            // the EXIF directory, while 282 and 34665 go to IFD0.
            ifd = tag < 254 || (tag >= 33434 && tag != 34665 && tag != 34675 && tag != 34853) ? 2 : 0;
            // An existing entry overrides the default. The loop does not stop, so the last
            // directory holding the tag wins.
            for (int i = 0; i < directories.length; i++) {
                for (TiffValue old : directories[i]) {
                    if (old.getTagId() == tag) {
                        ifd = i;
                        break;
                    }
                }
            }
        }
        // Clears the tag from every directory, so afterwards it exists only where it is inserted
        // below.
        removeTag(tag);
        ArrayList<TiffValue> list = directories[ifd];
        int index = 0;
        // Inserts before the first tag that is equal or larger, keeping the list in ascending
        // order.
        while (index < list.size() && list.get(index).getTagId() < tag) {
            index++;
        }
        list.add(index, value);
    }

    protected String getString(int tag) {
        TiffValue value = findEntry(tag);
        // An entry of any other type reads as null.
        return value instanceof AsciiStringValue ? ((AsciiStringValue) value).getText() : null;
    }

    protected void setString(int tag, String value, int ifd) {
        if (value == null) {
            removeTag(tag);
            return;
        }
        AsciiStringValue entry = new AsciiStringValue(tag);
        entry.setText(value);
        setEntry(entry, ifd);
    }

    /**
     * The first value of a SHORT, SSHORT, LONG or SLONG entry; defaultValue when there is none.
     */
    protected int getInt(int tag, int defaultValue) {
        long[] values = integers(findEntry(tag));
        // LONG values beyond the int range wrap in the cast.
        return values != null && values.length > 0 ? (int) values[0] : defaultValue;
    }

    /** Stored as one SHORT. */
    protected void setInt(int tag, int value, int ifd) {
        // Always stored as SHORT, while setLong stores a LONG.
        setIntArray(tag, new int[]{value}, ifd);
    }

    protected long getLong(int tag, long defaultValue) {
        long[] values = integers(findEntry(tag));
        return values != null && values.length > 0 ? values[0] : defaultValue;
    }

    /** Stored as one LONG. */
    protected void setLong(int tag, long value, int ifd) {
        LongArrayValue entry = new LongArrayValue(tag);
        entry.setLongs(new long[]{value});
        setEntry(entry, ifd);
    }

    protected int[] getIntArray(int tag) {
        long[] values = integers(findEntry(tag));
        if (values == null) {
            return null;
        }
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast wraps LONG values above 2^31 - 1.
            result[i] = (int) values[i];
        }
        return result;
    }

    /** Stored as SHORTs. */
    protected void setIntArray(int tag, int[] value, int ifd) {
        if (value == null) {
            removeTag(tag);
            return;
        }
        UnsignedShortArrayValue entry = new UnsignedShortArrayValue(tag);
        entry.setValues(value);
        setEntry(entry, ifd);
    }

    protected FractionLong getFractionLong(int tag) {
        FractionLong[] values = getFractionLongArray(tag);
        return values != null && values.length > 0 ? values[0] : null;
    }

    protected void setFractionLong(int tag, FractionLong value, int ifd) {
        // A null value removes the tag.
        setFractionLongArray(tag, value == null ? null : new FractionLong[]{value}, ifd);
    }

    protected FractionLong[] getFractionLongArray(int tag) {
        TiffValue value = findEntry(tag);
        // Only unsigned RATIONAL entries count here. Signed ones are read through getFraction.
        return value instanceof RationalArrayValue ? ((RationalArrayValue) value).getRationals() : null;
    }

    protected void setFractionLongArray(int tag, FractionLong[] value, int ifd) {
        if (value == null) {
            removeTag(tag);
            return;
        }
        RationalArrayValue entry = new RationalArrayValue(tag);
        entry.setRationals(value);
        setEntry(entry, ifd);
    }

    protected Fraction getFraction(int tag) {
        TiffValue value = findEntry(tag);
        if (value instanceof SignedRationalArrayValue) {
            Fraction[] values = ((SignedRationalArrayValue) value).getValues();
            return values != null && values.length > 0 ? values[0] : null;
        }
        return null;
    }

    protected void setFraction(int tag, Fraction value, int ifd) {
        if (value == null) {
            removeTag(tag);
            return;
        }
        SignedRationalArrayValue entry = new SignedRationalArrayValue(tag);
        entry.setValues(new Fraction[]{value});
        setEntry(entry, ifd);
    }

    /** A BYTE entry. */
    protected byte[] getBytes(int tag) {
        TiffValue value = findEntry(tag);
        return value instanceof ByteArrayValue ? ((ByteArrayValue) value).getBytes() : null;
    }

    protected void setBytes(int tag, byte[] value, int ifd) {
        if (value == null) {
            removeTag(tag);
            return;
        }
        ByteArrayValue entry = new ByteArrayValue(tag);
        entry.setBytes(value);
        setEntry(entry, ifd);
    }

    /** An UNDEFINED entry. */
    protected byte[] getUndefined(int tag) {
        TiffValue value = findEntry(tag);
        return value instanceof UndefinedValue ? ((UndefinedValue) value).getValues() : null;
    }

    protected void setUndefined(int tag, byte[] value, int ifd) {
        if (value == null) {
            removeTag(tag);
            return;
        }
        UndefinedValue entry = new UndefinedValue(tag);
        entry.setValues(value);
        setEntry(entry, ifd);
    }

    /** The values of an integer entry (SHORT, SSHORT, LONG, SLONG); null for other types. */
    private static long[] integers(TiffValue value) {
        if (value instanceof UnsignedShortArrayValue) {
            int[] v = ((UnsignedShortArrayValue) value).getValues();
            // SignedLongArrayValue holds ints, widened here with their sign kept.
            return v == null ? null : widen(v);
        }
        if (value instanceof SignedLongArrayValue) {
            int[] v = ((SignedLongArrayValue) value).getValues();
            return v == null ? null : widen(v);
        }
        if (value instanceof SignedShortArrayValue) {
            short[] v = ((SignedShortArrayValue) value).getValues();
            if (v == null) {
                return null;
            }
            long[] result = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                result[i] = v[i];
            }
            return result;
        }
        if (value instanceof LongArrayValue) {
            // LONG entries already hold longs and are returned as the entry gives them.
            return ((LongArrayValue) value).getLongs();
        }
        // Rational, byte, ASCII and undefined entries, and a missing entry, all give null.
        return null;
    }

    private static long[] widen(int[] values) {
        long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
