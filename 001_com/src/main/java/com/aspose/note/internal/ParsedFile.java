package com.aspose.note.internal;

import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents the parsed file model.
 */
public class ParsedFile implements
        Copyable<ParsedFile> {
    /**
     * All parts are final and set once by the constructor.
     */
    private final FileHeader header;
    private final RunTable logs;
    private final TransactionEntryList blocks;
    private final FileNodeList baseStore;
    private final FileNodeList objectStore;

    /**
     * Initializes a new instance of the <see cref="ParsedFile"/> class.
     * @param header The header.
     * @param logs The logs.
     * @param blocks The file data blocks.
     * @param baseStore The object store.
     * @param objectStore The object group root.
     */
    public ParsedFile(FileHeader header, RunTable logs, TransactionEntryList blocks, FileNodeList baseStore,
                      FileNodeList objectStore) {
        this.header = header;
        this.logs = logs;
        this.blocks = blocks;
        this.baseStore = baseStore;
        this.objectStore = objectStore;
    }

    /**
     * Gets the header.
     * @return The <see cref="FileHeader"/>.
     */
    public FileHeader getHeader() {
        return this.header;
    }

    /**
     * Gets the transaction log.
     * @return The RunTable.
     */
    public RunTable getLogs() {
        return this.logs;
    }

    /**
     * Gets the list of objects.
     * @return The <see cref="TransactionEntryList"/>.
     */
    public TransactionEntryList getBlocks() {
        return this.blocks;
    }

    /**
     * Gets the object store.
     * @return The <see cref="FileNodeList"/>.
     */
    public FileNodeList getObjectStore() {
        return this.objectStore;
    }

    /**
     * Gets the base store.
     * @return The <see cref="FileNodeList"/>.
     */
    public FileNodeList getBaseStore() {
        return this.baseStore;
    }

    /**
     * Determines whether the specified <see cref="ParsedFile"/> is equal to this instance.
     * @param other The other.
     * @return Result of comparison.
     */
    public boolean isEqualTo(ParsedFile other) {
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        // Header, logs and revision blocks must match in every case.
        boolean match = (getHeader().isSameAs(other.getHeader())) && (getLogs().contentEquals(other.getLogs())) &&
                (getBlocks().isEqualTo(other.getBlocks()));
        // The object store only counts when this header has an index root that is neither stp-only
        // nor empty. FileWriter uses the same test to decide whether to write it.
        if (!(getHeader().getIndexRoot().hasStpOnly() || getHeader().getIndexRoot().isEmpty())) {
            match = match && (getObjectStore().isEqual(other.getObjectStore()));
        }

        // The base store is always compared.
        return match && getBaseStore().isEqual(other.getBaseStore());
    }

    /**
     * Exports the current state of the parsed file model.
     *
     * @param output The output.
     */
    public void write(OutputStream output)
            throws IOException {
        // The writer builds the whole file in memory before anything goes to the output.
        FileWriter writer = new FileWriter(output);

        writer.write(this);
    }
}
