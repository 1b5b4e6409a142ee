package com.aspose.note.internal.measure;

public class BoundsCollector {
}
