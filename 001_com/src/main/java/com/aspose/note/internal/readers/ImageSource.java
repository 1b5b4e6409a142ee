package com.aspose.note.internal.readers;

public class ImageSource {
}
