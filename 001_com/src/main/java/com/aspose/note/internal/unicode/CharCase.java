package com.aspose.note.internal.unicode;

public class CharCase {
}
