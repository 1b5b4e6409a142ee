/*
 * Table of key/value pairs, both held in longs and kept in insertion order. addEntry appends a
 * pair and counts entries whose key is 1 as markers, and findValue looks up a key. toBytes
 * serializes every pair, and getSize reports the byte size from the entry count. contentEquals
 * compares two tables entry by entry, and most comparisons are made after a cast to unsigned
 * 32-bit.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.EntryBase;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class RunTable implements BinaryConvertible, Copyable<RunTable>
{
    /**
     * Duplicate keys are allowed. toBytes and contentEquals both follow insertion order.
     */
    private List<RunEntry> entries = new List<RunEntry>();
    /**
     * Counts the entries added with key 1, compared after the UINT32 cast. It is only ever
     * incremented.
     */
    private long markerCount;

    public long getMarkerCount()
    {
        return markerCount;
    }

    private void setMarkerCount(long value)
    {
        markerCount = value;
    }

    @Override
    public long getSize()
    {
        // Entry count times ENTRY_SIZE (8), computed as unsigned 32-bit. For example, 3 entries
        // give 24.
        return Casts.castTo(Casts.castTo(Casts.castTo(entries.size(), Casts.INT32), Casts.UINT32) * Casts.castTo(RunEntry.ENTRY_SIZE, Casts.UINT32), Casts.UINT32);
    }

    IGenericList<RunEntry> copyEntries()
    {
        // Hands out a new list built from the entries rather than the field itself.
        return new List<RunEntry>(entries);
    }

    public void addEntry(long key, long value)
    {
        if (Casts.castTo(Long.valueOf(key), Casts.UINT32) == 1L)
        {
            setMarkerCount(getMarkerCount() + 1);
        }

        entries.addItem(new RunEntry(key, value));
    }

    public long findValue(long key)
    {
        // Scans every entry and keeps the last match, so with duplicate keys the later value wins.
        // With no match it returns 0, which cannot be told apart from a stored 0.
        long result = (long)0;
        java.util.Iterator iterator = entries.iterator();
        while (iterator.hasNext())
        {
            RunEntry compPair = (RunEntry)iterator.next();
            if (Casts.castTo(Long.valueOf(compPair.key), Casts.UINT32) == Casts.castTo(Long.valueOf(key), Casts.UINT32))
            {
                result = compPair.value;
            }
        }

        return result;
    }

    @Override
    public byte[] toBytes()
    {
        // Emits key bytes then value bytes (4 each) for each entry, in insertion order. An empty table
        // gives an empty array.
        List<Byte> buffer = new List<Byte>();
        java.util.Iterator iterator = entries.iterator();
        while (iterator.hasNext())
        {
            RunEntry compPair = (RunEntry)iterator.next();
            buffer.addRange(ArrayConverter.toList(ArrayConverter.toArray(BitConverter.toBytes(compPair.key))));
            buffer.addRange(ArrayConverter.toList(ArrayConverter.toArray(BitConverter.toBytes(compPair.value))));
        }

        return CollectionHelper.<Byte>toByteArray(buffer);
    }

    public boolean contentEquals(RunTable runTable)
    {
        if (ObjectUtil.referenceEquals(runTable, null))
        {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, runTable))
        {
            return true;
        }

        // Tables differ unless both the entry count and the marker count agree. The entries are
        // then compared pairwise in order, so the same pairs in a different order are unequal.
        if ((entries.size() == runTable.entries.size()) && (Casts.castTo(Long.valueOf(getMarkerCount()), Casts.UINT32) == Casts.castTo(Long.valueOf(runTable.getMarkerCount()), Casts.UINT32)))
        {
            for (int i = 0; i < entries.size(); i++)
            {
                if (!(entries.get_Item(i).isSameAs(runTable.entries.get_Item(i).duplicate())))
                {
                    return false;
                }
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    static class RunEntry extends EntryBase implements Copyable<RunEntry>
    {
        private final static long KEY_SIZE = (long)4;
        private final static long VALUE_SIZE = (long)4;
        /**
         * KEY_SIZE plus VALUE_SIZE, which is 8.
         */
        public final static long ENTRY_SIZE = Casts.castTo(Casts.castTo(KEY_SIZE, Casts.UINT32) + Casts.castTo(VALUE_SIZE, Casts.UINT32), Casts.UINT32);
        public long key;
        public long value;

        public RunEntry()
        {
        }

        public RunEntry(long key, long value)
        {
            this.key = key;
            this.value = value;
        }

        /**
         * Compares key and value after the UINT32 cast, unlike equals, which compares the full
         * long fields.
         */
        public boolean isSameAs(RunEntry runEntry)
        {
            if ((Casts.castTo(Long.valueOf(key), Casts.UINT32) != Casts.castTo(Long.valueOf(runEntry.key), Casts.UINT32)) || (Casts.castTo(Long.valueOf(value), Casts.UINT32) != Casts.castTo(Long.valueOf(runEntry.value), Casts.UINT32)))
            {
                return false;
            }

            return true;
        }

        public void copyTo(RunEntry target)
        {
            // Overwrites both fields of target, so a null target throws.
            target.key = key;
            target.value = value;
        }

        public RunEntry duplicate()
        {
            return new RunEntry(key, value);
        }

        @Override
        public Object clone()
        {
            return duplicate();
        }

        private boolean matches(RunEntry runEntry)
        {
            return runEntry.key == key && runEntry.value == value;
        }

        @Override
        public boolean equals(Object other)
        {
            if (ObjectUtil.referenceEquals(null, other))
            {
                return false;
            }

            if (ObjectUtil.referenceEquals(this, other))
            {
                return true;
            }

            if (!(other instanceof RunEntry))
            {
                return false;
            }

            return matches((RunEntry)other);
        }

        public static boolean areEqual(RunEntry a, RunEntry b)
        {
            // Delegates to isSameAs, so a null a or b throws.
            return a.isSameAs(b);
        }

        @Override
        public Object Clone()
        {
            // Clone and CloneTo forward to duplicate and copyTo.
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object dst)
        {
            this.copyTo((RunEntry)dst);
        }

    }
}
