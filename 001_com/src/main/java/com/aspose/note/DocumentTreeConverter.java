/*
 * Converts the whole Document into a ContainerRecord2 root. It stores copies of the notebook GUID
 * and the creation time, groups the pages into series, and adds one child per series, produced by
 * the pages converter from ConverterFactory.
 */
package com.aspose.note;

import com.aspose.note.internal.ContainerRecord2;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class DocumentTreeConverter implements IFactory {
    private final Document document;
    private final ConverterFactory converterFactory;

    public DocumentTreeConverter(Document document, ConverterFactory converterFactory) {
        this.document = document;
        this.converterFactory = converterFactory;
    }

    public ContainerRecord2 convert() {
        ContainerRecord2 rootNode = new ContainerRecord2(ObjectHandle.createNew());
        rootNode.setFill(new com.aspose.note.internal.ByteArrayWrapper2(document.getNotebookManagementEntityGuid().copy()));
        rootNode.setOffset(document.getCreationTimeInternal().copy());
        List<List<Page>> pages = new List<>();
        List<Page> series = null;
        // A top-level page starts a new series of pages
        for (Page page : document) {
            if (Casts.castToInt(Byte.valueOf(page.getLevel()), Casts.BYTE) == 1 || series == null) {
                pages.addItem(series = new List<>());
            }
            series.addItem(page);
        }
        for (List<Page> pageSeries : pages) {
            IFactory pagesConverter = converterFactory.createPagesConverter(document, pageSeries);
            ((IGenericList) rootNode.getChildren()).addItem(pagesConverter.create());
        }
        return rootNode;
    }

    @Override
    public Object create() {
        return convert();
    }
}
