/*
 * Exposes a single name string through getName.
 */
package com.aspose.note.internal.layout;

public interface NameProvider {
    String getName();
}
