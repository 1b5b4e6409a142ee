package com.aspose.note.internal.interop;

public class Marshal {
}
