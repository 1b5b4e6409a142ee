/*
 * Builds an OutlineGroup model node from a GroupStyle record. It copies the indent position and
 * last-modified date, then appends each child built by the shared ModelFactory. A child with code
 * 1 becomes a nested group and a child with code 3 becomes an outline element; any other code is
 * skipped. Each call to read(), build() or getModel() returns a new group.
 */
package com.aspose.note;

import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.GroupStyle;
import com.aspose.note.internal.SizeProvider;

class OutlineGroupReader
        extends AbstractNoteItemBuilder {

    private final ModelFactory builder;

    public OutlineGroupReader(final ModelFactory builder, final Document document, final GroupStyle group) {
        super(document, group);
        this.builder = builder;
    }

    public OutlineGroup read() {
        final OutlineGroup group = new OutlineGroup(getDocument());
        group.setIndentPosition(((GroupStyle) getHierarchy()).getIndentPosition());
        group.setLastModifiedDate(((GroupStyle) getHierarchy()).getLastModifiedDate().copy());
        // Groups can nest, so a child with code 1 leads to another group build inside this one.
        for (final SizeProvider hierarchy2 : ((GroupStyle) getHierarchy()).getChildren()) {
            switch (hierarchy2.getLength()) {
                case 1:
                    group.appendChild((INode) builder.buildOutlineGroup(getDocument(), (GroupStyle) hierarchy2).getModel());
                    break;
                case 3:
                    group.appendChild((INode) builder.buildOutlineElement(getDocument(), (ShapeProperties) hierarchy2).getModel());
                    break;
            }
        }
        return group;
    }

    @Override
    public Node build() {
        return read();
    }

    @Override
    public Object getModel() {
        return read();
    }
}
