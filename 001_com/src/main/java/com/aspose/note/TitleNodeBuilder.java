/*
 * Builds a Title node from a loaded ContentBlock. For each paragraph style it has the ModelFactory
 * build an Outline and pulls out the RichText entries flagged as title text, date and time. It
 * detaches these, sets them on the title, then appends the outline as a child. The block's
 * position and its start and end marks become the title's last-modified time and layout
 * alignments.
 */
package com.aspose.note;

import com.aspose.note.internal.CollectionHelper;
import com.aspose.note.internal.ContentBlock;
import com.aspose.note.internal.ParagraphStyle;
import com.aspose.note.internal.convert.Predicate;

class TitleNodeBuilder extends AbstractNoteItemBuilder {
    private final ModelFactory converter;

    public TitleNodeBuilder(ModelFactory converter, Document document, ContentBlock source) {
        super(document, source);
        this.converter = converter;
    }

    public Title toTitle() {
        Title title = new Title(getDocument());
        title.setLastModifiedTimeInternal(com.aspose.note.internal.core.Buffer.of(((ContentBlock) getHierarchy()).getPosition().copy()));
        title.setLayoutAlignmentInParent(((ContentBlock) getHierarchy()).getStartMark());
        title.setLayoutAlignmentSelf(((ContentBlock) getHierarchy()).getEndMark());

        // When several outlines carry a title text, date or time, each later match replaces the
        // earlier one on the title.
        for (ParagraphStyle paragraph : ((ContentBlock) getHierarchy()).getItems()) {
            Outline outline = (Outline) converter.buildOutline(getDocument(), paragraph).getModel();

            RichText titleText = CollectionHelper.find(outline.getChildNodesInternal(RichText.class), new Predicate<RichText>() {
                @Override
                public boolean test(RichText r) {
                    return r.isTitleText();
                }
            });

            if (titleText != null) {
                // The RichText's parent link is cleared before it is set on the title, so it no
                // longer points at the outline.
                titleText.setParent(null);
                title.setTitleText(titleText);
            }

            RichText date = CollectionHelper.find(outline.getChildNodesInternal(RichText.class), new Predicate<RichText>() {
                @Override
                public boolean test(RichText r) {
                    return r.isTitleDate();
                }
            });

            if (date != null) {
                date.setParent(null);
                title.setTitleDate(date);
            }

            RichText time = CollectionHelper.find(outline.getChildNodesInternal(RichText.class), new Predicate<RichText>() {
                @Override
                public boolean test(RichText r) {
                    return r.isTitleTime();
                }
            });

            if (time != null) {
                time.setParent(null);
                title.setTitleTime(time);
            }

            title.appendChild(outline);
        }

        return title;
    }

    @Override
    public Node build() {
        // Both build and getModel create a new Title on each call.
        return toTitle();
    }

    @Override
    public Object getModel() {
        return toTitle();
    }
}
