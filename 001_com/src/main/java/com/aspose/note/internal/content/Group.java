package com.aspose.note.internal.content;

public class Group {
}
