package com.aspose.note.internal.text;

public class StringBuilder {
}
