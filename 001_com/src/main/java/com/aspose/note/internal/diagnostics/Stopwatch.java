package com.aspose.note.internal.diagnostics;

public class Stopwatch {
}
