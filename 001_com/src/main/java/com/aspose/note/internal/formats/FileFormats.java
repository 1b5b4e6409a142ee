package com.aspose.note.internal.formats;

public class FileFormats {
}
