/*
 * Contract for values that report their byte size and serialize to bytes.
 */
package com.aspose.note.internal;

public interface BinaryConvertible {
    long getSize();

    byte[] toBytes();
}
