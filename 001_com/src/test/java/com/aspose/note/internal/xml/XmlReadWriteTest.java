package com.aspose.note.internal.xml;

import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class XmlReadWriteTest {
    /**
     * The namespace every element in this test is written in and read back with.
     */
    private static final String NS = "http://schemas.microsoft.com/office/2006/encryption";

    @Test
    void writerDeclaresTheNamespaceOnceAndReaderSeesEmptyElements() {
        MemoryStream ms = new MemoryStream();
        XmlTextWriter w = new XmlTextWriter(ms, false);
        w.writeStartElement("encryption", null);
        w.writeAttributeString("xmlns", null, NS);
        // The parent already declared this namespace, so keyData gets no second xmlns attribute,
        // as the expected string shows.
        w.writeStartElement("keyData", NS);
        w.writeAttributeString("saltSize", "16");
        w.writeEndElement();
        w.writeEndDocument();
        String xml = new String(ms.toArray(), StandardCharsets.UTF_8);
        assertEquals("<encryption xmlns=\"" + NS + "\"><keyData saltSize=\"16\" /></encryption>", xml);

        // The reader gets the writer's own bytes, so both must agree on empty elements and
        // namespaces.
        XmlReader r = new XmlReader(new MemoryStream(ms.toArray()));
        assertTrue(r.read());
        assertEquals(1, r.getNodeType());
        assertTrue(r.moveToFirstAttribute());
        assertEquals("xmlns", r.getLocalName());     // the declaration is an attribute
        assertFalse(r.moveToNextAttribute());
        assertTrue(r.moveToElement());
        // moveToContent leaves the reader on the element and returns its node type.
        assertEquals(1, r.moveToContent());
        assertTrue(r.read());
        assertEquals("keyData", r.getLocalName());
        assertEquals(NS, r.getNamespaceUri());
        assertTrue(r.isEmptyElement());
        assertTrue(r.read());
        assertEquals(15, r.getNodeType());           // no end node for the empty keyData
        assertEquals("encryption", r.getLocalName());
        assertFalse(r.read());

        MemoryStream again = new MemoryStream();       // a declaration the element already made is not repeated
        XmlTextWriter w2 = new XmlTextWriter(again, false);
        w2.writeStartElement("encryption", NS);
        w2.writeAttributeString("xmlns", null, NS);
        w2.writeEndDocument();
        assertEquals("<encryption xmlns=\"" + NS + "\" />", new String(again.toArray(), StandardCharsets.UTF_8));
    }
}
