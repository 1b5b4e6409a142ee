/*
 * Pairs a ByteArrayWrapper2 named guid with a short index and compares by both. The wrapper goes
 * through copy() when it is stored and when it is returned, and setters are private, so both parts
 * are fixed at construction.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.Int16HexFormatter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;

public class FileReference {

    private ByteArrayWrapper2 guid = new ByteArrayWrapper2();
    private short index;

    public FileReference(ByteArrayWrapper2 guid, short index) {
        setGuid(guid.copy());
        setIndex(index);
    }

    public ByteArrayWrapper2 getGuid() {
        return guid.copy();
    }

    private void setGuid(ByteArrayWrapper2 guid) {
        this.guid = guid.copy();
    }

    public short getIndex() {
        return this.index;
    }

    private void setIndex(short index) {
        this.index = index;
    }

    private boolean sameAs(FileReference e) {
        return getGuid().equals(e.getGuid().copy()) && getIndex() == e.getIndex();
    }

    @Override
    public boolean equals(Object e) {
        if (ObjectUtil.referenceEquals(null, e)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, e)) {
            return true;
        }

        // Passes only when e's class is the same as, or a superclass of, this object's class.
        if (!ObjectUtil.getType(e).isAssignableFrom(ObjectUtil.getType(this))) {
            return false;
        }

        return sameAs((FileReference) e);
    }

    @Override
    public int hashCode() {
        // The guid hash times 397, XORed with the index hash, mixes both fields. References equal
        // on both fields get the same hash.
        return getGuid().hashCode() * 397 ^ Int16HexFormatter.getHashCode(getIndex());
    }

    @Override
    public String toString() {
        // Formats as index, colon, guid text; index 5 gives "5:" followed by the guid's text.
        return StringHelper.format("{0}:{1}", Casts.toText(Short.valueOf(getIndex())), Casts.toText(getGuid()));
    }
}
