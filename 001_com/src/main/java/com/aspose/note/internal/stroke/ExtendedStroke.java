package com.aspose.note.internal.stroke;

public class ExtendedStroke {
}
