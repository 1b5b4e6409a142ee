package com.aspose.note.system.collections;

/**
 * A sequence that can be walked with an IEnumerator.
 */
public interface IEnumerable {
    IEnumerator iterator();
}
