package com.aspose.note.internal.layout;

/**
 * Yields the Drawable measured for a record.
 */
interface RecordHandler {
    // <summary>
    // Gets the measure.
    // </summary>
    // <value>The measure.
    // </value>
    Drawable getMeasure();
}
