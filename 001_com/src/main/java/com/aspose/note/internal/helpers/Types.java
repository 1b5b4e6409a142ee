package com.aspose.note.internal.helpers;

public class Types {
}
