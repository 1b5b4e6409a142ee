package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.ParagraphStyleObject;

/**
 * Builds a paragraph style from its stored form, the reverse of what RichTextWriterBase stores.
 */
class ParagraphStyleConverter extends ModelBuilderBase<ParagraphStyle, ParagraphStyleObject> {
    public ParagraphStyleConverter(Document document, ParagraphStyleObject style) {
        super(document, style);
    }

    public ParagraphStyle createParagraphStyle() {
        // The flags, font name and colours are always copied. Only the style id and the font size
        // depend on what was stored.
        ParagraphStyle style = new ParagraphStyle();
        style.setBold(getHierarchy().isBold());
        style.setItalic(getHierarchy().isItalic());
        style.setUnderline(getHierarchy().isUnderline());
        style.setStrikethrough(getHierarchy().isStrikethrough());
        style.setSuperscript(getHierarchy().isSuperscript());
        style.setSubscript(getHierarchy().isSubscript());
        style.setFontName(getHierarchy().getFontName());
        style.setFontColorInternal(getHierarchy().getFontColor());
        style.setHighlightInternal(getHierarchy().getHighlight());
        // A style stored without a name keeps the new id it was given.
        if (!StringFormatter.isNullOrEmpty(getHierarchy().getStyleName())) {
            style.setStyleId(getHierarchy().getStyleName());
        }
        // A null size leaves the style's default. Stored sizes are in half-points, so 22 becomes
        // 11 points.
        if (getHierarchy().getFontSize() != null) {
            style.setInternalFontSize(DisplayUnitsConverter.halfPointToPoint(getHierarchy().getFontSize()));
        }
        return style;
    }

    @Override
    public Object build() {
        return createParagraphStyle();
    }
}
