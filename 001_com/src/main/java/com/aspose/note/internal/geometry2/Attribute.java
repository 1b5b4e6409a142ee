package com.aspose.note.internal.geometry2;

public class Attribute {
}
