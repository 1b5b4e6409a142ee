/*
 * Converts an OutlineGroup model node into a GroupStyle record, the reverse of OutlineGroupReader.
 * After the indent position and date are copied, each child is converted through the
 * ConverterFactory and added to the record's children in the model's order. Nested groups and
 * outline elements are the only child types handled; any other child is dropped.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.GroupStyle;
import com.aspose.note.internal.SizeProvider;
import com.aspose.note.internal.Casts;

class OutlineGroupWriter implements IFactory {

    private final OutlineGroup group;
    private final ConverterFactory converter;

    public OutlineGroupWriter(final OutlineGroup group, final ConverterFactory con) {
        this.group = group;
        this.converter = con;
    }

    public GroupStyle convert() {
        IFactory factory;
        final GroupStyle group = new GroupStyle(ObjectHandle.createNew());
        group.setIndentPosition(this.group.getIndentPosition());
        group.setLastModifiedDate(this.group.getLastModifiedDate().copy());
        for (final IOutlineChildNode hierarchy : this.group) {
            // The group check comes first and ends with continue, so each child is converted at
            // most once.
            final OutlineGroup group2 = Casts.tryCast(hierarchy, OutlineGroup.class);
            if (group2 != null) {
                factory = converter.createOutlineGroupConverter(group2);
                group.getChildren().add((SizeProvider) factory.create());
                continue;
            }
            final OutlineElement element = Casts.tryCast(hierarchy, OutlineElement.class);
            if (element != null) {
                factory = converter.createOutlineElementConverter(element);
                group.getChildren().add((SizeProvider) factory.create());
            }
        }
        return group;
    }

    @Override
    public Object create() {
        return convert();
    }
}
