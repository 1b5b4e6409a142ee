/*
 * Converts an internal RichTextNode into a public RichText model object. build copies scalar
 * properties from the node, then applies the default style, the paragraph alignment and the
 * per-run styles in that order, and finally converts the node's style list into the RichText's
 * tags. applyRunStyles depends on the text already being set, because it measures run ends against
 * rt.getText() and may shorten that text. buildNode and getModel both call build, so each call
 * produces a new RichText.
 */
package com.aspose.note;

import com.aspose.note.internal.RichTextNode;
import com.aspose.note.internal.ShapeStyle;
import com.aspose.note.internal.TextRunFormat;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.convert.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RichTextBuilder extends AbstractNoteItemBuilder {
    public RichTextBuilder(Document document, RichTextNode source) {
        super(document, source);
    }

    public RichText build() {
        String familyName = ((RichTextNode) this.getHierarchy()).getFontName();
        String text = ((RichTextNode) this.getHierarchy()).getText();
        // The text falls back in order: the font name when it is non-null, else the node text,
        // else the empty string. For example, a node with a null font name and text "abc" yields
        // "abc".
        String name = familyName != null ? familyName : (text != null ? text : StringHelper.EMPTY);
        RichText rt = new RichText(this.getDocument());
        rt.setText(name);
        // The result of the node's getLayout().copy() is stored as the last-modified time.
        rt.setLastModifiedTimeInternal(((RichTextNode) this.getHierarchy()).getLayout().copy());
        // The left, top and right margins each pass through UnitConverter.halfInchesToPoints and
        // become space before, space after and line spacing, in that order.
        rt.setSpaceBefore(UnitConverter.halfInchesToPoints(((RichTextNode) this.getHierarchy()).getLeftMargin()));
        rt.setSpaceAfter(UnitConverter.halfInchesToPoints(((RichTextNode) this.getHierarchy()).getTopMargin()));
        rt.setLineSpacing(UnitConverter.halfInchesToPoints(((RichTextNode) this.getHierarchy()).getRightMargin()));
        // Three node flags map to the title flags: read-only to title text, hidden to title date,
        // and underlined to title time.
        rt.setTitleText(((RichTextNode) this.getHierarchy()).isReadOnly());
        rt.setTitleDate(((RichTextNode) this.getHierarchy()).isHidden());
        rt.setTitleTime(((RichTextNode) this.getHierarchy()).isUnderlined());
        rt.setLanguageId(((RichTextNode) this.getHierarchy()).getLevel());
        applyDefaultStyle(rt);
        applyAlignment(rt);
        // Run styles come after setText because applyRunStyles slices rt.getText() by break points
        // and removes hyperlink spans from it.
        applyRunStyles(rt);
        // The node's styles are converted into the RichText's internal tag collection by the
        // inherited convertItems.
        convertItems(((RichTextNode) this.getHierarchy()).getStyles(), rt.getTagsInternal());
        return rt;
    }

    /**
     * Builds the default TextStyle from the node's header ShapeStyle. With a header, each boolean
     * flag maps to a text attribute and the font size is halveInt of the style index. Without one,
     * the font name comes from LicenseHelperEval.decode, the size is 10 and the color is the
     * Color2 default.
     */
    private void applyDefaultStyle(RichText rt) {
        ShapeStyle defaultStyle = ((RichTextNode) this.getHierarchy()).getHeader();
        TextStyle textStyle = new TextStyle();
        if (defaultStyle != null) {
            textStyle.setBold(defaultStyle.isEnabled());
            textStyle.setItalic(defaultStyle.isReadOnly());
            textStyle.setUnderline(defaultStyle.isHidden());
            textStyle.setStrikethrough(defaultStyle.isPrintable());
            textStyle.setSuperscript(defaultStyle.isSelectable());
            textStyle.setSubscript(defaultStyle.isFocusable());
            textStyle.setFontName(defaultStyle.getName());
            textStyle.setFontSize(UnitConverter.halveInt(defaultStyle.getIndex()));
            textStyle.setFontColorInternal(defaultStyle.getFillColor().copy());
            textStyle.setStyleId(defaultStyle.getCaption());
        } else {
            textStyle.setFontName(LicenseHelperEval.decode(new byte[]{}));
            textStyle.setFontSize(10);
            textStyle.setFontColorInternal(com.aspose.note.internal.font3.Color2.getDefaultColor().copy());
        }
        // The name goes through StringHelper.replace only when it is non-empty, so a null or empty
        // font name is stored as it is.
        if (!com.aspose.note.internal.convert.StringHelper.isNullOrEmpty(textStyle.getFontName()))
            textStyle.setFontName(com.aspose.note.internal.convert.StringHelper.replace(textStyle.getFontName(), "", com.aspose.note.internal.convert.StringHelper.EMPTY));
        rt.setDefaultStyle(textStyle);
    }

    /**
     * Maps the node's right-border value to one of three alignments: 0, 1 and 4 give 0; 2 gives 1;
     * 3 and 5 give 2. Any other value, or a null border, leaves the alignment unchanged.
     */
    private void applyAlignment(RichText rt) {
        if (((RichTextNode) this.getHierarchy()).getRightBorder() != null)
            switch (((RichTextNode) this.getHierarchy()).getRightBorder().getValue()) {
                case 0:
                case 1:
                case 4:
                    rt.setAlignment(0);
                    break;
                case 2:
                    rt.setAlignment(1);
                    break;
                case 3:
                case 5:
                    rt.setAlignment(2);
                    break;
                default:
                    break;
            }
    }

    /**
     * Walks the node's child TextRunFormats alongside its break points. Break point i, minus the
     * characters removed so far, is where run i ends; once the break points run out, a run ends at
     * the end of the text. For example, break points [5, 12] with a 20-character text give run
     * ends of 5, 12 and 20.
     */
    private void applyRunStyles(RichText rt) {
        int previousEndIndex = 0;
        // textRemoved counts characters cut out by hyperlink runs, so that later break points,
        // which refer to the uncut text, are shifted back by that amount.
        int textRemoved = 0;
        // hyperlink holds an address taken from a hidden run until the next regular run uses it.
        String hyperlink = null;
        for (int i = 0; i < ((RichTextNode) this.getHierarchy()).getChildren().size(); i++) {
            int currentEndIndex = (((RichTextNode) this.getHierarchy()).getBreakPoints().length > i) ? ((RichTextNode) this.getHierarchy()).getBreakPoints()[i] - textRemoved : rt.getText().length();
            TextRunFormat textFormat = (TextRunFormat) ((RichTextNode) this.getHierarchy()).getChildren().get_Item(i);
            TextStyle textStyle = new TextStyle();
            // A hidden hyperlink run holds the link address: it is cut from the text and applied to the next run.
            if (textFormat.getEmboss() && textFormat.getShadow()) {
                Matcher matcher = Pattern.compile("").matcher(com.aspose.note.internal.convert.StringHelper.substring(rt.getText(), previousEndIndex, currentEndIndex - previousEndIndex));
                if (matcher.find()) {
                    hyperlink = matcher.group(1);
                    rt.setText(com.aspose.note.internal.convert.StringHelper.remove(rt.getText(), previousEndIndex, currentEndIndex - previousEndIndex));
                    // previousEndIndex is not advanced because the span no longer exists, so the
                    // next run starts where this one did. For example, a hidden run spanning 5 to
                    // 30 removes 25 characters, and a later break point of 40 becomes 15. If
                    // nothing matches, no style is added and this span merges into the next run.
                    textRemoved += (currentEndIndex - previousEndIndex);
                }
            } else {
                // The run index records where this run ends in the possibly shortened text.
                textStyle.setRunIndex(currentEndIndex);
                textStyle.setHyperlinkAddress(hyperlink);
                textStyle.setBold(textFormat.getBold());
                textStyle.setItalic(textFormat.getItalic());
                textStyle.setUnderline(textFormat.getUnderline());
                // Field names do not match one-to-one: hidden becomes strikethrough, caps becomes
                // superscript, small caps becomes subscript, kerning becomes math formatting,
                // outline becomes hyperlink, shadow becomes hidden, and spacing becomes language
                // id. TextRunSplitter.appendRun applies the reverse mapping.
                textStyle.setStrikethrough(textFormat.getHidden());
                textStyle.setSuperscript(textFormat.getCaps());
                textStyle.setSubscript(textFormat.getSmallCaps());
                // Font names pass through FontNameResolver.resolve before the same non-empty
                // replace step used for the default style.
                textStyle.setFontName(FontNameResolver.resolve(textFormat.getFontName()));
                textStyle.setFontSize(UnitConverter.halveInt(textFormat.getFontSize()));
                textStyle.setFontColorInternal(textFormat.getFontColor().copy());
                textStyle.setHighlightInternal(textFormat.getShadowColor().copy());
                textStyle.setMathFormatting(textFormat.getKerning());
                textStyle.setHyperlink(textFormat.getOutline());
                textStyle.setHidden(textFormat.getShadow());
                textStyle.setLanguageId(textFormat.getSpacing());
                if (!com.aspose.note.internal.convert.StringHelper.isNullOrEmpty(textStyle.getFontName()))
                    textStyle.setFontName(com.aspose.note.internal.convert.StringHelper.replace(textStyle.getFontName(), "", com.aspose.note.internal.convert.StringHelper.EMPTY));
                rt.getStyles().addItem(textStyle);
                // The next run starts where this one ended, and a consumed hyperlink address does
                // not carry past this run.
                previousEndIndex = currentEndIndex;
                hyperlink = null;
            }
        }
    }

    /**
     * Builds anew on every call rather than caching a result.
     */
    @Override
    public Node buildNode() {
        return build();
    }

    @Override
    public Object getModel() {
        return build();
    }
}
