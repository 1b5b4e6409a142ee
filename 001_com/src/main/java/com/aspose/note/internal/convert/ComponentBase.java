package com.aspose.note.internal.convert;

/**
 * Base of the platform components (the runtime's Component); it adds no members.
 */
public abstract class ComponentBase {
}
