package com.aspose.note.system.collections.ObjectModel;

public class ReadOnlyCollection<T> {
}
