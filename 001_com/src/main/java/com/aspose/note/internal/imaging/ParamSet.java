package com.aspose.note.internal.imaging;

/**
 * The caller's context handed, with each record, to the callback that plays a metafile record by
 * record (the callback data of metafile enumeration). Renderers that play a metafile themselves
 * hand none, so nothing reads it yet.
 */
public class ParamSet {
}
