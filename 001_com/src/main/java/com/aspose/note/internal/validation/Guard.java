package com.aspose.note.internal.validation;

public class Guard {
}
