package com.aspose.note.internal.boxing;

public class Boxing {
}
