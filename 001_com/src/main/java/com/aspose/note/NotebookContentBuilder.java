/*
 * Builds an internal GroupNode tree from a Notebook. buildContent stamps the group with a
 * FileIdentity made from the package and section format GUIDs and the notebook's guid. It then
 * copies the history flag and color, asks the ConverterFactory for a converter for each child, and
 * appends each resulting ItemNode. create delegates to buildContent so the class can serve as an
 * IFactory.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.FileHeader;
import com.aspose.note.internal.FileIdentity;
import com.aspose.note.internal.GroupNode;
import com.aspose.note.internal.ItemNode;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

class NotebookContentBuilder implements IFactory {
    private final Notebook notebook;
    private final ConverterFactory nodeConverter;
    private final IGenericEnumerable<INotebookChildNode> children;

    public NotebookContentBuilder(Notebook notebook, IGenericEnumerable<INotebookChildNode> children, ConverterFactory nodeConverter) {
        this.notebook = notebook;
        this.nodeConverter = nodeConverter;
        this.children = children;
    }

    public GroupNode buildContent() {

        FileIdentity fileIdentity = new FileIdentity(
                FileHeader.FORMAT_GUID_PACKAGE.copy(),
                FileHeader.FORMAT_GUID_SECTION.copy(),
                ByteArrayWrapper2.toJava(notebook.getGuidInternal()),
                ByteArrayWrapper2.EMPTY.copy()
        );
        fileIdentity.setSequence(27L);
        GroupNode group = new GroupNode(ObjectHandle.createNew());
        group.setMetadata(fileIdentity);
        group.setLocked(notebook.isHistoryEnabled());
        group.setProperties(notebook.getColorInternal().copy());
        // Children are numbered in order: after each add, the group's size is stored through
        // setNodeType, giving 1 for the first child, 2 for the second, and so on.
        for (INotebookChildNode child : children) {
            IFactory nodeFactory = nodeConverter.createNodeConverter(child);
            // Every converter must produce an ItemNode; any other result makes this cast throw
            // ClassCastException.
            ItemNode itemNode = (ItemNode) nodeFactory.create();
            group.getChildren().addItem(itemNode);
            itemNode.setNodeType(group.getChildren().size());
        }
        return group;
    }

    @Override
    public Object create() {
        return buildContent();
    }
}
