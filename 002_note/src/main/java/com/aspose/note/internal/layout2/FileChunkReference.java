/*
 * Immutable start and length pair for a span of a file, with value equality, an XML-like toString
 * and copying that builds a new instance. Both fields are final, so copy, clone and Clone return
 * equal but independent objects. isEmpty and isStartOnly classify a reference by which fields hold
 * the default long value.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.functional.BaseObject;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.globalization.FormatHelper;
import com.aspose.note.internal.text.StringBuilder;
import com.aspose.note.system.exceptions.NotImplementedException;

public class FileChunkReference extends BaseObject implements Copyable<FileChunkReference>
{
    private final long start;
    private final long length;

    public FileChunkReference()
    {
        start = 0;
        length = 0;
    }

    public FileChunkReference(long start, long length)
    {
        this.start = start;
        this.length = length;
    }

    public final long getStart()
    {
        return start;
    }

    public final long getLength()
    {
        return length;
    }

    /**
     * True only when both start and length equal the default long value, as with the no-argument
     * constructor.
     */
    public final boolean isEmpty()
    {
        return LongHelper.areEqual(getStart(), Casts.defaultValue(long.class)) &&
                LongHelper.areEqual(getLength(), Casts.defaultValue(long.class));
    }

    /**
     * True when start is set but length is the default value, for example start 512 with length 0.
     */
    public final boolean isStartOnly()
    {
        return !LongHelper.areEqual(getStart(), Casts.defaultValue(long.class)) &&
                LongHelper.areEqual(getLength(), Casts.defaultValue(long.class));
    }

    public final boolean matches(FileChunkReference other)
    {
        return LongHelper.areEqual(getStart(), other.getStart()) &&
                LongHelper.areEqual(getLength(), other.getLength());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }
        // Accepts any FileChunkReference instance, including subclasses, and compares start and
        // length through matches on a copy of the argument.
        return Casts.isInstance(obj, FileChunkReference.class) &&
                matches(Casts.cast(obj, FileChunkReference.class).copy());
    }

    @Override
    public int hashCode()
    {
        // Combines the two field hashes as (hash of start * 397) xor hash of length, matching the
        // two fields compared by matches.
        return (LongHelper.hash(getStart()) * 397) ^ LongHelper.hash(getLength());
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // {0} is the tag name and {1} the value, so ("Start", 5) produces a CRLF, then <Start>,
        // CRLF, a tab, 5, CRLF and </Start>; the invariant culture keeps number formatting
        // independent of locale.
        final String template = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
        builder.append(StringFormatter.format(
                FormatHelper.getInvariantCulture(),
                template,
                new Object[]{"Start", getStart()}));
        builder.append(StringFormatter.format(
                FormatHelper.getInvariantCulture(),
                template,
                new Object[]{"Length", getLength()}));
        // The two formatted parts are joined with builder.joinLines and wrapped in a
        // FileChunkReference element.
        return StringFormatter.format(
                FormatHelper.getInvariantCulture(),
                "<FileChunkReference>{0}\r\n</FileChunkReference>",
                new Object[]{builder.joinLines("\r\n", "\r\n\t")});
    }

    public void copyTo(FileChunkReference target)
    {
        throw new NotImplementedException();
    }

    public FileChunkReference copy()
    {
        // Builds a new instance from the same start and length.
        return new FileChunkReference(start, length);
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    public static boolean areEqual(FileChunkReference first, FileChunkReference second)
    {
        return first.matches(second);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((FileChunkReference) target);
    }
}
