/*
 * Converts an OutlineElement model node back into a ShapeProperties record, the reverse of
 * OutlineElementReader. Scalar fields and author names are written first, then the number list
 * goes into the children list, then each child node is converted by a converter from the shared
 * ConverterFactory. Rich text, tables, images and attached files go to getShapeStyle, while nested
 * groups and elements go to getLineStyle, and each list keeps the model's relative order.
 * convert() and create() build a new record on every call.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.StyleNameRecord;
import com.aspose.note.internal.SizeProvider;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;

class OutlineElementWriter implements IFactory {

    private final OutlineElement element;
    private final ConverterFactory converter;

    public OutlineElementWriter(final OutlineElement outlineElement, final ConverterFactory con) {
        this.element = outlineElement;
        this.converter = con;
    }

    public ShapeProperties convert() {
        IFactory factory;
        // Each record gets a fresh handle from ObjectHandle.createNew.
        final ShapeProperties properties = new ShapeProperties(ObjectHandle.createNew());
        properties.setTransform(element.getLastModifiedTimeInternal().copy());
        properties.setBounds(element.getCreationTimeInternal().copy());
        properties.setAlignment(element.getIndentPosition());
        properties.setTitleText(element.isTitleText());

        // Author names are optional: a null name writes no color record, and the reader turns a
        // missing record back into null.
        if (element.getAuthorOriginal() != null) {
            properties.setFillColor(new StyleNameRecord(ObjectHandle.createNew(), element.getAuthorOriginal()));
        }
        if (element.getAuthorMostRecent() != null) {
            properties.setStrokeColor(new StyleNameRecord(ObjectHandle.createNew(), element.getAuthorMostRecent()));
        }
        // Only a present number list adds an entry to the children list, and the reader takes it
        // from there.
        if (element.getNumberList() != null) {
            factory = converter.createNumberListConverter(element.getNumberList());
            ((IGenericList) properties.getChildren()).addItem(factory.create());
        }
        // Each child is tested against the types in a fixed order, and every match ends with
        // continue, so a node is converted at most once; a node that matches none of the six types
        // is dropped.
        for (final IOutlineElementChildNode node1 : element) {
            final RichText text = Casts.tryCast(node1, RichText.class);
            if (text != null) {
                factory = converter.createRichTextConverter(text);
                properties.getShapeStyle().add((SizeProvider) factory.create());
                continue;
            }

            final Table table = Casts.tryCast(node1, Table.class);
            if (table != null) {
                factory = converter.createTableConverter(table);
                properties.getShapeStyle().add((SizeProvider) factory.create());
                continue;
            }

            final Image image = Casts.tryCast(node1, Image.class);
            if (image != null) {
                factory = converter.createImageConverter(image);
                properties.getShapeStyle().add((SizeProvider) factory.create());
                continue;
            }

            final AttachedFile attachedFile = Casts.tryCast(node1, AttachedFile.class);
            if (attachedFile != null) {
                factory = converter.createAttachedFileConverter(attachedFile);
                properties.getShapeStyle().add((SizeProvider) factory.create());
                continue;
            }

            // Nested groups and elements go to the separate line-style list so the reader can
            // rebuild them after the content items.
            final OutlineGroup outlineGroup = Casts.tryCast(node1, OutlineGroup.class);
            if (outlineGroup != null) {
                factory = converter.createOutlineGroupConverter(outlineGroup);
                properties.getLineStyle().add((SizeProvider) factory.create());
                continue;
            }

            final OutlineElement childElement = Casts.tryCast(node1, OutlineElement.class);
            if (childElement != null) {
                factory = converter.createOutlineElementConverter(childElement);
                properties.getLineStyle().add((SizeProvider) factory.create());
            }
        }
        return properties;
    }

    @Override
    public Object create() {
        return convert();
    }
}
