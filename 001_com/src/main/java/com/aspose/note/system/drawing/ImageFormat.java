package com.aspose.note.system.drawing;

public class ImageFormat {
}
