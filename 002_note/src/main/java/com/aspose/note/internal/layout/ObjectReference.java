/*
 * Holds an object id together with an attribute node, an extent buffer, and locked and hidden
 * flags, which are set through chaining setters. Equality and hashing look only at the attributes,
 * the extent and the two flags, so two references with different ids but the same content compare
 * equal. getLastModifiedTime and getCells read that same extent and attribute node under other
 * names.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.store.ObjectId;

public class ObjectReference extends IdentifiedNode<ObjectId> {
    private final OutlineNode attributes;
    private Buffer extent;
    private boolean locked;
    private boolean hidden;

    public ObjectReference(ObjectId id) {
        super(7, id);
        attributes = new OutlineNode();
        extent = new Buffer();
    }

    public Buffer getExtent() {
        return extent.copy();
    }

    public ObjectReference setExtent(Buffer value) {
        extent = value.copy();
        return this;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public ObjectReference setLocked(boolean value) {
        this.locked = value;
        return this;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public ObjectReference setHidden(boolean value) {
        this.hidden = value;
        return this;
    }

    public OutlineNode getAttributes() {
        return this.attributes;
    }

    /**
     * Checks identity first, then null, then compares the attributes, the extent and both flags;
     * the id is not part of the comparison.
     */
    protected boolean isEqualTo(ObjectReference other) {
        if (ReflectionHelper.referenceEquals(this, other)) {
            return true;
        }

        if (ReflectionHelper.referenceEquals(null, other)) {
            return false;
        }

        return
                ReflectionHelper.areEqual(this.attributes, other.attributes) &&
                this.getExtent().equals(other.getExtent()) &&
                        BooleanParser.areEqual(this.isLocked(), other.isLocked()) &&
                        BooleanParser.areEqual(this.isHidden(), other.isHidden());
    }

    @Override
    public boolean equals(Object obj) {
        if (ReflectionHelper.referenceEquals(null, obj)) return false;
        // The type check runs before the cast, and isEqualTo then does the field-by-field
        // comparison.
        return ReflectionHelper.getType(obj).sameAs(ReflectionHelper.getType(this)) && isEqualTo((ObjectReference) obj);
    }

    @Override
    public int hashCode() {
        // Combines the same four values that equals compares, multiplying by 397 before each XOR,
        // and a null attribute node contributes 0. For example, an attribute hash of 1 gives 397
        // at the first step, which is then XORed with the extent hash.
        return (
                (
                        (
                            (
                                (
                                    (
                                            this.attributes != null
                                                    ? this.attributes.hashCode()
                                                    : 0
                                        ) * 397
                                    ) ^ this.getExtent().hashCode()
                            ) * 397
                        ) ^ BooleanParser.getHashCode(this.isLocked())
                    ) * 397
                ) ^ BooleanParser.getHashCode(this.isHidden());
    }

    /** Last modification time of the row. */
    public Buffer getLastModifiedTime() {
        return getExtent();
    }

    public void setLastModifiedTime(Buffer value) {
        // Writes through setExtent, so the extent changes as well, and with it equality and the
        // hash.
        setExtent(value);
    }

    /** The cells of the row. */
    public OutlineNode getCells() {
        return getAttributes();
    }
}
