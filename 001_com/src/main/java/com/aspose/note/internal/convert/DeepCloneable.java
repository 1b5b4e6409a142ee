package com.aspose.note.internal.convert;

import com.aspose.note.internal.functional.Struct;
import com.aspose.note.internal.system.Disposable;

/**
 * An object that can be disposed and copied. Disposing releases nothing unless the class holds
 * resources; deepClone is a memberwise copy unless the class gives a deeper one.
 */
public interface DeepCloneable<T> extends Disposable {
    default void dispose() {
    }

    /**
     * The cast holds only when T is the implementing class itself.
     */
    @SuppressWarnings("unchecked")
    default T deepClone() {
        return (T) Struct.memberwiseClone(this);
    }
}
