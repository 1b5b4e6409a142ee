/*
 * Rebuilds an OutlineGroup from a ListProperties record: the identifier, indent level and date are
 * copied, then each item is built through the reader factory. Type 3 items become nested
 * OutlineElements and type 1 items become nested OutlineGroups, recursively; items of any other
 * type are dropped.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.SectionProperties;

class OutlineGroupReader extends ModelBuilderBase {
    private final ModelBuilderFactory readerFactory;

    public OutlineGroupReader(ModelBuilderFactory readerFactory, Document document, ListProperties hierarchy) {
        super(document, hierarchy);
        this.readerFactory = readerFactory;
    }

    public OutlineGroup toOutlineGroup() {
        OutlineGroup attachment = new OutlineGroup();
        ListProperties outline = (ListProperties) getHierarchy();

        attachment.setNodeId(outline.getNodeId());
        attachment.setIndentPosition(outline.getLevel());
        attachment.setLastModifiedDate(outline.getTransform());

        // Items keep their record order; the cast chosen for each type code throws
        // ClassCastException if a record of another class carries that code.
        for (Drawable child : outline.getItems()) {
            switch (child.getType()) {
                case 3:
                    attachment.appendChildLast(
                            (IOutlineChildNode) this.readerFactory.buildOutlineElement(this.getDocument(),
                                    (SectionProperties) child).build());
                    break;
                case 1:
                    attachment
                            .appendChildLast((IOutlineChildNode) this.readerFactory.buildOutlineGroup(this.getDocument(),
                                    (ListProperties) child).build());
                    break;
                default:
                    break;
            }
        }
        return attachment;
    }

    @Override
    public Object build() {
        return toOutlineGroup();
    }
}
