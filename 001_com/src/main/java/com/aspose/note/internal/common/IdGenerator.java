package com.aspose.note.internal.common;

public class IdGenerator {
}
