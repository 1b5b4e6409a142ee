package com.aspose.note.internal.layout;

public class CollectionHelper {
}
