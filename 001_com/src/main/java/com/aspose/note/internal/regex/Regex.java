package com.aspose.note.internal.regex;

public class Regex {
}
