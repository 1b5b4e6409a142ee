package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.binformat.FileObjectReference;
import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.layout.Constants;

/**
 * Wraps an object's data between the header and footer GUIDs. The length field is the data's
 * length, and the two reserved values are set to 0.
 */
class FileNodeBuilder extends AbstractNodeBuilder {
    public FileNodeBuilder(RevisionContext context) {
        super(context);
    }

    @Override
    protected FileObjectReference createNode(ObjectSpaceObjectReference node) {
        return new FileObjectReference(
                Constants.HEADER_GUID.create(),
                ArrayFactory.wrap(node.getData()).getLongLength(),
                0L,
                0L,
                node.getData(),
                Constants.FOOTER_GUID.create()
        );
    }
}
