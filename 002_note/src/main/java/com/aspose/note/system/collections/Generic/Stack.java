package com.aspose.note.system.collections.Generic;

public class Stack<T> {
}
