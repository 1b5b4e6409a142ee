package com.aspose.note.internal.comparison;

public class FloatComparison {
}
