/*
 * Resource item that adds a LayoutSize to ResourceItem's equality. Two items are equal when the
 * base comparison holds and their sizes are equal, and hashCode mixes both values.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.io.ByteStream;

public class MatrixItem extends ResourceItem {
    private final LayoutSize matrix = new LayoutSize();

    public MatrixItem(LayoutSize position, ByteStream file_manager) {
        super(file_manager);
        position.copyTo(this.matrix);
    }

    public boolean isEqualTo(MatrixItem obj) {
        if (ReflectionHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, obj)) {
            return true;
        }
        return super.isEqualTo(obj) && obj.matrix.equals(this.matrix.copy());
    }

    @Override
    public boolean equals(Object owner) {
        if (ReflectionHelper.referenceEquals(null, owner)) {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, owner)) {
            return true;
        }
        // The cast result goes to isEqualTo, which returns false on null.
        return this.isEqualTo(Casts.asType(owner, MatrixItem.class));
    }

    @Override
    public int hashCode() {
        // * binds tighter than ^, so the base hash is multiplied by 397 and then XORed with the
        // size's hash.
        return super.hashCode() * 397 ^ this.matrix.hashCode();
    }

    public static boolean areEqual(MatrixItem current_state, MatrixItem element) {
        return ReflectionHelper.objectEquals(current_state, element);
    }

    public static boolean areNotEqual(MatrixItem parents, MatrixItem child_index) {
        return !ReflectionHelper.objectEquals(parents, child_index);
    }
}
