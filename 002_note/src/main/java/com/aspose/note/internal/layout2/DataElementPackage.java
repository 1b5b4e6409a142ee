/*
 * Groups lists of ObjectIds and IdPairs with either raw bytes or a bare length. Two constructors
 * pick the form: one keeps the data and stores length 0, the other keeps a length and no data.
 * computeLength prefers the data when present, and matches, equals and hashCode all build on it,
 * so a data-backed package reports the size of its data regardless of the stored length.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

public class DataElementPackage extends ObjectSpaceElement implements Copyable<DataElementPackage>
{
    private final long length;
    private final byte[] data;
    private final ReadOnlyCollection<ObjectId> objectIds;
    private final ReadOnlyCollection<IdPair> idPairs;

    /**
     * Data-backed form: the length field is left at 0 because computeLength derives the length
     * from the data array.
     */
    public DataElementPackage(ObjectId[] objectIds, IdPair[] idPairs, byte[] data)
    {
        this.objectIds = new ReadOnlyCollection<>(ArrayFactory.wrap(objectIds));
        this.idPairs = new ReadOnlyCollection<>(ArrayFactory.wrap(idPairs));
        this.length = 0;
        this.data = data;
    }

    /**
     * Length-only form: data stays null, so computeLength falls back to the stored length.
     */
    public DataElementPackage(ObjectId[] objectIds, IdPair[] idPairs, long length)
    {
        this.objectIds = new ReadOnlyCollection<>(ArrayFactory.wrap(objectIds));
        this.idPairs = new ReadOnlyCollection<>(ArrayFactory.wrap(idPairs));
        this.length = length;
        data = null;
    }

    public final ReadOnlyCollection<ObjectId> getObjectIds()
    {
        return objectIds;
    }

    public final ReadOnlyCollection<IdPair> getIdPairs()
    {
        return idPairs;
    }

    public final long computeLength()
    {
        if (getData() != null)
        {
            // When data is present the length is derived from the data array's length, ignoring
            // the stored length field.
            return Casts.shiftRight(ArrayFactory.wrap(getData()).getLength(), Casts.INT64);
        }
        return length;
    }

    public final byte[] getData()
    {
        return data;
    }

    public final boolean matches(DataElementPackage other)
    {
        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }
        // All four parts must agree: the computed length, the data bytes, then the object id and
        // id pair collections, each compared through CollectionHelper.areEqual.
        return computeLength() == other.computeLength() &&
                CollectionHelper.areEqual(getData(), other.getData()) &&
                CollectionHelper.areEqual(getObjectIds(), other.getObjectIds()) &&
                CollectionHelper.areEqual(getIdPairs(), other.getIdPairs());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a
        // DataElementPackage; only then is the cast below valid.
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }
        return matches((DataElementPackage) obj);
    }

    @Override
    public int hashCode()
    {
        // Because * binds tighter than ^, this is (hash of length * 397) xor data hash; a
        // length-only package contributes 0 for data. The id collections are not hashed, which
        // still keeps equal packages at equal hashes.
        return LongHelper.hash(computeLength()) * 397 ^
                (getData() != null ? ArrayFactory.wrap(getData()).hashCode() : 0);
    }
}
