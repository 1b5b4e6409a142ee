package com.aspose.note.internal.dispatch;

public abstract class Callback {
}
