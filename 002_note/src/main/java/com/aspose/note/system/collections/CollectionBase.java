package com.aspose.note.system.collections;

/**
 * Base of untyped collection classes: the list members of ArrayList for subclasses to build on.
 */
public abstract class CollectionBase extends ArrayList {
    /**
     * Adds no state; subclasses get the ArrayList members as they are.
     */
    protected CollectionBase() {
        super();
    }
}
