package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;

/**
 * Represents style name
 */
public class StyleNameRecord extends TypedNode<ObjectHandle> {
    private String name;

    public StyleNameRecord(ObjectHandle handle) {
        super(23, handle);
    }

    /**
     * Same as the one-argument form, with the name set afterwards.
     */
    public StyleNameRecord(ObjectHandle handle, String name) {
        this(handle);
        this.setName(name);
    }

    /**
     * Gets or sets name
     */
    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Only names take part; two records with different handles but the same name are equal.
     */
    protected boolean equalsName(StyleNameRecord other) {
        return StringHelper.equals(this.getName(), other.getName());
    }


    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        // obj is accepted only when its runtime type is this record's type or a supertype of it.
        if (!ObjectUtil.getType(obj).isAssignableFrom(ObjectUtil.getType(this)))
            return false;
        return this.equalsName((StyleNameRecord) obj);
    }


    @Override
    public int hashCode() {
        // Consistent with equals: it hashes only the name, and a null name hashes to 0.
        return (this.getName() != null ? this.getName().hashCode() : 0);
    }

    /**
     * Determines whether two records are equal.
     *
     * @param record1 The first record.
     * @param record2 The second record.
     * @return The result of equality comparison.
     */
    public static boolean areEqual(StyleNameRecord record1, StyleNameRecord record2) {
        return ObjectUtil.areEqual(record1, record2);
    }

    /**
     * Determines whether two records are not equal.
     *
     * @param record1 The first record.
     * @param record2 The second record.
     * @return The result of inequality comparison.
     */
    public static boolean areNotEqual(StyleNameRecord record1, StyleNameRecord record2) {
        return !ObjectUtil.areEqual(record1, record2);
    }

}
