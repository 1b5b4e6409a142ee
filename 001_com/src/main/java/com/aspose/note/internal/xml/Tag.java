/*
 * Annotation with name, value and order elements; Container holds a Tag array.
 */
package com.aspose.note.internal.xml;

public @interface Tag {

    String name();

    String value();

    int order();

    public @interface Container {
        Tag[] value();
    }
}
