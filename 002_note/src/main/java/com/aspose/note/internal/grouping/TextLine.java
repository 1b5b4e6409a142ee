/*
 * Copies a TextItem's layout data (text, start offset, width, line height, measuring font, render
 * rectangle, edge colors, brush, scale, tokens and markers) into a mutable line record when it is
 * built. The measured size of the text is kept in tabStops, capped at the render rectangle's
 * width. sameAs and isEquivalentTo compare lines field by field; how brushes are compared depends
 * on the global fixed-point settings. computeLeadingText turns the horizontal gap between this
 * line's width value and an earlier one into spaces or a tab. It uses a one-element rights array
 * as an in-out carry of leftover distance and appends tab records to a caller-owned list. The
 * nested comparator orders lines by width within a float tolerance.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.runtime.TypeCast;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.internal.fixed2float.FixedPointSettings;
import com.aspose.note.system.collections.ArrayList;
import com.aspose.note.system.exceptions.ArgumentException;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class TextLine {
    private float indent;
    private float width;
    private String text;
    private int startOffset;
    private float lineHeight;
    private float spacing;
    private String fontName;
    private Font2 measure;
    private int flags;
    private RectF renderState;
    private Color2 leftEdge;
    private Color2 rightEdge;
    private LayoutSize tabStops;
    private Border brush;
    private float spaceWidth;
    private boolean visible;
    /**
     * Public and copied from the item's index at construction; nothing in this class reads it
     * back.
     */
    public int index;
    private boolean wrapped;
    private float leftIndent;
    private float scale;
    private float extraSpace;
    private boolean lastLine;
    /**
     * Both lists are new LinkedList copies of the item's lists, so adding or removing entries here
     * leaves the item's own lists unchanged.
     */
    private List<TextBlock.TextRegion> tokens;
    private List<TextBlock.TextRegion> markers;
    private TextBlock.TextRegion style;
    private ArrayList segments;

    public ArrayList getSegments() {
        return this.segments;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public boolean isWrapped() {
        return this.wrapped;
    }

    public void setWrapped(boolean value) {
        this.wrapped = value;
    }

    float getLeftIndent() {
        return leftIndent;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public TextLine(TextItem textItem, int startOffset) {
        // tabStops is later overwritten by copyTo, so it starts as a separate copy rather than the
        // shared EMPTY instance.
        this.tabStops = LayoutSize.EMPTY.copy();
        this.segments = new ArrayList();
        this.measure = null;
        this.renderState = new RectF();
        this.brush = null;
        this.spaceWidth = 0.0f;
        this.visible = false;
        this.wrapped = false;
        this.leftIndent = 0.0f;
        this.scale = 1.0f;
        this.style = null;
        this.lastLine = true;
        this.indent = 0.0f;
        this.extraSpace = 0.0f;

        this.text = textItem.getText();
        this.index = textItem.getIndex();
        this.visible = textItem.isVisible();
        this.width = textItem.getSize().getWidth();
        this.startOffset = startOffset;
        this.lineHeight = textItem.getLineHeight();
        this.style = textItem.getStyle();
        this.measure = textItem.getMeasure();
        // The render rectangle is copied into this line's own RectF, so later changes on either
        // side do not reach the other.
        textItem.getRenderState().copyTo(this.renderState);
        this.leftEdge = textItem.getLeftEdge();
        this.rightEdge = textItem.getRightEdge();
        this.lastLine = textItem.isLastLine();
        this.brush = textItem.getFormat().getBrush();
        this.spaceWidth = textItem.getSpaceWidth();
        this.wrapped = textItem.isWrapped();
        this.scale = textItem.getScale();
        this.leftIndent = textItem.getLeftIndent();
        this.tokens = new LinkedList<>(textItem.getTokens());
        this.markers = new LinkedList<>(textItem.getMarkers());

        // The measured text size is limited to the size of the render state.
        textItem.getMeasure().measureString(textItem.getText()).copyTo(this.tabStops);
        // Example: a measured width of 120 against a render width of 100 replaces the whole stored
        // size, height included, with the render size.
        if (this.tabStops.getWidth() > this.renderState.getSize().getWidth()) {
            this.renderState.getSize().copyTo(this.tabStops);
        }
    }

    public TextBlock.TextRegion getStyle() {
        return this.style;
    }

    /**
     * Returns false for null or for any object that is not a TextLine; otherwise it requires
     * isEquivalentTo and a matching brush.
     */
    public boolean sameAs(Object obj) {
        TextLine tl = TypeCast.as(obj, TextLine.class);
        if (tl != null) {
            if (!isEquivalentTo(tl)) {
                return false;
            }
            // When fixed-point options are disabled and their mode is nonzero, two brushes count
            // as equal only if both are null; otherwise Border.areEqual decides.
            if (!FixedPointSettings.getInstance().getOptions().isEnabled() && FixedPointSettings.getInstance().getOptions().getMode() != 0) {
                return getBrush() == null && tl.getBrush() == null;
            }
            return Border.areEqual(getBrush(), tl.getBrush());
        }
        return false;
    }

    /**
     * Text, line height, brush, indent and tokens play no part here; floats are compared through
     * FloatParser.areEqual rather than with ==.
     */
    public boolean isEquivalentTo(TextLine textLine) {
        return ((getStartOffset() == textLine.getStartOffset()) && GeometryUtil.areEqual(getMeasure(), textLine.getMeasure())) && (FloatParser.areEqual(getSpacing(), textLine.getSpacing()) && (StringFormatter.areEqual(getFontName(), textLine.getFontName()) && ((getFlags() == textLine.getFlags()) && ((Color2.areEqual(this.leftEdge, textLine.leftEdge)) && ((Color2.areEqual(this.rightEdge, textLine.getRightEdge())) && ((isWrapped() == textLine.isWrapped()) && FloatParser.areEqual(this.scale, textLine.scale)))))));
    }

    /**
     * Each call returns a new comparator that orders lines by getWidth().
     */
    public static Comparator<TextLine> comparator() {
        return new TextLineComparator();
    }

    public float getIndent() {
        return indent;
    }

    public void setIndent(float value) {
        this.indent = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public float getWidth() {
        return width;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float value) {
        lineHeight = value;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float value) {
        spacing = value;
    }

    public String getFontName() {
        return fontName;
    }

    public Font2 getMeasure() {
        return measure;
    }

    public int getFlags() {
        return flags;
    }

    public RectF getRenderState() {
        return renderState;
    }

    public Color2 getLeftEdge() {
        return leftEdge;
    }

    public Color2 getRightEdge() {
        return rightEdge;
    }

    public LayoutSize getTabStops() {
        return this.tabStops;
    }

    public void copyTabStopsTo(LayoutSize buffer) {
        // Data flows from tabStops into buffer.
        this.tabStops.copyTo(buffer);
    }

    // Turns the horizontal gap before this line into spaces, or into a tab for wide gaps.
    public String computeLeadingText(float prevWidth, float prevEnd, float[] rights, ArrayList tabs, float availableWidth, int alignment) {
        // The gap is measured in space widths; rights[0] carries leftover distance between calls,
        // and tabs collects one record per emitted tab.
        TextBuilder leadingText = new TextBuilder();
        float diff = getWidth() - prevWidth;
        float spaceWidth = measureSpaceWidth();
        // The carried remainder is added into the gap only when both the gap alone and the gap
        // plus carry exceed 0.6 spaces. Example: spaceWidth 4, diff 3, carry -1 gives 0.75 and
        // 0.5, so the carry stays.
        if ((diff / spaceWidth) > 0.6f) {
            if (((rights[0] + diff) / spaceWidth) > 0.6f) {
                diff += rights[0];
                rights[0] = 0.0f;
            }
        }
        // A gap wider than two spaces becomes a tab unless alignment is 0. The record holds the
        // width, the width minus availableWidth, and the gap in spaces. Example: width 30,
        // prevWidth 10, spaceWidth 4 gives 5 spaces, so the method returns a tab and clears the
        // carry.
        if (diff / spaceWidth > 2.0d && alignment != 0) {
            tabs.addItem(new float[]{getWidth(), getWidth() - availableWidth, (float) (diff / spaceWidth)});
            rights[0] = 0.0f;
            return "\t";
        }
        int spaces = 0;
        if (diff / spaceWidth > 0.6f) {
            int integerPart = (int) ColorMath.floor((double) (diff / spaceWidth));
            // A prevEnd of -1 rounds a fraction above 0.6 up with no limit. Otherwise rounding up
            // is allowed only if width, text width and the extra space still end before prevEnd.
            if (FloatParser.areEqual(prevEnd, -1.0f)) {
                if (((diff / spaceWidth) - integerPart) > 0.6f) {
                    spaces = integerPart + 1;
                } else {
                    spaces = integerPart;
                }
            } else if ((((diff / spaceWidth) - integerPart) > 0.6f) && (((((integerPart + 1) * spaceWidth) + getWidth()) + getTabStops().getWidth()) < prevEnd)) {
                spaces = integerPart + 1;
            } else {
                spaces = integerPart;
            }
            for (int i = 0; i < spaces; i++) {
                leadingText.append(' ');
            }
        }
        // Whatever the emitted spaces did not cover is added to the carry. Example: diff 10,
        // spaceWidth 4 gives 2.5 spaces, so 2 spaces are emitted and rights[0] grows by 2. A gap
        // of 0.6 spaces or less emits nothing and is carried in full.
        if (diff > 0.0f) {
            rights[0] = rights[0] - ((spaces * spaceWidth) - diff);
        }
        return leadingText.toString();
    }

    /**
     * Flag bit 2 maps to font style 1 and bit 4 to style 2, so flags 6 ask for style 3. The cache
     * font is used only when no measuring font is set.
     */
    public float measureSpaceWidth() {
        int flags = 0;
        if ((getFlags() & 2) == 2) {
            flags = 0 | 1;
        }
        if ((getFlags() & 4) == 4) {
            flags |= 2;
        }
        Font2 font2 = null;
        if (this.measure == null) {
            font2 = FontCache.getInstance().getFont(getFontName(), getSpacing(), flags);
        } else {
            font2 = this.measure;
        }
        return font2.measureString(" ").getWidth();
    }

    public Border getBrush() {
        return brush;
    }

    public void setBrush(Border brush) {
        this.brush = brush;
    }

    public float getExtraSpace() {
        return this.extraSpace;
    }

    public void setExtraSpace(float space) {
        this.extraSpace = space;
    }

    public float getSpaceWidth() {
        return spaceWidth;
    }

    public void setSpaceWidth(float value) {
        spaceWidth = value;
    }

    boolean isLastLine() {
        return this.lastLine;
    }

    void setLastLine(boolean value) {
        this.lastLine = value;
    }

    public List<TextBlock.TextRegion> getTokens() {
        return this.tokens;
    }

    public List<TextBlock.TextRegion> getMarkers() {
        return this.markers;
    }

    /**
     * Raw Comparator; a null argument leads to the PictureItem branch, which uses the bounds' X or
     * throws ArgumentException.
     */
    private static class TextLineComparator implements Comparator {
        public int compareLines(TextLine x, TextLine y) {
            float widthX = 0.0f;
            float widthY = 0.0f;
            if (!(x != null) || !(y != null)) {
                if (x == null) {
                    PictureItem pictureItem = TypeCast.as(x, PictureItem.class);
                    if (pictureItem != null) {
                        widthX = pictureItem.getBounds().getX();
                    } else {
                        throw new ArgumentException("Please report exception. TextLine flow output failed.");
                    }
                } else {
                    widthX = x.getWidth();
                }
                if (y == null) {
                    PictureItem pictureItem2 = TypeCast.as(y, PictureItem.class);
                    if (pictureItem2 != null) {
                        widthY = pictureItem2.getBounds().getX();
                    } else {
                        throw new ArgumentException("Please report exception. TextLine flow output failed.");
                    }
                } else {
                    widthY = y.getWidth();
                }
            } else {
                widthX = x.getWidth();
                widthY = y.getWidth();
            }
            // Widths equal within FloatComparison's tolerance compare as 0, so lines with nearly
            // equal widths keep their relative order in a stable sort.
            if (FloatComparison.areEqual(widthX, widthY)) {
                return 0;
            }
            if (widthX < widthY) {
                return -1;
            }
            return 1;
        }

        @Override
        public int compare(Object a, Object b) {
            // The casts throw ClassCastException for non-null arguments that are not TextLine
            // instances.
            return compareLines((TextLine) a, (TextLine) b);
        }
    }
}
