/*
 * Storage element of type ElementTypes.dataElementFragment that carries a hash id, a fragment
 * index, a file chunk reference and the fragment's raw bytes. The chunk reference is defensively
 * copied on the way in and out; the byte array is stored and returned by reference.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.store.ObjectId;

public class DataElementFragment extends StorageElement
{
    private final long fragmentIndex;

    private final ObjectId hashId;

    private final FileChunkReference chunkReference;
    private final byte[] data;

    public DataElementFragment(
            ObjectSpaceVersion context,
            ObjectId id,
            ObjectId hashId,
            long fragmentIndex,
            FileChunkReference chunkReference,
            byte[] data)
    {
        super(ElementTypes.dataElementFragment, context, id);
        this.hashId = hashId;
        this.fragmentIndex = fragmentIndex;
        // chunkReference must be non-null, since copy is called on it; storing a copy keeps later
        // changes to the caller's object out of this fragment.
        this.chunkReference = chunkReference.copy();
        this.data = data;
    }

    public final ObjectId getHashId()
    {
        return hashId;
    }

    public final long getFragmentIndex()
    {
        return fragmentIndex;
    }

    public final FileChunkReference getChunkReference()
    {
        // Each call returns a fresh FileChunkReference with the same start and length.
        return chunkReference.copy();
    }

    public final byte[] getData()
    {
        return data;
    }
}
