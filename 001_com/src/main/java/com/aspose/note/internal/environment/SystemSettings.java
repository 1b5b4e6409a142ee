package com.aspose.note.internal.environment;

public class SystemSettings {
}
