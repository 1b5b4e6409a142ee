package com.aspose.note.internal.interop;

public interface ComThread {
}
