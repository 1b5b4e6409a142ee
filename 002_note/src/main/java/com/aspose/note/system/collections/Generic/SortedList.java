package com.aspose.note.system.collections.Generic;

public class SortedList<TKey, TValue> {
}
