package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The old notebook writer lays the records out as file node lists; the file parser must read the
 * same header, transaction log and lists back.
 */
class NotebookFileRoundTripTest {

    /**
     * Builds a notebook holding one section named "Section 1" and turns it into a parsed file
     * through the proxy builder and factory.
     */
    private static ParsedFile writtenNotebook() {
        GroupNode notebook = new GroupNode(ObjectHandle.createNew());
        FileIdentity identity = new FileIdentity(FileHeader.FORMAT_GUID_PACKAGE.copy(), FileHeader.FORMAT_GUID_SECTION.copy(),
                ByteArrayWrapper2.newGuid(), ByteArrayWrapper2.EMPTY.copy());
        identity.setSequence(27L);
        notebook.setMetadata(identity);
        notebook.setProperties(Color2.EMPTY.copy());
        ItemNode section = new ItemNode(ObjectHandle.createNew());
        section.setName("Section 1");
        section.setReference(ByteArrayWrapper2.newGuid());
        section.setProperties(Color2.EMPTY.copy());
        section.setNodeType(1);
        notebook.getChildren().addItem(section);

        return new ProxyStreamFactory(new ProxyNodeBuilder(GroupNodeFileWriter.createFile(notebook))).load();
    }

    @Test
    void notebookWrittenAsFileNodeListsParsesBackToTheSameFile() throws Exception {
        ParsedFile written = writtenNotebook();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        written.write(out);

        // The parser sees only the written bytes, and the result must equal the written file.
        ParsedFile read = new FileParser(new MemoryStream(out.toByteArray())).parse();
        assertNotNull(read);
        assertTrue(read.getHeader().isFormatB());
        assertTrue(written.isEqualTo(read));
        String name = null;
        // Walks object space references, their revisions and object declarations to find the
        // property with index 7531, which must hold the section name set above.
        for (FileNode node : read.getBaseStore()) {
            if (node instanceof ObjectSpaceObjectRef) {
                for (FileNode revision : ((ObjectSpaceObjectRef) node).getObjectId()) {
                    if (revision instanceof ContainerRecord) {
                        for (FileNode child : ((ContainerRecord) revision).getChildren()) {
                            if (child instanceof ObjectDeclarationWithRefCount) {
                                for (Property p : ((ObjectDeclarationWithRefCount) child).getPropSet().getBody().getProperties()) {
                                    if (p.getId().getIndex() == 7531) {
                                        name = PropertyConverter.getUnicodeString(p);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        assertEquals("Section 1", name);
    }

    @Test
    void nodeOfAnUnknownKindIsSkippedWithItsData() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writtenNotebook().write(out);
        byte[] bytes = out.toByteArray();
        // Parsed once only to learn the stream offset of the first node's header within the bytes.
        FileNode first = new FileParser(new MemoryStream(bytes)).parse().getBaseStore().iterator().next();
        // The first node of the list (an object space reference) gets a kind that no reader knows.
        int offset = (int) first.getType().getStreamOffset();
        // The kind is a 10-bit field. Its low 8 bits fill byte 0 and its top 2 bits the low 2 bits
        // of byte 1, and the other 6 bits of byte 1 are kept. 1000 = 0x3E8, so byte 0 becomes 0xE8
        // and 3 is or'ed into byte 1.
        bytes[offset] = (byte) 1000;
        bytes[offset + 1] = (byte) ((bytes[offset + 1] & 0xFC) | (1000 >> 8));

        java.util.List<FileNode> nodes = new java.util.ArrayList<>();
        new FileParser(new MemoryStream(bytes)).parse().getBaseStore().forEach(nodes::add);
        // The unknown node is dropped together with its data, so parsing resumes at the next node.
        assertEquals(1, nodes.size());
        assertTrue(nodes.get(0) instanceof ObjectSpaceContextIdProp);
    }
}
