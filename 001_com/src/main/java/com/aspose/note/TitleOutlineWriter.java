/*
 * Converts a Title into a ContentBlock for saving. A title with no text, date or time keeps its
 * child outlines, each converted as it is. Otherwise the writer wraps the title text in one new
 * outline and the date and time together in a second. It then converts those through the
 * ConverterFactory instead of the title's children.
 */
package com.aspose.note;

import com.aspose.note.internal.ContentBlock;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Generic.IGenericList;

class TitleOutlineWriter implements Converter {
    private final Title title;
    private final ConverterFactory converter;
    public TitleOutlineWriter(Title title, ConverterFactory converter) {
        this.title = title;
        this.converter = converter;
    }

    public ContentBlock buildNode() {
        ContentBlock iNodeContext = new ContentBlock(ObjectHandle.createNew());
        // The position holds a copy of the title's last-modified time, and the block gets a new
        // handle on every call.
        iNodeContext.setPosition(title.getLastModifiedTimeInternal().copy());
        iNodeContext.setNodeType(title.getLayoutAlignmentInParent());
        iNodeContext.setLayoutAlignmentSelf(title.getLayoutAlignmentSelf());

        if (title.getTitleText() == null && title.getTitleDate() == null && title.getTitleTime() == null) {
            addOutlines(iNodeContext);
        } else {
            // In this branch the title's own child outlines are not converted; only the text, date
            // and time are written.
            addTitleOutline(iNodeContext);
            addDateTimeOutline(iNodeContext);
        }

        return iNodeContext;
    }

    private void addOutlines(ContentBlock iNodeContext) {
        for (Outline outline : title) {
            Converter converter2 = converter.createOutlineConverter(outline);
            ((IGenericList) iNodeContext.getItems()).addItem(converter2.create());
        }
    }

    private void addTitleOutline(ContentBlock iNodeContext) {
        if (title.getTitleText() != null) {
            // The RichText is flagged as title text and detached from its current parent before it
            // is appended to the new element.
            title.getTitleText().setTitleText(true);
            title.getTitleText().setParentNode(null);

            OutlineElement outlineElement = new OutlineElement(title.getDocument());
            outlineElement.setLastModifiedTimeInternal(title.getTitleText().getLastModifiedTimeInternal().copy());
            // The wrapper element's creation and last-modified times both copy the RichText's
            // last-modified time.
            outlineElement.setCreationTimeInternal(title.getTitleText().getLastModifiedTimeInternal().copy());
            outlineElement.appendChild(title.getTitleText());
            outlineElement.setTitleText(true);

            Outline outline = new Outline(title.getDocument());
            outline.setTitleText(true);
            outline.setCannotBeSelected(true);
            float borderSize = 1;
            // Reserved width is the content width plus a border of 1, so content 200 wide reserves
            // 201.
            outline.setReservedWidth(borderSize + title.getTitleText().getContentSize().getWidth());
            outline.setLastModifiedTimeInternal(title.getTitleText().getLastModifiedTimeInternal().copy());

            LayoutSize size = title.getTitleText().getContentSize().copy();
            outline.setMaxHeight(size.getHeight());
            outline.setMaxWidth(size.getWidth());
            outline.appendChild(outlineElement);
            Converter converter2 = converter.createOutlineConverter(outline);
            ((IGenericList) iNodeContext.getItems()).addItem(converter2.create());
        }
    }

    private void addDateTimeOutline(ContentBlock iNodeContext) {
        // With neither a date nor a time there is no second outline at all.
        if (title.getTitleDate() == null && title.getTitleTime() == null) {
            return;
        }

        Outline outline2 = new Outline(title.getDocument());
        outline2.setTitleDate(true);
        outline2.setCannotBeSelected(true);
        // The current time is only a default. A present date replaces it with the date's own
        // last-modified time, and the time entry never does.
        outline2.setLastModifiedTimeInternal(com.aspose.note.internal.core.Buffer.of(DateTime.now().copy()));

        if (title.getTitleDate() != null) {
            outline2.setLastModifiedTimeInternal(title.getTitleDate().getLastModifiedTimeInternal().copy());
            title.getTitleDate().setParentNode(null);
            title.getTitleDate().setTitleDate(true);
            OutlineElement outlineElement = new OutlineElement(title.getDocument());
            outlineElement.setLastModifiedTimeInternal(title.getTitleDate().getLastModifiedTimeInternal().copy());
            outlineElement.setCreationTimeInternal(title.getTitleDate().getLastModifiedTimeInternal().copy());
            outlineElement.appendChild(title.getTitleDate());
            outline2.appendChild(outlineElement);
        }

        // The time follows the date in the same outline, so when both exist the date element comes
        // first.
        if (title.getTitleTime() != null) {
            title.getTitleTime().setParentNode(null);
            title.getTitleTime().setTitleTime(true);
            OutlineElement outlineElement = new OutlineElement(title.getDocument());
            outlineElement.setLastModifiedTimeInternal(title.getTitleTime().getLastModifiedTimeInternal().copy());
            outlineElement.setCreationTimeInternal(title.getTitleTime().getLastModifiedTimeInternal().copy());
            outlineElement.appendChild(title.getTitleTime());
            outline2.appendChild(outlineElement);
        }

        Converter converter2 = converter.createOutlineConverter(outline2);
        ((IGenericList) iNodeContext.getItems()).addItem(converter2.create());
    }

    @Override
    public Object create() {
        return buildNode();
    }
}
