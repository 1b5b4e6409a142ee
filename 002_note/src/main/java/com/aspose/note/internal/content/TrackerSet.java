package com.aspose.note.internal.content;

/**
 * The trackers the HTML writers are handed with their settings (the savers pass none).
 */
public class TrackerSet {
}
