/*
 * Identifies a style by its bounds, marked flag, name, kind, mode and index, with value equality
 * over all six. The name constructor sets kind 0, mode 0 and index -1. The index constructor sets
 * kind 1, mode 0x07, marked true and leaves the name null.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.foundation.UriUtils;
import com.aspose.note.internal.Casts;

public class StyleKey {

    private final RectF bounds = RectF.EMPTY.copy();

    private final boolean marked;

    private String name;

    private final int kind;

    private final int mode;

    private final int index;

    protected boolean matches(StyleKey other) {
        return bounds.equals(Casts.cast(other.bounds)) && BooleanHelper.valuesEqual(marked, other.marked) && StringHelper.areEqual(name, other.name) && kind == other.kind && mode == other.mode && index == other.index;
    }

    /**
     * Comparison that allows nulls: two nulls are equal and one null is not. Otherwise the keys
     * are compared field by field through matches.
     */
    public static boolean sameKey(StyleKey s1, StyleKey s2) {
        if (ObjectUtil.referenceEquals(s1, s2))
            return true;

        if (ObjectUtil.referenceEquals(s1, null) && ObjectUtil.referenceEquals(s2, null))
            return true;

        if (ObjectUtil.referenceEquals(s1, null))
            return false;

        if (ObjectUtil.referenceEquals(s2, null))
            return false;

        return s1.matches(s2);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj))
            return false;

        if (ObjectUtil.referenceEquals(this, obj))
            return true;

        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // StyleKey, even with identical fields.
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this))
            return false;

        return matches((StyleKey) obj);
    }

    @Override
    public int hashCode() {
        // Folds in the six fields that matches compares: each step multiplies by 397 and XORs the
        // next field, with a null name counted as 0.
        int hash = bounds.hashCode();
        hash = hash * 397 ^ BooleanHelper.toInt(marked);
        hash = hash * 397 ^ (name != null ? name.hashCode() : 0);
        hash = hash * 397 ^ kind;
        hash = hash * 397 ^ mode;
        hash = hash * 397 ^ index;
        return hash;
    }

    public StyleKey(RectF bounds, String name) {
        bounds.copyTo(this.bounds);

        // When a fragment is detected, the first character is dropped and the key is marked, so
        // the stored name is one character shorter than the one passed in.
        if (UriUtils.hasFragment(name)) {
            this.marked = true;
            this.name = StringHelper.substring(name, 1);
        } else {
            this.marked = false;
            this.name = name;
        }

        this.kind = 0;
        this.mode = 0;
        this.index = -1;
    }

    public StyleKey(RectF bounds, int index) {
        this.kind = 1;
        this.mode = 0x07;

        bounds.copyTo(this.bounds);
        this.marked = true;
        this.index = index;
    }

    public RectF getBounds() {
        return bounds;
    }

    public boolean isMarked() {
        return marked;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public int getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }
}
