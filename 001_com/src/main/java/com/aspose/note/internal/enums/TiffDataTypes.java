package com.aspose.note.internal.enums;

public class TiffDataTypes {
}
