package com.aspose.note.internal.xml;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.Xml.XmlException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A forward-only XML reader with the node model of .NET's XmlReader, over the JDK's StAX parser.
 * Node types: 1 element, 2 attribute, 3 text, 4 CDATA, 7 processing instruction, 8 comment,
 * 13 whitespace, 15 end element. An element with no content is reported once, as empty, with no
 * end element. Namespace declarations are listed among the attributes (prefix "xmlns"). The
 * reader starts at the stream's current position.
 */
public class XmlTextReader implements TagReader {
    public static final int NONE = 0;
    public static final int ELEMENT = 1;
    public static final int ATTRIBUTE = 2;
    public static final int TEXT = 3;
    public static final int CDATA = 4;
    public static final int PROCESSING_INSTRUCTION = 7;
    public static final int COMMENT = 8;
    public static final int WHITESPACE = 13;
    public static final int END_ELEMENT = 15;
    /**
     * Namespace given to the declarations that are listed as attributes.
     */
    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

    private final XMLStreamReader xml;
    /**
     * True when the parser already stands on the next event, fetched by the look-ahead after a
     * start element; read takes that event instead of advancing.
     */
    private boolean advanced;
    /**
     * Set at end of document or on close; from then on read returns false without touching the
     * parser.
     */
    private boolean eof;

    private int nodeType = NONE;
    private String localName = "";
    private String prefix = "";
    private String namespaceUri = "";
    private String value = "";
    private boolean empty;
    /** Each attribute as {prefix, local name, namespace, value}. */
    private final List<String[]> attributes = new ArrayList<String[]>();
    /**
     * -1 means the reader is on the node itself; otherwise every getter answers for this
     * attribute.
     */
    private int attributeIndex = -1;

    public XmlTextReader(DataStream stream) {
        // A null stream is passed on so that the other constructor raises ArgumentNullException.
        this(stream == null ? null : stream.toInputStream());
    }

