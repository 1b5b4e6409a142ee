package com.aspose.note.internal.security;

public class RandomSource {
}
