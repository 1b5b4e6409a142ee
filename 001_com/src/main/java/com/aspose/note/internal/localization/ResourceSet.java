package com.aspose.note.internal.localization;

public class ResourceSet {
}
