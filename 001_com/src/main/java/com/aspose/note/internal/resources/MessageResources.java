package com.aspose.note.internal.resources;

public class MessageResources {
}
