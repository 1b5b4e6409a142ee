package com.aspose.note.internal.lifecycle;

/**
 * Base of objects whose release must run even in constrained situations (CriticalFinalizerObject);
 * it adds no members.
 */
public abstract class FinalizableObject {
}
