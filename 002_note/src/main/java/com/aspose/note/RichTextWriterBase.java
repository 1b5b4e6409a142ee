/*
 * Turns a RichText node into a ParagraphProperties4 node. buildNode copies the paragraph-level
 * flags, tags and spacing, then calls fillRuns, applyParagraphStyle and applyAlignment. fillRuns
 * joins the run text and attaches one text-style object per style boundary. Subclasses supply the
 * text, runs and paragraph style through the abstract getters; fillRuns reads them through those
 * getters, while the other steps read the RichText directly. Each style object gets its id from a
 * list writer made by the factory, keyed by the rich text's node id and an index.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.globalization.FormatHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ParagraphStyleObjectForText;
import com.aspose.note.internal.layout.ParagraphProperties4;
import com.aspose.note.internal.layout.ParagraphStyleObject;
import com.aspose.note.internal.text.TextScanner;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

import java.util.List;

/**
 * A writer for rich text.
 */
abstract class RichTextWriterBase implements INodeSerializer {
    private final RichText richText;

    /**
     * The factory supplies the tag reader and the paragraph-style and text-style list writers used
     * by every build step.
     */
    private final NodeSerializerFactory context;

    /**
     * Initializes a new instance of the {@link RichTextWriterBase} class for the given rich text and
     * the context (the context is able to create writers for particular nodes inside the rich text).
     * @param richText The rich text from which data will be get.
     * @param context The current context to be able building writers.
     */
    protected RichTextWriterBase(RichText richText, NodeSerializerFactory context) {
        this.richText = richText;
        this.context = context;
    }

    protected final RichText getRichText() {
        return this.richText;
    }

    /**
     * Gets text of the rich text.
     * @return Text of the rich text.
     */
    public abstract String getText3();

    /**
     * Gets runs that exist in the rich text
     * @return An enumerable that contains runs that exist in the rich text.
     */
    public abstract IGenericEnumerable<TextRun> getRuns();

    /**
     * Gets information about all parameters of current paragraph style.
     * @return The style of current paragraph
     */
    public abstract ParagraphStyle getParagraphStyle3();

    /**
     * Builds and returns a paragraph-properties node based on data from the rich text.
     * @return A paragraph-properties node based on data from the rich text,
     */
    public ParagraphProperties4 buildNode() {
        ParagraphProperties4 paragraphPropertiesNode = new ParagraphProperties4(this.richText.getNodeId());
        // The modified time is converted to its stored form before it is set.
        paragraphPropertiesNode.setLastModifiedTime(this.richText.getLastModifiedTimeInternal().toStoredTime());
        paragraphPropertiesNode.setTitleText(this.richText.isTitleText());
        paragraphPropertiesNode.setTitleDate(this.richText.isTitleDate());
        paragraphPropertiesNode.setTitleTime(this.richText.isTitleTime());
        paragraphPropertiesNode.setLanguageId(this.richText.getLanguageId());
        // Tags are resolved through a reader created by the factory, keyed by this rich text's
        // node id.
        paragraphPropertiesNode.setTags(this.context.createReader().getTags(this.richText.getNodeId(),
                this.richText.getTags()));
        // Both flags get the same value: true when the text is a title date or a title time.
        paragraphPropertiesNode.setTitleDateOrTime(this.getRichText().isTitleDate() || this.getRichText().isTitleTime());
        paragraphPropertiesNode.setHasDateOrTime(this.getRichText().isTitleDate() || this.getRichText().isTitleTime());
        // Spacing values are converted from points to half-inch units; a null value leaves the
        // node's own default in place.
        if (this.richText.getSpaceBefore() != null) {
            paragraphPropertiesNode.setSpaceBefore(DisplayUnitsConverter.pointToHalfInch(this.richText.getSpaceBefore()));
        }
        if (this.richText.getSpaceAfter() != null) {
            paragraphPropertiesNode.setSpaceAfter(DisplayUnitsConverter.pointToHalfInch(this.richText.getSpaceAfter()));
        }
        if (this.richText.getLineSpacing() != null) {
            paragraphPropertiesNode.setLineSpacing(DisplayUnitsConverter.pointToHalfInch(this.richText.getLineSpacing()));
        }

        // fillRuns fills the tab stops, tab positions and text, while the two later steps set only
        // the default style and the alignment, so they do not touch what fillRuns wrote.
        this.fillRuns(paragraphPropertiesNode);
        this.applyParagraphStyle(paragraphPropertiesNode);
        this.applyAlignment(paragraphPropertiesNode);
        return paragraphPropertiesNode;
    }

