package com.aspose.note.internal.convert;

/**
 * A condition on list items under the name some callers use; same as Predicate.
 */
public abstract class ItemMatcher<T> extends Predicate<T> {
}
