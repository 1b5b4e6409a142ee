package com.aspose.note.internal.functional;

public class StringSwitchMap {
}
