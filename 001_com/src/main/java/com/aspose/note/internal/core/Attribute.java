package com.aspose.note.internal.core;

/**
 * Base of the runtime's attribute classes (metadata attached to types and members).
 */
public abstract class Attribute {
}
