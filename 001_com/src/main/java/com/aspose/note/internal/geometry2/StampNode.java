package com.aspose.note.internal.geometry2;

/**
 * A type that renderers and layout items receive and hand on; no caller reads data from it.
 */
public class StampNode {
}
