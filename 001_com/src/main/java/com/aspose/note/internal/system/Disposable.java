package com.aspose.note.internal.system;

public interface Disposable {
}
