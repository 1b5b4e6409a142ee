package com.aspose.note.internal.xml;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes XML to a stream as .NET's XmlWriter does: an element's namespace is written with the
 * prefix already bound to it, or declared as the default namespace; an attribute named "xmlns"
 * (or with prefix "xmlns") declares a namespace; an element closed without content ends in "/>".
 * Closing the writer closes the stream.
 */
public class XmlWriter {
    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

    private DataStream stream;
    private final Encoding encoding;
    private boolean indenting;
    /**
     * Open elements, innermost last. Each holds the bindings it declared, and lookups search from
     * innermost outward.
     */
    private final List<Element> open = new ArrayList<Element>();
    /**
     * True while the start tag's ">" is unwritten, so attributes may still follow.
     */
    private boolean tagOpen;
    /**
     * Counter for generated prefixes: d1p1, d1p2, and so on. It is never reset, so a writer never
     * reuses a generated prefix.
     */
    private int generated;

    private static final class Element {
        final String name;
        final Map<String, String> namespaces = new HashMap<String, String>();
        /**
         * hasContent chooses "/>" over an end tag; hasChildElements puts the end tag on its own
         * line.
         */
        boolean hasContent;
        boolean hasChildElements;

        Element(String name) {
            this.name = name;
        }
    }

    public XmlWriter(DataStream stream, Encoding encoding) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        this.encoding = encoding == null ? Encoding.getUtf8() : encoding;
    }

    /**
     * With indenting, each element starts on its own line, two spaces deeper than its parent.
     */
    public void setIndenting(boolean value) {
        indenting = value;
    }

    protected void raw(String s) {
        // After close, every write throws.
        if (stream == null) {
            throw new InvalidOperationException("The writer is closed.");
        }
        byte[] b = encoding.getBytes(s);
        stream.write(b, 0, b.length);
    }

    /**
     * Quotes are escaped only in attributes; apostrophes and other characters pass unchanged.
     */
    private static String escape(String s, boolean attribute) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private String lookupPrefix(String ns) {
        // The nearest binding wins; within one element, the order follows HashMap.
        for (int i = open.size() - 1; i >= 0; i--) {
            for (Map.Entry<String, String> e : open.get(i).namespaces.entrySet()) {
                if (ns.equals(e.getValue())) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private String lookupNamespace(String prefix) {
        for (int i = open.size() - 1; i >= 0; i--) {
            String ns = open.get(i).namespaces.get(prefix);
            if (ns != null) {
                return ns;
            }
        }
        return null;
    }

    private void closeStartTag() {
        if (tagOpen) {
            raw(">");
            tagOpen = false;
        }
    }

    private void newLine(int depth) {
        if (indenting) {
            // Depth 2 gives "\r\n" followed by four spaces.
            StringBuilder sb = new StringBuilder("\r\n");
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            raw(sb.toString());
        }
    }

    /**
     * Writes the declaration, with standalone="yes" or "no".
     */
    public void writeStartDocument(boolean standalone) {
        raw("<?xml version=\"1.0\" encoding=\"" + encoding.getWebName() + "\" standalone=\"" + (standalone ? "yes" : "no") + "\"?>");
    }

    public void writeStartElement(String localName) {
        writeStartElement(null, localName, null);
    }

    public void writeStartElement(String localName, String ns) {
        String prefix = ns == null ? null : lookupPrefix(ns);
        // A namespace with no bound prefix becomes the default namespace: writeStartElement("a",
        // "urn:x") writes <a xmlns="urn:x">.
        writeStartElement(prefix == null && ns != null ? "" : prefix, localName, ns);
    }

    public void writeStartElement(String prefix, String localName, String ns) {
        // The parent's ">" must be written before the child, and the parent then needs a full end
        // tag.
        closeStartTag();
        if (!open.isEmpty()) {
            Element parent = open.get(open.size() - 1);
            parent.hasContent = true;
            parent.hasChildElements = true;
            // The indent depth is the number of open ancestors.
            newLine(open.size());
        }
        String p = prefix == null ? "" : prefix;
        Element e = new Element(p.isEmpty() ? localName : p + ":" + localName);
        open.add(e);
        raw("<" + e.name);
        tagOpen = true;
        // Declared only when the prefix is not already bound to ns in scope; a null ns declares
        // nothing.
        if (ns != null && !ns.equals(lookupNamespace(p))) {
            declare(p, ns);
        }
    }

    private void declare(String prefix, String ns) {
        // Repeating the same binding on the same element writes nothing.
        if (ns.equals(open.get(open.size() - 1).namespaces.get(prefix))) {
            return;
        }
        open.get(open.size() - 1).namespaces.put(prefix, ns);
        raw((prefix.isEmpty() ? " xmlns" : " xmlns:" + prefix) + "=\"" + escape(ns, true) + "\"");
    }

    public void writeAttributeString(String localName, String value) {
        writeAttributeString(null, localName, null, value);
    }

    public void writeAttributeString(String localName, String ns, String value) {
        writeAttributeString(null, localName, ns, value);
    }

    public void writeAttributeString(String prefix, String localName, String ns, String value) {
        // Attributes are only allowed before any content or child of the current element.
        if (!tagOpen) {
            throw new InvalidOperationException("Attributes can only be written inside a start tag.");
        }
        String v = value == null ? "" : value;
        // The && binds tighter than ||: a prefix of "xmlns", or the xmlns namespace with a local
        // name other than "xmlns", declares localName as a prefix.
        if ("xmlns".equals(prefix) || XMLNS_URI.equals(ns) && !"xmlns".equals(localName)) {
            declare(localName, v);
            return;
        }
        // A bare "xmlns" attribute sets the default namespace.
        if ((prefix == null || prefix.isEmpty()) && "xmlns".equals(localName)) {
            declare("", v);
            return;
        }
        String p = prefix == null ? "" : prefix;
        if (ns != null && !ns.isEmpty()) {
            if (p.isEmpty()) {
                String bound = lookupPrefix(ns);
                // A namespaced attribute cannot use the default namespace. It takes a bound
                // non-empty prefix, or a new one: the first becomes d1p1.
                p = bound != null && !bound.isEmpty() ? bound : "d1p" + (++generated);
            }
            // A missing binding is declared on the current element, ahead of the attribute.
            if (!ns.equals(lookupNamespace(p))) {
                declare(p, ns);
            }
        }
        // A null value is written as an empty attribute.
        raw(" " + (p.isEmpty() ? localName : p + ":" + localName) + "=\"" + escape(v, true) + "\"");
    }

    public void writeAttribute(String localName, String value) {
        writeAttributeString(localName, value);
    }

    public void writeAttribute(String localName, String ns, String value) {
        writeAttributeString(localName, ns, value);
    }

    public void writeAttributeNs(String prefix, String localName, String ns, String value) {
        writeAttributeString(prefix, localName, ns, value);
    }

    public void writeString(String text) {
        if (open.isEmpty()) {
            throw new InvalidOperationException("Text can only be written inside an element.");
        }
        closeStartTag();
        open.get(open.size() - 1).hasContent = true;
        // Null or empty text still counts as content, so the element gets a full end tag.
        if (text != null) {
            raw(escape(text, false));
        }
    }

    /**
     * Ends the innermost element: "/>" when it has no content, else its end tag.
     */
    public void writeEndElement() {
        if (open.isEmpty()) {
            throw new InvalidOperationException("There was no XML start tag open.");
        }
        // Popped first, so the end tag is indented at the parent's depth.
        Element e = open.remove(open.size() - 1);
        // "/>" is used only while the start tag is still open and nothing has been written inside.
        if (tagOpen && !e.hasContent) {
            raw(" />");
            tagOpen = false;
            return;
        }
        closeStartTag();
        // Elements holding only text keep their end tag on the same line.
        if (e.hasChildElements) {
            newLine(open.size());
        }
        raw("</" + e.name + ">");
    }

    /**
     * Ends every element still open.
     */
    public void writeEndDocument() {
        // Elements are closed innermost first.
        while (!open.isEmpty()) {
            writeEndElement();
        }
    }

    public void endDocument() {
        writeEndDocument();
    }

    public void flush() {
        if (stream != null) {
            stream.flush();
        }
    }

    public void close() {
        // A second close does nothing; the stream is set to null after the first.
        if (stream != null) {
            // Open elements are ended before the stream is flushed and closed.
            writeEndDocument();
            stream.flush();
            stream.close();
            stream = null;
        }
    }
}
