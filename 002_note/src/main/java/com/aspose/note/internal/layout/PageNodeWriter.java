/*
 * Mirrors PageNodeReader. The page's fields are emitted as properties in a fixed order, and one
 * ids list is handed to putEntry as a PAGE_NODE entry. The title's id is added first and the child
 * ids after it, matching the order in which the reader dequeues object refs for 7519 and then
 * 7200. Each referenced node is written as its own entry by its writer before this page's entry is
 * put.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Writes a page with its title and child nodes, and each child is written by its own writer.
 */
class PageNodeWriter extends BlockWriter<ParagraphProperties2> {

    public PageNodeWriter(ObjectWriter owner) {
        super(owner);
    }

    @Override
    public void write(ParagraphProperties2 node) {
        final List<ObjectId> children = new List<ObjectId>();
        final List<Property> properties = new List<Property>();

        properties.addItem(PropertyFactory.createDouble(7546, node.getFrame()));
        // Without a title neither 7519 nor a title id is written, and the reader then leaves the
        // title null.
        if (node.getTitle() != null) {
            writeTitle(properties, children, node.getTitle());
        }

        writeChildren(properties, children, node.getChildren());
        addBoolean(properties, 7388, node.isItalic());
        addBooleanIfSet(properties, 7310, node.isBold(), true);
        addBoolean(properties, 7314, node.isStrike());
        addBoolean(properties, 7390, node.isEmbedded());
        addBoolean(properties, 7548, node.isUnderline());
        // Collapsed is written only when the node is collapsed; an absent 7436 reads as false.
        if (node.isCollapsed()) {
            addBoolean(properties, 7436, true);
        }

        addFloatIfSet(properties, 7244, node.getWidth(), true);
        addFloatIfSet(properties, 7245, node.getHeight(), true);
        addFloatIfSet(properties, 7246, node.getSpaceAfter(), true);
        addFloatIfSet(properties, 7247, node.getLineSpacing(), true);
        // Zero is skipped; an absent 7307 leaves the reader's field at 0, so a zero alignment
        // survives a round trip.
        if (node.getAlignment() != 0) {
            addAltIntIfNonZero(properties, 7307, node.getAlignment());
        }

        addFloat(properties, 7169, node.getLeft());
        addFloat(properties, 7170, node.getTop());
        addFloatIfSet(properties, 7439, node.getIndent(), true);
        addFloatIfSet(properties, 7440, node.getSpaceBefore(), true);
        properties.addItem(PropertyFactory.createUnicodeString(7484, node.getText()));
        properties.addItem(PropertyFactory.createUnicodeString(7541, node.getNotes()));

        // 7216 carries the Guid of this node's own id rather than a stored field; the reader hands
        // 7216 to processRecord.
        properties.addItem(PropertyFactory.createBlob(7216, node.getNodeId().getGuid().copy()));
        addColorIfNotDefault(properties, 7466, node.getFont());
        getProxyContext().putEntry(new PropertyList(properties), node.getNodeId(), NodeTypeIds.PAGE_NODE, children);
    }

    private void writeChildren(List<Property> properties, List<ObjectId> children, InlineNode node) {
        // With no children, 7200 is omitted and the reader adds none.
        if (node.size() == 0) {
            return;
        }

        // The count is written before the ids, so it counts only children of the types handled
        // in the loop below.
        int count = 0;
        for (Drawable child : node) {
            int type = child.getType();
            // A child of any other type is skipped in both loops, so the count always equals the
            // number of ids added.
            if (type == 21 || type == 22 || type == 2) {
                count++;
            }
        }

        properties.addItem(PropertyFactory.createTimestamp(7200, Casts.convert(count, Casts.INT32)));
        for (Drawable node1 : node) {
            switch (node1.getType()) {
                case 21:
                    // A null from the cast means the type code and the class disagree, and writing
                    // stops with InvalidOperationException.
                    ImageNode2 element = Casts.cast(node1, ImageNode2.class);
                    if (element == null) {
                        throw new InvalidOperationException();
                    }

                    // Each id is added before that child is written, keeping the ids list in
                    // iteration order.
                    children.addItem(element.getNodeId());
                    new ImageNodeWriter(getProxyContext()).write(element);
                    break;
                case 22:
                    ParagraphStyle table = Casts.cast(node1, ParagraphStyle.class);
                    if (table == null) {
                        throw new InvalidOperationException();
                    }

                    children.addItem(table.getNodeId());
                    new EmbeddedFileNodeWriter(getProxyContext()).write(table);
                    break;
                case 2:
                    ParagraphProperties paragraph = Casts.cast(node1, ParagraphProperties.class);
                    if (paragraph == null) {
                        throw new InvalidOperationException();
                    }

                    children.addItem(paragraph.getNodeId());
                    new ParagraphPropertiesWriter(getProxyContext()).write(paragraph);
                    break;
            }
        }
    }

    private void writeTitle(List<Property> properties, List<ObjectId> children, TitleNode title) {
        // The value 1 is written, but the reader ignores it and dequeues exactly one ref for the
        // title.
        properties.addItem(PropertyFactory.createTimestamp(7519, 1L));
        children.addItem(title.getNodeId());
        new TitleWriter(getProxyContext()).write(title);
    }
}
