package com.aspose.note.internal.convert;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member for the reflective lookups that test for it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAttribute {
}
