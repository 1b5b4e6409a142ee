package com.aspose.note.internal.xml;

/**
 * A cursor over the nodes of an XML document (XPathNavigator in .NET).
 */
public interface Navigator {
    String getBaseUri();

    Navigator copy();

    boolean isSamePosition(Navigator other);
}
