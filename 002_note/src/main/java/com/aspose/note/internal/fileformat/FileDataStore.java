package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.io.ReadableStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.layout.StreamCodec;
import com.aspose.note.internal.store.Block;
import com.aspose.note.internal.store.ExtendedFileReference;
import com.aspose.note.internal.store.FileReference;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.ObjectSpaceStreamBase;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Contains FileData objects.
 */
public class FileDataStore {

    /**
     * Maps each object id to its file data reference; each id has at most one entry.
     */
    private final Dictionary<ObjectId, FileReference> fileDataByIdentifier;
    /**
     * Maps a stream object to the block holding its raw bytes, keyed by the block's kind.
     */
    private final Dictionary<ObjectSpaceStreamBase, Block> blobsByReference;

    //  True if content was decoded.
    private boolean isDecoded;

    /**
     * Starts empty and undecoded; the flag is set by a successful lookup of an extended reference,
     * or when the objects were read with the encryption key.
     */
    public FileDataStore() {
        // initialize fields
        this.fileDataByIdentifier = new Dictionary<ObjectId, FileReference>();
        this.blobsByReference = new Dictionary<ObjectSpaceStreamBase, Block>();
        setDecoded(false);
    }

    public final boolean getDecoded() {
        return isDecoded;
    }

    public void setDecoded(boolean value) {
        isDecoded = value;
    }

    /**
     * Tries to get a file data object by it's id.
     *
     * @param id     The id.
     * @param result The parse result.
     * @return True if file data was found, otherwise False.
     */
    public final boolean tryGetObject(ObjectId id, ParseResult[] result) {
        // Cleared first so every false return leaves the caller with null rather than a stale
        // result.
        result[0] = null;
        byte[] data;

        FileReference[] fileDataHolder = new FileReference[1];
        boolean fileDataMissing = !this.fileDataByIdentifier.tryGetValue(id, fileDataHolder);
        FileReference fileData = fileDataHolder[0];
        if (fileDataMissing) {
            return false;
        }

        // Two lookups are needed: id to reference, then the reference's stream object to its
        // block; missing either returns false.
        ObjectSpaceStreamBase fileObject = fileData.getFileObject();
        Block[] blobHolder = new Block[1];
        boolean blobMissing = !this.blobsByReference.tryGetValue(fileObject, blobHolder);
        Block blob = blobHolder[0];
        if (blobMissing) {
            return false;
        }

        data = blob.getData();

        // Plain references return the block bytes as they are; only extended references carry a
        // length-prefixed payload to decode.
        ExtendedFileReference extendedFileObject = Casts.as(fileData, ExtendedFileReference.class);
        if (extendedFileObject != null) {
            // Set before the empty-block check, so an extended reference with an empty block still
            // marks the store as decoded.
            this.setDecoded(true);

            if (blob.getData().length != 0) {
                ReadableStream stream = extendedFileObject.getStore().openStream(blob.getData(), blob.getData().length);
                try {
                    long length = StreamCodec.readLong(stream);
                    // The length is read as a 64-bit value but Java arrays are int-indexed, so
                    // anything negative or above Integer.MAX_VALUE is rejected as corrupt.
                    if (length < 0 || length > Integer.MAX_VALUE) {
                        throw ExceptionFactory.newFileCorrupted("Invalid File Data Object length");
                    }
                    data = new byte[(int) length];
                    stream.readInto(data, 0, (int) length);
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }
        }

        result[0] = new ParseResult();
        result[0].setHandle(id);
        result[0].setText(fileData.getName());
        result[0].setData(data);

        return true;
    }

    /**
     * Adds a blob or a file data object.
     */
    public final void add(Object item) {
        if (item instanceof Block) {
            addBlob((Block) item);
        } else {
            addFileData((FileReference) item);
        }
    }

    /**
     * Adds a blob.
     *
     * @param blob The blob.
     */
    public final void addBlob(Block blob) {
        // A second blob with the same kind is passed to addItem again; the outcome depends on that
        // dictionary's duplicate handling.
        this.blobsByReference.addItem(blob.getKind(), blob);
    }

    /**
     * Adds a file data object.
     *
     * @param fileData The file data object.
     */
    public final void addFileData(FileReference fileData) {
        FileReference[] existingHolder = new FileReference[1];
        boolean exists = this.fileDataByIdentifier.tryGetValue(fileData.getObjectId(), existingHolder);
        FileReference existingFileData = existingHolder[0];
        if (exists) {
            // A repeated id is accepted only if it points at the same stream object; the first
            // registration is kept and the duplicate discarded.
            if (!fileData.getFileObject().equals(existingFileData.getFileObject())) {
                throw ExceptionFactory.newFileCorrupted("Inconsistent reference to File Data Object");
            }
        } else {
            this.fileDataByIdentifier.addItem(fileData.getObjectId(), fileData);
        }
    }
}
