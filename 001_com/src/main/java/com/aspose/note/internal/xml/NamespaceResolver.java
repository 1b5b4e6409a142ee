package com.aspose.note.internal.xml;

import javax.xml.namespace.NamespaceContext;

/**
 * Resolves namespace prefixes for XML queries and typed values (IXmlNamespaceResolver in .NET);
 * XmlNamespaceManager is one.
 */
public interface NamespaceResolver extends NamespaceContext {
}
