package com.aspose.note.internal.foundation;

public class StreamUtils {
}
