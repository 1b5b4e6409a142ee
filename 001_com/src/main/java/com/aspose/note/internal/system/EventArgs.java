package com.aspose.note.internal.system;

public class EventArgs {
}
