/*
 * Builds a DocumentModel from a Document for saving. buildModel fills fixed identity and
 * string-table entries and lets converters from the ConverterFactory produce the drawing and sheet
 * tables. It then converts each page's history, plus the page itself, into ShapeContext entries.
 * These are registered as one relation keyed by the page GUID.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper;
import com.aspose.note.internal.CharacterStyleNode;
import com.aspose.note.internal.ContainerRecord;
import com.aspose.note.internal.DocumentModel;
import com.aspose.note.internal.DrawingShape;
import com.aspose.note.internal.DrawingState;
import com.aspose.note.internal.ExtentBlock;
import com.aspose.note.internal.FileHeader;
import com.aspose.note.internal.FileIdentity;
import com.aspose.note.internal.ObjectGroup;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.ParagraphNode;
import com.aspose.note.internal.ShapeContext;
import com.aspose.note.system.collections.Generic.List;

class DocumentModelBuilder implements Converter {
    private final Document document;

    private final ConverterFactory converter;

    public DocumentModelBuilder(Document document, ConverterFactory manager) {
        this.document = document;
        this.converter = manager;
    }

    public DocumentModel buildModel() {
        // The identity combines fixed format GUIDs, the document's own GUID and an empty one. The
        // sequence and the string-table sizes are fixed constants.
        FileIdentity identity = new FileIdentity(FileHeader.FORMAT_GUID_FILE.toGuid(), FileHeader.FORMAT_GUID_SECTION.toGuid(), document.getGuidInternal().toGuid(), ByteArrayWrapper.EMPTY.toGuid());
        identity.setSequence(42L);
        DocumentModel model = new DocumentModel();
        model.setStringTable(new ExtentBlock(ObjectHandle.createNew(), 40, 40));
        model.setStyleTable(identity);

        Converter contentConverter = converter.createDocumentNodeConverter(document);
        Converter documentConverter = converter.createDocumentInfoConverter(document);
        model.setDrawingTable((ContainerRecord) contentConverter.create());
        model.setSheetTable((CharacterStyleNode) documentConverter.create());

        for (Page page : document) {
            // These four handles are created once per page and shared by every revision in its
            // history. As a result, all revisions of a page point at the same page key and data
            // handles.
            ObjectHandle pageHandle = new ObjectHandle(page.getPageGuid().toGuid(), 1);
            ObjectHandle dataHandle = ObjectHandle.createNew();
            ObjectHandle dataState = ObjectHandle.createNew();
            ObjectHandle childOutline = ObjectHandle.createNew();
            List<ShapeContext> childSlide = new List<ShapeContext>();
            // History comes first and the current page last. DocumentBuilder relies on this order,
            // treating the last page of a list as the current one.
            List<Page> history = new List<Page>();
            history.addRange(document.getPageHistory(page));
            history.addItem(page);

            for (Page node : history) {
                Converter layoutConverter = converter.createPageContentConverter(node, dataHandle);
                DrawingShape layoutTable = (DrawingShape) layoutConverter.create();
                layoutTable.setParent(pageHandle);

                Converter notebookEntityConverter = converter.createPageConverter(node, dataState);
                DrawingState notebookEntity = (DrawingState) notebookEntityConverter.create();
                notebookEntity.setKey(pageHandle);

                Converter slideNodeConverter = converter.createPageItemConverter(node, childOutline);
                ObjectGroup slideNode = (ObjectGroup) slideNodeConverter.create();
                slideNode.setLeader(pageHandle);

                Converter pageConverter = converter.createPageInfoConverter(node);
                ParagraphNode pageNode = (ParagraphNode) pageConverter.create();

                // Each revision contributes one ShapeContext, whose shape, state and group are
                // tied to the page handle through setParent, setKey and setLeader above.
                childSlide.addItem(new ShapeContext(pageNode.getStableKey(), pageHandle, ObjectHandle.createNew(), slideNode, layoutTable, notebookEntity, pageNode));
            }

            // Registered under a handle built from the page GUID with second argument 1, the same
            // form DocumentBuilder builds in its per-shape grouping.
            model.addRelation(pageHandle, new ObjectHandle(page.getPageGuid().toGuid(), 1), childSlide);
        }

        return model;
    }

    @Override
    public Object create() {
        return buildModel();
    }
}