    /**
     * Does nothing when the rich text has no paragraph style. Otherwise it asks the
     * paragraph-style list writer for an id at index 0 and wraps it as the default style. It then
     * copies the font flags, font name, colors and style id. Font size is converted to half points
     * only when one is set.
     */
    private void applyParagraphStyle(ParagraphProperties4 paragraphPropertiesNode)
    {
        com.aspose.note.ParagraphStyle paragraphStyle = this.richText.getParagraphStyle();
        if (paragraphStyle != null) {
            paragraphPropertiesNode.setDefaultStyle(new ParagraphStyleObject(this.context.createParagraphStyleListWriter().process(this.richText.getNodeId(), 0, this.richText.getParagraphStyle())));
            paragraphPropertiesNode.getDefaultStyle().setBold(this.richText.getParagraphStyle().isBold());
            paragraphPropertiesNode.getDefaultStyle().setItalic(this.richText.getParagraphStyle().isItalic());
            paragraphPropertiesNode.getDefaultStyle().setUnderline(this.richText.getParagraphStyle().isUnderline());
            paragraphPropertiesNode.getDefaultStyle().setStrikethrough(this.richText.getParagraphStyle().isStrikethrough());
            paragraphPropertiesNode.getDefaultStyle().setSuperscript(this.richText.getParagraphStyle().isSuperscript());
            paragraphPropertiesNode.getDefaultStyle().setSubscript(this.richText.getParagraphStyle().isSubscript());
            paragraphPropertiesNode.getDefaultStyle().setFontName(this.richText.getParagraphStyle().getFontName());
            paragraphPropertiesNode.getDefaultStyle().setFontColor(this.richText.getParagraphStyle().getFontColorInternal());
            paragraphPropertiesNode.getDefaultStyle().setHighlight(this.richText.getParagraphStyle().getHighlightInternal());
            paragraphPropertiesNode.getDefaultStyle().setStyleName(this.richText.getParagraphStyle().getStyleId());
            if (paragraphStyle.getFontSize() != null) {
                paragraphPropertiesNode.getDefaultStyle().setFontSize(DisplayUnitsConverter.pointToHalfPoint(paragraphStyle.getFontSize()));
            }
        }
    }

    private void applyAlignment(ParagraphProperties4 paragraphPropertiesNode)
    {
        // A single value derived from the alignment is used for both paragraph and line alignment;
        // the numeric alignment value is derived separately.
        com.aspose.note.internal.layout.LineSpacing lineAlignment = com.aspose.note.internal.layout.LineSpacing.fromAlignment(this.richText.getAlignment());
        paragraphPropertiesNode.setParagraphAlignment(lineAlignment);
        paragraphPropertiesNode.setLineAlignment(lineAlignment);
        paragraphPropertiesNode.setAlignmentValue(com.aspose.note.internal.layout.LineSpacing.toAlignmentValue(this.richText.getAlignment()));
    }

    /**
     * True when the scanner's measured length covers the whole string. fillRuns uses this to
     * choose between the plain-text and text properties.
     */
    private boolean isPlainText(String text) {
        return TextScanner.getInstance().measure(text) == text.length();
    }

    /**
     * Copies only the six on/off flags. Font name, size, colors, language and hyperlink settings
     * stay at their TextStyle defaults.
     */
    static com.aspose.note.TextStyle toTextStyle(com.aspose.note.ParagraphStyle style)
    {
        com.aspose.note.TextStyle ft = new com.aspose.note.TextStyle();
        ft.setBold(style.isBold());
        ft.setItalic(style.isItalic());
        ft.setUnderline(style.isUnderline());
        ft.setStrikethrough(style.isStrikethrough());
        ft.setSuperscript(style.isSuperscript());
        ft.setSubscript(style.isSubscript());
        return ft;
    }

