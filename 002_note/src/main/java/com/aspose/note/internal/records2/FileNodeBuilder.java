/*
 * Supplies AbstractNodeBuilder with a data-store object. The object wraps a reference's raw data
 * between copies of the header and footer GUID constants, with the data length as its declared
 * size.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.binformat.FileDataStoreObject;
import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.layout.Constants;

class FileNodeBuilder extends AbstractNodeBuilder {
    public FileNodeBuilder(RevisionContext context) {
        super(context);
    }

    @Override
    protected FileDataStoreObject createNode(ObjectSpaceObjectReference node) {
        return new FileDataStoreObject(
                Constants.HEADER_GUID.copy(),
                ArrayFactory.wrap(node.getData()).getLongLength(),
                0L,
                0L,
                node.getData(),
                Constants.FOOTER_GUID.copy()
        );
    }
}
