package com.aspose.note.internal.threading;

public class CallContext {
}
