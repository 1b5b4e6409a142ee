package com.aspose.note.internal.system;

import com.aspose.note.internal.convert.DeepCloneable;

/**
 * A copyable value under the name some callers use; same as convert.DeepCloneable.
 */
public interface GenericCloneable<T> extends DeepCloneable<T> {
}
