package com.aspose.note.internal.dispatch;

public class Dispatcher {
}
