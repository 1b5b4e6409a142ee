package com.aspose.note.internal.resources;

public class ResourceManager {
}
