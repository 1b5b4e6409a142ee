/*
 * Anything that reports an int length; ObjectGraphWalker takes and returns these.
 */
package com.aspose.note.internal;

public interface SizeProvider {
    int getLength();
}
