package com.aspose.note.internal.convert;

public class CallbackData {
}
