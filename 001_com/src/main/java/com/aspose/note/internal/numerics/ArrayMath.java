package com.aspose.note.internal.numerics;

public class ArrayMath {
}
