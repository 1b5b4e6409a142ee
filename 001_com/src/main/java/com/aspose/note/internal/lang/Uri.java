package com.aspose.note.internal.lang;

public class Uri {
}
