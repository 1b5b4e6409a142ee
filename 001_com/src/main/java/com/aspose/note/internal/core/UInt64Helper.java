package com.aspose.note.internal.core;

public class UInt64Helper {
}
