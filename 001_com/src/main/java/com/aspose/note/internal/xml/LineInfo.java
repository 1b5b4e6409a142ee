package com.aspose.note.internal.xml;

/**
 * Where in an XML source something stands (IXmlLineInfo in .NET).
 */
public interface LineInfo {
    boolean hasLineInfo();

    int getLineNumber();

    int getLinePosition();
}
