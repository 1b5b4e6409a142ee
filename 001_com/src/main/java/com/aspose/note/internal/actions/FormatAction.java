package com.aspose.note.internal.actions;

public class FormatAction {
}
