/*
 * Holds one eagerly created SharedInstance in a public static final field.
 */
package com.aspose.note.internal.convert;

public class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();
}
