/*
 * Converts a stored paragraph record into a RichText model. It copies the node id, modification
 * time, title flags and language, converts optional spacing from half-inch units to points, and
 * takes the paragraph style from the factory or the default. It then applies alignment, text runs
 * and tags, in that order. appendRuns cuts the paragraph text at the stored run indices and turns
 * each run's formatting into a TextStyle. Hidden hyperlink field runs are not appended; they only
 * supply the address for the next visible run.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.ParagraphStyleObjectForText;
import com.aspose.note.internal.layout.ParagraphProperties4;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RichTextBuilder extends ModelBuilderBase {
    private final ModelBuilderFactory paragraphStyleBuilder;

    public RichTextBuilder(ModelBuilderFactory paragraphStyleBuilder, Document document, ParagraphProperties4 hierarchy) {
        super(document, hierarchy);
        this.paragraphStyleBuilder = paragraphStyleBuilder;
    }

    public RichText createRichText() {
        RichText richText = new RichText();
        richText.setNodeId(((ParagraphProperties4) getHierarchy()).getNodeId());
        richText.setLastModifiedTimeInternal(((ParagraphProperties4) getHierarchy()).getLastModifiedTime());
        richText.setTitleText(((ParagraphProperties4) getHierarchy()).isTitleText());
        richText.setTitleDate(((ParagraphProperties4) getHierarchy()).isTitleDate());
        richText.setTitleTime(((ParagraphProperties4) getHierarchy()).isTitleTime());
        richText.setLanguageId(((ParagraphProperties4) getHierarchy()).getLanguageId());

        // Each spacing value is optional, and a null leaves the RichText default in place.
        if (((ParagraphProperties4) getHierarchy()).getSpaceBefore() != null)
            richText.setSpaceBefore(DisplayUnitsConverter.halfInchToPoint(((ParagraphProperties4) getHierarchy()).getSpaceBefore().floatValue()));
        if (((ParagraphProperties4) getHierarchy()).getSpaceAfter() != null)
            richText.setSpaceAfter(DisplayUnitsConverter.halfInchToPoint(((ParagraphProperties4) getHierarchy()).getSpaceAfter().floatValue()));
        if (((ParagraphProperties4) getHierarchy()).getLineSpacing() != null)
            richText.setLineSpacing(DisplayUnitsConverter.halfInchToPoint(((ParagraphProperties4) getHierarchy()).getLineSpacing().floatValue()));

        // A paragraph with no stored style gets the shared default paragraph style.
        if (((ParagraphProperties4) getHierarchy()).getStyle() != null) {
            ParagraphStyle style = this.paragraphStyleBuilder
                    .buildParagraphStyle(getDocument(), ((ParagraphProperties4) getHierarchy()).getStyle())
                    .build();
            richText.setParagraphStyle(style);
        } else {
            richText.setParagraphStyle(ParagraphStyle.getDefault());
        }

        applyAlignment(richText);
        appendRuns(richText);
        applyTags(((ParagraphProperties4) getHierarchy()).getTags(), richText);

        return richText;
    }

    private static final Pattern HYPERLINK_PATTERN =
            Pattern.compile(Character.toString('\uFDDF') + "HYPERLINK \"(.*?)\"");

    private void applyAlignment(RichText richText) {
        if (((ParagraphProperties4) getHierarchy()).getAlignment() == null)
            return;
        // Six stored codes map to three values: 0, 1 and 4 become 0; 2 becomes 1; 3 and 5 become
        // 2. Any other code leaves the alignment unset.
        switch (((ParagraphProperties4) getHierarchy()).getAlignment().getValue()) {
            case 0:
            case 1:
            case 4:
                richText.setAlignment(0);
                break;
            case 2:
                richText.setAlignment(1);
                break;
            case 3:
            case 5:
                richText.setAlignment(2);
                break;
            default:
                break;
        }
    }

    private void appendRuns(RichText richText) {
        String text = ((ParagraphProperties4) getHierarchy()).getText();
        // The text falls back to the alternate text and then to empty, so the substring calls
        // below never see null.
        if (text == null) {
            text = ((ParagraphProperties4) getHierarchy()).getAlternateText();
        }
        if (text == null)
            text = StringFormatter.Empty;
        // With no runs, the whole text becomes one run in the default text style.
        if (((ParagraphProperties4) getHierarchy()).getRuns().size() == 0) {
            richText.append(text, TextStyle.getDefault());
            return;
        }
        int offset = 0;
        int formattingIndex;
        String hyperlinkAddress = null;
        StringBuilder textBuilder = new StringBuilder(text.length());
        for (int formattingLevel = 0; formattingLevel < ((ParagraphProperties4) getHierarchy()).getRuns().size(); formattingLevel++) {
            // Run i ends at runIndices[i], and runs past the end of the index array end at the
            // text length. For example, "Hello world" with indices [5] and two runs gives "Hello"
            // and then " world", which is characters 5 to 11.
            formattingIndex = (((ParagraphProperties4) getHierarchy()).getRunIndices()).length > formattingLevel ?
                    (((ParagraphProperties4) getHierarchy()).getRunIndices())[formattingLevel] :
                    text.length();
            ParagraphStyleObjectForText formatting = ((ParagraphProperties4) getHierarchy()).getRuns().get_Item(formattingLevel);
            String run = text.substring(offset, formattingIndex);
            if (formatting.isHyperlink() && formatting.isField() && formatting.isHidden()) {
                // Hidden hyperlink field code carries the target address
                Matcher matcher = HYPERLINK_PATTERN.matcher(run);
                if (matcher.find()) {
                    hyperlinkAddress = matcher.group(1);
                }
            } else {
                // A visible hyperlink run with no pending address uses its own text as the
                // address.
                if (formatting.isHyperlink() && StringFormatter.isNullOrEmpty(hyperlinkAddress))
                    hyperlinkAddress = run;
                TextStyle style = new TextStyle();
                style.setBold(formatting.isBold());
                style.setItalic(formatting.isItalic());
                style.setUnderline(formatting.isUnderline());
                style.setStrikethrough(formatting.isStrikethrough());
                style.setSuperscript(formatting.isSuperscript());
                style.setSubscript(formatting.isSubscript());
                style.setFontName(formatting.getFontName());
                style.setFontColorInternal(formatting.getFontColor());
                style.setHighlightInternal(formatting.getHighlight());
                style.setMathFormatting(formatting.isMathFormatting());
                style.setHidden(formatting.isHidden());
                style.setLanguage(getLocale(formatting.getLanguage()));
                if (formatting.isHyperlink())
                    style.setHyperlinkAddress(StringFormatter.isNullOrEmpty(hyperlinkAddress) ? run : hyperlinkAddress);
                if (formatting.getFontSize() != null)
                    style.setInternalFontSize(DisplayUnitsConverter.halfPointToPoint(formatting.getFontSize()));
                if (!StringFormatter.isNullOrEmpty(style.getFontName()))
                    style.setFontName(StringFormatter.replace(style.getFontName(), "\000", StringFormatter.Empty));
                richText.append(run, style);
                textBuilder.append(run);
                // The pending address is cleared after every visible run, so a field code's
                // address applies only to the run right after it.
                hyperlinkAddress = null;
            }
            if (formattingLevel + 1 < ((ParagraphProperties4) getHierarchy()).getRuns().size()) {
                ParagraphStyleObjectForText nextFormatting = ((ParagraphProperties4) getHierarchy()).getRuns().get(formattingLevel + 1);
                // Adjacent "Microsoft YaHei" hyperlink runs keep the same start offset
                if (!formatting.isHyperlink() || !nextFormatting.isHyperlink() || ((
                        formatting.getFontName() == null || !formatting.getFontName().equals("Microsoft YaHei")) &&
                        (nextFormatting.getFontName() == null || !nextFormatting.getFontName().equals("Microsoft YaHei")))) {
                    // Usually the next run starts where this one ended. When this run and the next
                    // are both hyperlinks and either has the font name checked above, offset stays
                    // put. For indices [4, 9] with two such runs, run 0 is text[0,4) and run 1 is
                    // text[0,9) instead of text[4,9).
                    offset = formattingIndex;
                }
            } else {
                offset = formattingIndex;
            }
        }
    }

    @Override
    public Object build() {
        // Builds a new RichText on every call; nothing is cached.
        return createRichText();
    }

    /**
     * The locale of a stored language id; no id (0) is the root locale, as an empty text style has.
     */
    private static java.util.Locale getLocale(int languageId) {
        return languageId == 0 ? java.util.Locale.ROOT
                : com.aspose.note.internal.Resources.CultureInfo.toLocale(
                        com.aspose.note.internal.Resources.CultureInfo.getCultureInfo(languageId));
    }
}
