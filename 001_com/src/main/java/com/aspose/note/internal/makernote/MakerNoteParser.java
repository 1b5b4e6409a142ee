package com.aspose.note.internal.makernote;

public class MakerNoteParser {
}
