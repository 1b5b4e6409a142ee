package com.aspose.note.internal.util;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public interface Disposable extends com.aspose.note.internal.system.Disposable {
}
