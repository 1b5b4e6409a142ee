/*
 * Converts a RichText paragraph into a RichTextNode record. Spacing values, the three title
 * markers, the language and the converted tags are copied across. The TextStyleResolver splits the
 * text into styled runs with their break indices. The resolved text goes into either the plain or
 * the Unicode text field depending on its encoded size, and then the default style and alignment
 * are applied.
 */
package com.aspose.note;

import com.aspose.note.internal.Anchor;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.RichTextNode;
import com.aspose.note.internal.ShapeStyle;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.text.Encoding;

class RichTextConverter implements IFactory {
    private final RichText text;
    private final ConverterFactory tagConverter;
    private final TextStyleResolver textRunBuilder;

    public RichTextConverter(RichText text, ConverterFactory tagConverter, TextStyleResolver textRunBuilder) {
        this.text = text;
        this.tagConverter = tagConverter;
        this.textRunBuilder = textRunBuilder;
    }

    public RichTextNode convert() {
        RichTextNode result = new RichTextNode(ObjectHandle.createNew());
        result.setLastModifiedTime(text.getLastModifiedTimeInternal().copy());
        // Space before, space after and line spacing land in the left, top and right margin
        // fields, each passed through pointsToHalfInches.
        result.setLeftMargin(UnitConverter.pointsToHalfInches(text.getSpaceBefore()));
        result.setTopMargin(UnitConverter.pointsToHalfInches(text.getSpaceAfter()));
        result.setRightMargin(UnitConverter.pointsToHalfInches(text.getLineSpacing()));
        result.setReadOnly(text.isTitleText());
        result.setHidden(text.isTitleDate());
        result.setUnderlined(text.isTitleTime());
        result.setLanguageId(text.getLanguageId());
        result.setStyles(tagConverter.createTagConverter().convertTags(text.getTags()));
        // Runs, run indices and text all come from this single resolveStyle result.
        StyledTextResult builtText = textRunBuilder.resolveStyle(text.getText(), text.getStyles(), text.getDefaultStyle());
        result.getChildren().addRange(builtText.getRuns());
        result.setBreakPoints(builtText.getRunIndices());
        // The field is chosen by byte count. A 5-character string that encodes to 5 bytes goes to
        // setText, while one with any character encoding to more than one byte goes to
        // setUnicodeText.
        if (isAllCharactersValid(builtText.getText())) {
            result.setText(builtText.getText());
        } else {
            result.setUnicodeText(builtText.getText());
        }
        applyDefaultStyle(result);
        applyAlignment(result);
        return result;
    }

    /**
     * Without a default style the header stays unset. Otherwise each style flag maps to a
     * ShapeStyle flag in a fixed pairing (bold to enabled, italic to read-only, underline to
     * hidden, and so on), and the font size passes through halfInchesToPoints.
     */
    private void applyDefaultStyle(RichTextNode result) {
        if (text.getDefaultStyle() != null) {
            result.setHeader(new ShapeStyle(ObjectHandle.createNew()));
            result.getHeader().setEnabled(text.getDefaultStyle().isBold());
            result.getHeader().setReadOnly(text.getDefaultStyle().isItalic());
            result.getHeader().setHidden(text.getDefaultStyle().isUnderline());
            result.getHeader().setPrintable(text.getDefaultStyle().isStrikethrough());
            result.getHeader().setSelectable(text.getDefaultStyle().isSuperscript());
            result.getHeader().setFocusable(text.getDefaultStyle().isSubscript());
            result.getHeader().setName(text.getDefaultStyle().getFontName());
            result.getHeader().setWidth(UnitConverter.halfInchesToPoints(text.getDefaultStyle().getFontSize()));
            result.getHeader().setFillColor(text.getDefaultStyle().getFontColorInternal().copy());
            result.getHeader().setStrokeColor(text.getDefaultStyle().getHighlightInternal().copy());
            result.getHeader().setCaption(text.getDefaultStyle().getStyleId());
        }
    }

    /**
     * Both the left and right borders get the same anchor object, while the alignment field gets a
     * separate outer-border anchor built from the same value.
     */
    private void applyAlignment(RichTextNode result) {
        Anchor alignment = Anchor.createBorder(text.getAlignment());
        result.setRightBorder(alignment);
        result.setLeftBorder(alignment);
        result.setAlignment(Anchor.createOuterBorder(text.getAlignment()));
    }

    // True when every character takes exactly one byte in the encoding
    private boolean isAllCharactersValid(String content) {
        return Encoding.getInstance().getByteCount(content) == content.length();
    }

    @Override
    public Object create() {
        return convert();
    }
}
