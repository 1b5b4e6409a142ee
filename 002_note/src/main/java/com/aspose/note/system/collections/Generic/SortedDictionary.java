package com.aspose.note.system.collections.Generic;

public class SortedDictionary<TKey, TValue> {
}
