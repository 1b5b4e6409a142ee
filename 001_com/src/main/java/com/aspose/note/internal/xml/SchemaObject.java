package com.aspose.note.internal.xml;

/**
 * An item of an XML schema, with the place in its source where it was defined.
 */
public interface SchemaObject {
    int getLineNumber();

    int getLinePosition();

    String getSourceUri();
}
