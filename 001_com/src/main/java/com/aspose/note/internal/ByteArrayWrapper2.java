package com.aspose.note.internal;

import com.aspose.note.internal.core.Guid;

/**
 * The 16-byte identifier under the name 001 callers use; same as core.Guid.
 */
public class ByteArrayWrapper2 extends Guid {
}