    /**
     * When there are no runs it returns at once, so the node gets no text, tab stops or tab
     * positions.
     */
    public final void fillRuns(ParagraphProperties4 paragraphNode) {
        IGenericEnumerable<TextRun> runs = this.getRuns();
        if (!CollectionHelper.any(runs)) {
            return;
        }

        StringBuilder text = new StringBuilder(1024);
        // A missing paragraph style falls back to the default one, so ft always has values.
        ParagraphStyle pf = this.getParagraphStyle3();
        if (pf == null) {
            pf = ParagraphStyle.getDefault();
        }

        TextStyle ft = toTextStyle(pf);
        // The detailed path runs only when at least one run has a non-empty style.
        if (CollectionHelper.anyMatch(runs, new Predicate<TextRun>() {

            @Override
            public boolean test(TextRun run) {
                return !run.getStyle().isEmpty();
            }
        })) {
            // New positions are appended after any tab positions the node already holds.
            final List<Integer> tabPositions = CollectionHelper.toList(paragraphNode.getTabPositions());

            for (TextRun run : runs) {
                // A hyperlink run first adds a field instruction with the quoted address,
                // formatted for the run's language culture. It also adds a hidden hyperlink style
                // object and a position that marks where the instruction ends.
                if (run.getStyle().isHyperlink()) {
                    text.append(StringFormatter.format(FormatHelper.getCulture(run.getStyle().getLanguage()),
                            "\uFDDFHYPERLINK \"{0}\"",
                            new Object[]{run.getStyle().getHyperlinkAddress()}));
                    paragraphNode.getTabStops().addItem(this.createHyperlinkRun(paragraphNode));
                    tabPositions.add(text.length());
                }
                // Each run adds its text and a style object at the current tab-stop index, then
                // records the cumulative text length as a position. For example, the runs "ab" and
                // "cde" record positions 2 and 5.
                text.append(run.getText());
                paragraphNode.getTabStops().addItem(this.createRunAtEnd(run.getStyle(), paragraphNode));
                tabPositions.add(text.length());
            }

            // The last position is the end of the text, which is implied, so it is dropped. In the
            // example above, [2,5] becomes [2], with two style objects on either side of the
            // single boundary.
            tabPositions.remove(tabPositions.size() - 1);
            // Pads the node with paragraph-default style objects until there is exactly one more
            // style object than there are positions. Padding is needed only when the node already
            // held positions before this call.
            while (tabPositions.size() > paragraphNode.getTabStops().size() - 1) {
                paragraphNode.getTabStops().addItem(this.createRun(ft, paragraphNode.getTabStops().size()));
            }

            paragraphNode.setTabPositions(CollectionHelper.toArray(tabPositions));
        } else {
            // All runs have default text style, so we can reduce amount of nodes in the page.
            for (TextRun run : runs) {
                text.append(run.getText());
            }

            // A single style object built from the paragraph style covers the whole text, and no
            // tab positions are set.
            paragraphNode.getTabStops().addItem(this.createRun(ft, paragraphNode.getTabStops().size()));
        }

        // The scanner decides whether the joined text goes into the plain-text property or the
        // text property.
        String plainText = text.toString();
        if (this.isPlainText(plainText)) {
            paragraphNode.setPlainText(plainText);
        } else {
            paragraphNode.setText(plainText);
        }
    }

    /**
     * The hidden, hyperlink-marked style object for a field instruction. Its id comes from the
     * text-style list writer with a null value, at the index it will occupy among the tab stops.
     */
    private ParagraphStyleObjectForText createHyperlinkRun(ParagraphProperties4 paragraphNode) {
        ElementWriter writer = this.context.createTextStyleListWriter();
        ParagraphStyleObjectForText list = new ParagraphStyleObjectForText(writer.process(this.getRichText().getNodeId(), paragraphNode.getTabStops().size(), null));
        list.setHidden(true);
        list.setHyperlink(true);
        list.setHyperlinkField(true);
        return list;
    }

    /**
     * level is the index passed to the text-style list writer for the id. Every style attribute is
     * then copied: colors are converted to stored colors, the language id is taken from the
     * culture, and font size is converted to half points only when set.
     */
    private ParagraphStyleObjectForText createRun(TextStyle ft, int level) {
        ParagraphStyleObjectForText list = new ParagraphStyleObjectForText(this.context.createTextStyleListWriter().process(this.richText.getNodeId(), level, ft));
        list.setBold(ft.isBold());
        list.setItalic(ft.isItalic());
        list.setUnderline(ft.isUnderline());
        list.setStrikethrough(ft.isStrikethrough());
        list.setSuperscript(ft.isSuperscript());
        list.setSubscript(ft.isSubscript());
        list.setFontName(ft.getFontName());
        list.setFontColor(ft.getFontColorInternal().toStoredColor());
        list.setHighlight(ft.getHighlightInternal().toStoredColor());
        list.setMathFormatting(ft.isMathFormatting());
        list.setHyperlink(ft.isHyperlink());
        list.setHyperlinkField(ft.isHyperlink());
        list.setHidden(ft.isHidden());
        list.setLanguageId(FormatHelper.getCulture(ft.getLanguage()).getLanguageId());
        if (ft.getFontSize() != null) {
            list.setFontSize(DisplayUnitsConverter.pointToHalfPoint(ft.getFontSize()));
        }

        return list;
    }

    /**
     * Uses the current tab-stop count as the index, which is the position the returned object will
     * take once the caller adds it.
     */
    private ParagraphStyleObjectForText createRunAtEnd(TextStyle ft, ParagraphProperties4 paragraphNode) {
        return this.createRun(ft, paragraphNode.getTabStops().size());
    }

    /**
     * Gets an object that represents the value of the current node.
     * @return An object that represents the value of the current node.
     */
    @Override
    public Object getValue() {
        // Each call builds a new node and asks the list writers for ids again.
        return this.buildNode();
    }
}
