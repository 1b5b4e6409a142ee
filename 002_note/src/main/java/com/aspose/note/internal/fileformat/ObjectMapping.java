package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.store.ObjectId;

/**
 * Contains object mapping.
 */
public class ObjectMapping {
    /**
     * Immutable record linking a source id to a target id and related ids; the references iterable
     * is stored as given, without a copy.
     */
    private final ObjectId source;
    private final ObjectId target;
    private final Iterable<ObjectId> references;

    public ObjectMapping(ObjectId source, ObjectId target, Iterable<ObjectId> references) {
        this.source = source;
        this.target = target;
        this.references = references;
    }

    /**
     * Gets the source identifier.
     *
     * @return The source identifier.
     */
    public final ObjectId getSource() {
        return source;
    }

    /**
     * Gets the target identifier.
     *
     * @return The target identifier.
     */
    public final ObjectId getTarget() {
        return target;
    }

    /**
     * Gets the collection of related object identifiers.
     *
     * @return The collections of identifiers.
     */
    public final Iterable<ObjectId> getReferences() {
        return references;
    }
}
