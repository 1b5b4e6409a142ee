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

    @Test
    void notebookWrittenAsFileNodeListsParsesBackToTheSameFile() throws Exception {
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

        ParsedFile written = new ProxyStreamFactory(new ProxyNodeBuilder(DocumentWriter2.createFile(notebook))).load();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        written.write(out);

        ParsedFile read = new FileParser(new MemoryStream(out.toByteArray())).parse();
        assertNotNull(read);
        assertTrue(read.getHeader().isFormatB());
        assertTrue(written.isEqualTo(read));
        String name = null;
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
}
