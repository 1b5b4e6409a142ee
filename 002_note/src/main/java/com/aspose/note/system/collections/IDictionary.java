package com.aspose.note.system.collections;

public class IDictionary {
}