    public XmlTextReader(InputStream input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // DTD declarations are not processed and external entities are not resolved.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // Adjacent character data arrives as one event, so a text node holds the whole run
            // between two pieces of markup.
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            this.xml = factory.createXMLStreamReader(input);
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage());
        }
    }

    /**
     * Moves to the next node; false at the end of the document.
     */
    public boolean read() {
        if (eof) {
            return false;
        }
        // Every read leaves any attribute position and drops the previous node's attributes.
        attributeIndex = -1;
        attributes.clear();
        empty = false;
        try {
            while (true) {
                // getEventType replays the look-ahead event without consuming another one.
                int event = advanced ? xml.getEventType() : xml.next();
                advanced = false;
                switch (event) {
                    case XMLStreamConstants.START_ELEMENT:
                        setName(xml.getLocalName(), xml.getPrefix(), xml.getNamespaceURI());
                        nodeType = ELEMENT;
                        value = "";
                        // Declarations are listed before ordinary attributes, whatever their order
                        // in the document. xmlns:a="u" becomes {"xmlns", "a", XMLNS_URI, "u"}, and
                        // xmlns="u" becomes {"", "xmlns", XMLNS_URI, "u"}.
                        for (int i = 0; i < xml.getNamespaceCount(); i++) {
                            String p = xml.getNamespacePrefix(i);
                            boolean isDefault = p == null || p.isEmpty();
                            attributes.add(new String[]{isDefault ? "" : "xmlns", isDefault ? "xmlns" : p, XMLNS_URI,
                                    nz(xml.getNamespaceURI(i))});
                        }
                        for (int i = 0; i < xml.getAttributeCount(); i++) {
                            attributes.add(new String[]{nz(xml.getAttributePrefix(i)), xml.getAttributeLocalName(i),
                                    nz(xml.getAttributeNamespace(i)), xml.getAttributeValue(i)});
                        }
                        // An end right after the start makes the element empty; any other
                        // event is kept for the next read.
                        if (xml.next() == XMLStreamConstants.END_ELEMENT) {
                            // The parser's end event is used up here, so no END_ELEMENT node
                            // follows this element.
                            empty = true;
                        } else {
                            // Text, a child start or a comment is reported by the next read.
                            advanced = true;
                        }
                        return true;
                    case XMLStreamConstants.END_ELEMENT:
                        setName(xml.getLocalName(), xml.getPrefix(), xml.getNamespaceURI());
                        nodeType = END_ELEMENT;
                        value = "";
                        return true;
                    case XMLStreamConstants.CHARACTERS:
                    case XMLStreamConstants.SPACE:
                        setName("", "", "");
                        // SPACE events and whitespace-only text both become WHITESPACE.
                        nodeType = xml.isWhiteSpace() ? WHITESPACE : TEXT;
                        value = xml.getText();
                        return true;
                    case XMLStreamConstants.CDATA:
                        setName("", "", "");
                        nodeType = CDATA;
                        value = xml.getText();
                        return true;
                    case XMLStreamConstants.COMMENT:
                        setName("", "", "");
                        nodeType = COMMENT;
                        value = xml.getText();
                        return true;
                    case XMLStreamConstants.PROCESSING_INSTRUCTION:
                        setName(xml.getPITarget(), "", "");
                        nodeType = PROCESSING_INSTRUCTION;
                        // A processing instruction with no data gets an empty value.
                        value = nz(xml.getPIData());
                        return true;
                    case XMLStreamConstants.END_DOCUMENT:
                        // Later reads return false at once.
                        eof = true;
                        setName("", "", "");
                        nodeType = NONE;
                        value = "";
                        return false;
                    default:
                        // Document start, DTD and entity events are not reported.
                        break;
                }
            }
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage());
        }
    }

    /**
     * The parser's null prefixes and namespaces become "", so the getters never return null.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private void setName(String local, String pfx, String ns) {
        localName = nz(local);
        prefix = nz(pfx);
        namespaceUri = nz(ns);
    }

    /**
     * Skips to the next element, text or end element (unless standing on one) and returns its
     * node type; 0 at the end.
     */
    public int moveToContent() {
        // Leaves any attribute first, then skips comments, processing instructions and whitespace.
        // At the start (NONE) it reads the first node.
        moveToElement();
        while (nodeType != ELEMENT && nodeType != TEXT && nodeType != CDATA && nodeType != END_ELEMENT) {
            if (!read()) {
                return NONE;
            }
        }
        return nodeType;
    }

    public boolean moveToFirstAttribute() {
        // With no attributes the reader stays on the element.
        if (attributes.isEmpty()) {
            return false;
        }
        attributeIndex = 0;
        return true;
    }

    public boolean moveToNextAttribute() {
        if (attributeIndex + 1 >= attributes.size()) {
            return false;
        }
        attributeIndex++;
        return true;
    }

    /**
     * Moves from an attribute back to its element; false when not on an attribute.
     */
    public boolean moveToElement() {
        if (attributeIndex < 0) {
            return false;
        }
        attributeIndex = -1;
        return true;
    }

    public int getNodeType() {
        // While on an attribute, the getters describe that attribute, not its element.
        return attributeIndex >= 0 ? ATTRIBUTE : nodeType;
    }

    public String getLocalName() {
        return attributeIndex >= 0 ? attributes.get(attributeIndex)[1] : localName;
    }

    public String getPrefix() {
        return attributeIndex >= 0 ? attributes.get(attributeIndex)[0] : prefix;
    }

    public String getNamespaceUri() {
        return attributeIndex >= 0 ? attributes.get(attributeIndex)[2] : namespaceUri;
    }

    public String getNamespaceURI() {
        return getNamespaceUri();
    }

    public String getUri() {
        return getNamespaceUri();
    }

    /**
     * The qualified name (prefix:local).
     */
    public String getName() {
        String p = getPrefix();
        // The default declaration gives "xmlns"; xmlns:a gives "xmlns:a".
        return p.isEmpty() ? getLocalName() : p + ":" + getLocalName();
    }

    public String getValue() {
        return attributeIndex >= 0 ? attributes.get(attributeIndex)[3] : value;
    }

    public boolean isEmptyElement() {
        // False while on an attribute, even when the element itself is empty.
        return attributeIndex < 0 && nodeType == ELEMENT && empty;
    }

    public void close() {
        try {
            xml.close();
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage());
        }
        // After close, read returns false.
        eof = true;
    }

    /**
     * TagReader view: hasTag advances, consumeTag skips to content, readTag is the current type,
     * and a missing optional is an empty element.
     */
    @Override
    public boolean hasTag() {
        return read();
    }

    @Override
    public int consumeTag() {
        return moveToContent();
    }

    @Override
    public int readTag() {
        return getNodeType();
    }

    @Override
    public boolean isOptionalAbsent() {
        return isEmptyElement();
    }

    @Override
    public String getFirstName() {
        // The first name is the namespace and the second is the local name.
        return getNamespaceUri();
    }

    @Override
    public String getSecondName() {
        return getLocalName();
    }
}
