/*
 * Annotation declaring five elements, none of them defaulted, so every use must supply all five.
 */
package com.aspose.note.internal.xml;

public @interface Attribute {

    String text();

    int number();

    boolean enabled();

    String label();

    int level();
}
