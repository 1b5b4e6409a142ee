/*
 * Annotation with no elements; applying it only marks the annotated target.
 */
package com.aspose.note.internal.xml;

public @interface Marker {
}
