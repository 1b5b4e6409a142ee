package com.aspose.note.internal.specifiers;

public class ImageTypeSpecifiers {
}
