package com.aspose.note.internal.web;

public class UrlEncoder {
}
