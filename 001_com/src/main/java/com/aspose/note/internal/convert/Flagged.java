/*
 * Annotation type with one required boolean element, isActive, which has no default.
 */
package com.aspose.note.internal.convert;

public @interface Flagged {

    boolean isActive();
}
