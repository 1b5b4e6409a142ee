package com.aspose.note.internal.util;

public class CommonHelper {
}
