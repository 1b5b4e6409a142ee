/*
 * Turns a text and its list of TextStyles back into internal TextRunFormats, plus the break
 * indices between them, mirroring RichTextBuilder.applyRunStyles. Styles are sorted by run index
 * and each becomes a run. For a hyperlinked style, its address is first inserted into the text
 * with a hidden run ahead of it. Default-style runs are then appended until there is at least one
 * more run than there are break indices.
 */
package com.aspose.note;

import com.aspose.note.internal.CollectionHelper;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.TextRunFormat;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.Comparator;

class TextRunSplitter implements TextStyleResolver {
    @Override
    public StyledTextResult resolveStyle(String s, IGenericList<TextStyle> textStyles, TextStyle defaultStyle) {
        List<TextRunFormat> runs = new List<TextRunFormat>();
        String updatedText = s;
        List<Integer> indices = new List<Integer>();
        // If any input is null or the style list is empty, the result has no runs, no indices and
        // the text unchanged.
        if (textStyles != null && textStyles.size() != 0 && s != null && defaultStyle != null) {
            // indexGain counts the characters inserted so far, which shift every later run index;
            // currentIndex is where the previous run ended in the updated text.
            int indexGain = 0;
            int currentIndex = 0;
            List<TextStyle> styles = new List<TextStyle>(textStyles);
            // Sorted by run index in ascending order, so runs are emitted in text order.
            styles.sort(new Comparator<TextStyle>() {
                public int compareByRunIndex(TextStyle left, TextStyle right) {
                    return IntegerParser.compare(left.getRunIndex(), right.getRunIndex());
                }

                @Override
                public int compare(TextStyle left, TextStyle right) {
                    return compareByRunIndex(left, right);
                }
            });
            for (int i = 0; i < styles.size(); i++) {
                TextStyle st = styles.get_Item(i);
                // A linked style gets its address inserted into the text, carried by a hidden run of its own.
                if (st.isHyperlink() && st.getHyperlinkAddress() != null) {
                    // The prefix is inserted at the end of the previous run, and a break is placed
                    // right after it so the hidden run covers exactly the prefix. For example, if
                    // the previous run ended at 4 and the prefix has 10 characters, the text gains
                    // 10 characters at 4, a break goes at 14, and indexGain grows by 10.
                    String prefix = StringHelper.format(CultureInfo.getDefault(), "", new Object[]{st.getHyperlinkAddress()});
                    indexGain += prefix.length();
                    updatedText = com.aspose.note.internal.convert.StringHelper.insert(updatedText, currentIndex, prefix);
                    TextRunFormat hyperlinkRun = new TextRunFormat(ObjectHandle.createNew());
                    // This run sets emboss and shadow together, which is the combination
                    // applyRunStyles checks to cut the address back out.
                    hyperlinkRun.setShadow(true);
                    hyperlinkRun.setOutline(true);
                    hyperlinkRun.setEmboss(true);
                    hyperlinkRun.setSpacing(st.getLanguageId());
                    runs.addItem(hyperlinkRun);
                    indices.addItem(currentIndex + prefix.length());
                }
                appendRun(runs, st);
                // For example, a style with run index 8 after a 10-character prefix ends at 18 in
                // the updated text.
                currentIndex = st.getRunIndex() + indexGain;
                // No break is added for a run that ends exactly at the end of the text, since
                // nothing follows it.
                if (i < styles.size() && currentIndex != updatedText.length())
                    indices.addItem(currentIndex);
            }
            // Pads with default-style runs; for example, 3 indices and 2 runs leads to 2 more runs
            // being added.
            while (indices.size() > runs.size() - 1)
                appendRun(runs, defaultStyle);
        }
        return new StyledTextResult(runs, CollectionHelper.toIntArray(indices), updatedText);
    }

    /**
     * Copies one TextStyle into a new TextRunFormat, mapping fields back to the names
     * applyRunStyles reads: strikethrough to hidden, superscript to caps, subscript to small caps,
     * math formatting to kerning, hidden to shadow, and language id to spacing. The hyperlink flag
     * sets both outline and emboss.
     */
    private void appendRun(com.aspose.note.system.collections.Generic.IGenericCollection<TextRunFormat> runs, TextStyle textStyle) {
        TextRunFormat run = new TextRunFormat(ObjectHandle.createNew());
        run.setBold(textStyle.isBold());
        run.setItalic(textStyle.isItalic());
        run.setUnderline(textStyle.isUnderline());
        run.setHidden(textStyle.isStrikethrough());
        run.setCaps(textStyle.isSuperscript());
        run.setSmallCaps(textStyle.isSubscript());
        run.setFontName(textStyle.getFontName());
        // The font size passes through UnitConverter.halfInchesToPoints and is stored through
        // setNodeType.
        run.setNodeType(UnitConverter.halfInchesToPoints(textStyle.getFontSize()));
        run.setFontColor(textStyle.getFontColorInternal().copy());
        run.setShadowColor(textStyle.getHighlightInternal().copy());
        run.setKerning(textStyle.isMathFormatting());
        run.setOutline(textStyle.isHyperlink());
        run.setEmboss(textStyle.isHyperlink());
        run.setShadow(textStyle.isHidden());
        run.setSpacing(textStyle.getLanguageId());
        runs.addItem(run);
    }
}
