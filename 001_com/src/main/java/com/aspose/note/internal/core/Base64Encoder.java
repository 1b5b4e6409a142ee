package com.aspose.note.internal.core;

public class Base64Encoder {
}
