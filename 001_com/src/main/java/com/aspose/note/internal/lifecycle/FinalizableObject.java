package com.aspose.note.internal.lifecycle;

public class FinalizableObject {
}
