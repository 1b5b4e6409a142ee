package com.aspose.note.internal.analysis;

public class ExtremumFinder {
}
