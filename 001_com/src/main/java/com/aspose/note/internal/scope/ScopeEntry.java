package com.aspose.note.internal.scope;

public class ScopeEntry {
}
