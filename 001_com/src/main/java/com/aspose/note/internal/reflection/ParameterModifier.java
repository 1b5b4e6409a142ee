package com.aspose.note.internal.reflection;

/**
 * Marks by-reference parameters in a reflective lookup; passed through, not inspected.
 */
public class ParameterModifier {
}
