package com.aspose.note.internal.drawing;

/**
 * Base of the records that are read from an enhanced metafile body.
 */
public abstract class BaseRecord extends Record {
}
