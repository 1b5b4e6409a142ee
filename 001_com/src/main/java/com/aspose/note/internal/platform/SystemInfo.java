package com.aspose.note.internal.platform;

public class SystemInfo {
}
