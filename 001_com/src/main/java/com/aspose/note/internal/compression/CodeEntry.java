/*
 * Holds one code-table entry as four public fields (op, bits, value, extra) with value semantics:
 * every copy path (copy, clone, Clone, CloneTo) goes through copyTo, which sets all four fields on
 * the target, and equals and hashCode use exactly those four fields.
 */
package com.aspose.note.internal.compression;

public class CodeEntry extends com.aspose.note.internal.EntryBase {
    public void copyTo(CodeEntry target) {
        target.op = op;
        target.bits = bits;
        target.value = value;
        target.extra = extra;
    }

    public CodeEntry copy() {
        CodeEntry result = new CodeEntry();
        copyTo(result);
        return result;
    }

    // Clone method
    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameFields(CodeEntry other) {
        return other.op == this.op
                && other.bits == this.bits
                && other.value == this.value
                && other.extra == this.extra;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument stops at this assert; otherwise null reaches the
        // reference check below and yields false.
        assert obj != null;

        if (com.aspose.note.internal.convert.ObjectUtil.referenceEquals(null, obj)) return false;
        if (com.aspose.note.internal.convert.ObjectUtil.referenceEquals(this, obj)) return true;
        if (!(obj instanceof CodeEntry)) return false;

        return sameFields((CodeEntry) obj);
    }

    public static boolean areEqual(CodeEntry first, CodeEntry second) {
        return first.equals(second);
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31; for op 1, bits 2, value 3, extra 4 the
        // hash is ((1*31+2)*31+3)*31+4 = 31810.
        int hash = op;
        hash = 31 * hash + bits;
        hash = 31 * hash + value;
        hash = 31 * hash + extra;
        return hash;
    }

    public byte op;
    public byte bits;
    public int value;
    public int extra;

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((CodeEntry) target);
    }
}
