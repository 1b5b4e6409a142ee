/*
 * Converts an OutlineElement into a SectionProperties record, mirroring OutlineElementReader.
 * Scalar fields are copied first, and the authors and the number list are written through
 * sub-writers from the serializer factory. Each child is then dispatched by runtime type: rich
 * text, tables, images and attached files go to the tables list, and nested groups and elements go
 * to the styles list. Each list keeps its children's order, but the interleaving between the two
 * lists is lost because the reader rebuilds every table-list child before any style-list child.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.SectionProperties;
import com.aspose.note.internal.layout.StringValue;
import com.aspose.note.system.collections.Generic.List;

class OutlineElementWriter implements INodeSerializer {
    @Override
    public Object getValue() {
        return toRecord();
    }

    private final OutlineElement element;

    private final NodeSerializerFactory writerFactory;

    public OutlineElementWriter(OutlineElement element, NodeSerializerFactory writerFactory) {
        this.element = element;
        this.writerFactory = writerFactory;
    }

    public SectionProperties toRecord() {
        SectionProperties data = new SectionProperties(this.element.getNodeId());

        data.setSource(this.element.getLastModifiedTimeInternal().copy());
        data.setMark(this.element.getCreationTimeInternal().copy());
        data.setFlags(this.element.getIndentPosition());
        data.setFixed(this.element.isTitleText());

        // Authors are written only when set; the original author uses string-list index 0 and the
        // most recent author index 1, matching the reader's left and right slots.
        if (this.element.getAuthorOriginal() != null) {
            String str = this.element.getAuthorOriginal();
            data.setLeft(new StringValue(this.writerFactory.createStringListWriter().process(this.element.getNodeId(), 0, str),
                    str));
        }
        if (this.element.getAuthorMostRecent() != null) {
            String str = this.element.getAuthorMostRecent();
            data.setRight(
                    new StringValue(this.writerFactory.createStringListWriter().process(this.element.getNodeId(), 1, str),
                            str));
        }

        // The number-list writer receives the current run count as its index, so the list's record
        // is keyed by its position in the runs.
        if (this.element.getNumberList() != null) {
            INodeSerializer writer = this.writerFactory.createNumberListWriter(this.element.getNumberList(),
                    this.element.getNodeId(), data.getRuns().size());

            ((List) data.getRuns()).addItem(writer.getValue());
        }

        // The flag chain tries each type in turn and stops at the first match, so a node is
        // written at most once; a node that matches none of the six types is left out of the
        // record.
        for (IOutlineElementChildNode node : this.element) {
            boolean flag = false;
            INodeSerializer writer = null;
            {
                RichText richText = Casts.tryCast(node, RichText.class);
                if (richText != null) {
                    writer = this.writerFactory.createRichTextWriter(richText);
                    data.getTables().append((Drawable) writer.getValue());
                    flag = true;
                }
            }
            if (!flag) {
                Table table = Casts.tryCast(node, Table.class);
                if (table != null) {
                    writer = this.writerFactory.createTableWriter(table);
                    data.getTables().append((Drawable) writer.getValue());
                    flag = true;
                }
            }
            if (!flag) {
                Image image = Casts.tryCast(node, Image.class);
                if (image != null) {
                    writer = this.writerFactory.createImageWriter(image);
                    data.getTables().append((Drawable) writer.getValue());
                    flag = true;
                }
            }
            if (!flag) {
                AttachedFile attachedFile = Casts.tryCast(node, AttachedFile.class);
                if (attachedFile != null) {
                    writer = this.writerFactory.createAttachedFileWriter(attachedFile);
                    data.getTables().append((Drawable) writer.getValue());
                    flag = true;
                }
            }
            if (!flag) {
                OutlineGroup childGroup = Casts.tryCast(node, OutlineGroup.class);
                if (childGroup != null) {
                    writer = this.writerFactory.createOutlineGroupWriter(childGroup);
                    data.getStyles().append((Drawable) writer.getValue());
                    flag = true;
                }
            }
            if (!flag) {
                OutlineElement childElement = Casts.tryCast(node, OutlineElement.class);
                if (childElement != null) {
                    writer = this.writerFactory.createOutlineElementWriter(childElement);
                    data.getStyles().append((Drawable) writer.getValue());
                }
            }
        }

        return data;
    }
}
