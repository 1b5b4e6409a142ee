package com.aspose.note.internal.collections;

public class DictionaryFactory {
}
