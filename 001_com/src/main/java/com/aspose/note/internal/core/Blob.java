package com.aspose.note.internal.core;

public class Blob {
}
