package com.aspose.note.system.collections;

public abstract class Comparer {
}
