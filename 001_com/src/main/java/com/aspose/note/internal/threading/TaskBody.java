package com.aspose.note.internal.threading;

public abstract class TaskBody {
}
