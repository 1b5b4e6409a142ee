package com.aspose.note.internal.runtime;

public class UniqueId {
}
