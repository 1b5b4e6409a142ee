package com.aspose.note.system.collections;

public class ArrayList<T> {
}
