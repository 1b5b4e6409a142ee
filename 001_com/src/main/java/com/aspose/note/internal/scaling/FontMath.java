package com.aspose.note.internal.scaling;

public class FontMath {
}
