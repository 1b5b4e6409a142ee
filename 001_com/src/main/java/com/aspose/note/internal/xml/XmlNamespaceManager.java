package com.aspose.note.internal.xml;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.xml.XMLConstants;

/**
 * Prefix-to-namespace bindings for XPath queries on an XmlDocument.
 */
public class XmlNamespaceManager implements NamespaceResolver {
    /**
     * Bindings are per prefix; a later addNamespace with the same prefix replaces the earlier URI.
     */
    private final Map<String, String> namespaces = new HashMap<String, String>();

    public XmlNamespaceManager(NameTable nameTable) {
    }

    public void addNamespace(String prefix, String uri) {
        namespaces.put(prefix, uri);
    }

    @Override
    public String getNamespaceURI(String prefix) {
        String uri = namespaces.get(prefix);
        // An unbound prefix gives the empty namespace rather than null.
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    @Override
    public String getPrefix(String namespaceUri) {
        // When several prefixes share one URI, which one is found depends on HashMap iteration
        // order.
        for (Map.Entry<String, String> e : namespaces.entrySet()) {
            if (e.getValue().equals(namespaceUri)) {
                return e.getKey();
            }
        }
        return null;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceUri) {
        String p = getPrefix(namespaceUri);
        // At most one prefix is listed: the one getPrefix finds.
        return p == null ? Collections.<String>emptyIterator() : Collections.singletonList(p).iterator();
    }
}
