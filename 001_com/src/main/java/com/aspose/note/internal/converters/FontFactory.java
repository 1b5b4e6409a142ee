package com.aspose.note.internal.converters;

public class FontFactory {
}
