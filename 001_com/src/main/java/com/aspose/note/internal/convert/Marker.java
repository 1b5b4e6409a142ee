/*
 * Declares an empty annotation type that has no members.
 */
package com.aspose.note.internal.convert;

public @interface Marker { }
