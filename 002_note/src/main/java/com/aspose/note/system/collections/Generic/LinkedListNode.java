package com.aspose.note.system.collections.Generic;

public class LinkedListNode<T> {
}
