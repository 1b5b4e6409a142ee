package com.aspose.note.internal.lookup;

public class StringSwitch {
}
