package com.aspose.note.internal.styles;

public class StyleRenderer {
}
