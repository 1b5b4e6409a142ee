/*
 * Parses the byte stream as XML with DOCTYPE declarations refused, then drives a NodeBuilder in
 * two passes over the root's children. The first pass passes each Resources entry as an id and
 * text resource. The second pass walks every other top-level element depth-first, emitting
 * beginElement, attributes, nested elements, text and endElement. An optional ElementListener sees
 * start and end names around each element. A builder must be set before parse; the listener may
 * stay null.
 */
package com.aspose.note.internal.serialization2;

import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.Xml.XmlException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;

/**
 * Parses a shape document (the root element written by ApsShapeWriter) and hands its elements to
 * the builder in document order. The Resources element comes last in the document but is handed
 * on first, so the shapes that refer to a resource id find its data.
 */
public class NodeParser {
    private static final String RESOURCES = "Resources";

    private ElementListener listener;

    private NodeBuilder builder;

    public void setListener(ElementListener value) {
        listener = value;
    }

    public void setBuilder(NodeBuilder value) {
        builder = value;
    }

    public void parse(ByteStream stream) {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(CommonUtils.readAllBytes(stream)));
        } catch (Exception ex) {
            // Any read or parse failure, including a refused DOCTYPE, surfaces as this one
            // XmlException type.
            throw new XmlException("The shape document cannot be parsed.", new com.aspose.note.system.exceptions.Exception(ex));
        }

        Element root = document.getDocumentElement();
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && RESOURCES.equals(child.getNodeName())) {
                for (Node entry = child.getFirstChild(); entry != null; entry = entry.getNextSibling()) {
                    if (entry instanceof Element) {
                        // Only element children of Resources count, and each needs an integer Id
                        // attribute; a missing or non-numeric Id makes parseInt throw.
                        builder.resource(Integer.parseInt(((Element) entry).getAttribute("Id")), entry.getTextContent());
                    }
                }
            }
        }

        // Top-level text between elements is ignored here; only elements are visited.
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && !RESOURCES.equals(child.getNodeName())) {
                visit((Element) child);
            }
        }
    }

    private void visit(Element element) {
        String name = element.getNodeName();
        if (listener != null) {
            listener.onStart(name);
        }

        builder.beginElement(name);
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            builder.attribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }

        // Stays null when the element has no text, so builder.text is skipped; text and CDATA
        // pieces join in order, so "ab" then CDATA "cd" give one call with "abcd". Comments and
        // processing instructions are dropped.
        StringBuilder text = null;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                visit((Element) child);
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                if (text == null) {
                    text = new StringBuilder();
                }
                text.append(child.getNodeValue());
            }
        }

        // Text is set after the children, when the element's own scope is current again.
        if (text != null) {
            builder.text(text.toString());
        }

        builder.endElement();
        // onEnd comes after endElement, mirroring onStart before beginElement, so a child's
        // listener calls always nest inside its parent's.
        if (listener != null) {
            listener.onEnd(name);
        }
    }
}
