/*
 * Wraps one content text item as a layout element. It holds the item's bounds, style flags, font
 * size, overflow height, length and colour, plus lists of text runs and decoration regions that
 * other layout code fills. The constructor reads the kerning setting from the current conversion
 * context and builds bounds, either from position and size or from the item's own bounds. It then
 * derives flags from the font style and reads the optional attributes and the tag. Merging appends
 * another item's text and unions the bounds; clearing empties both. A single item cannot be
 * enumerated, so its enumeration members throw.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.runtime.Operators;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.runtime.StringExtensions;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.LinkedList;
import java.util.List;

public class TextItem extends LayoutElement {
    public float getOverflowHeight() {
        return overflowHeight;
    }

    private boolean wrapped = false;
    private float overflowHeight = 0;

    public boolean isWrapped() {
        return wrapped;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    private int length = 0;

    public int getLength() {
        return length;
    }

    private float fontSize = 0;
    private boolean kerning = false;

    public TextItem(com.aspose.note.internal.content.TextItem element) {
        piece = element;
        // Kerning is read from the settings only here; setPiece does not read it again.
        kerning = ConversionContext.current().getSettings().isKerningEnabled();
        // piece must already be assigned before these two calls, because both read it.
        initBounds();
        computeFlags();

        // overflow_h is parsed with the invariant culture, so the decimal separator reads the same
        // under any locale; without the key the height stays 0.
        if (piece.getAttributes().containsKey("overflow_h"))

            overflowHeight = FloatParser.parse(piece.getAttributes().get("overflow_h"),
                    CultureInfo.getInvariantCulture());

        // fontSize comes from the tag only when the tag is a Float; otherwise it stays 0.
        if (piece.getTag() instanceof Float) {
            fontSize = Operators.unbox(piece.getTag(), float.class).floatValue();
        }

        // Only a non-empty length attribute is parsed; a missing or empty one leaves length at 0.
        if (!StringExtensions.isNullOrEmpty(piece.getAttributes().get("length"))) {
            length = IntParser.parse(piece.getAttributes().get("length"));
        }

        setAnchor(piece.getPosition());
    }

    private List<TextFlow.TextRegion> runs = new LinkedList<TextFlow.TextRegion>();

    private List<TextFlow.TextRegion> pendingRuns = new LinkedList<TextFlow.TextRegion>();

    private boolean active = true;

    public float getScale() {
        return scale;
    }

    private Region layout;
    private float scale = 1.0f;

    public boolean isCompact() {
        // For a single character, compact means its width is under twice the font size: width 10
        // at size 12 gives about 0.83, so true. With fontSize 0, a positive width divides to
        // infinity and gives false. Empty or longer text is always compact.
        if (getName().length() == 1) {
            return getMetrics().getCharWidth(getName().charAt(0)) / fontSize < 2;
        }
        return true;
    }

    private void initBounds() {
        // Bounds come from position and size only when the layout mode is 1 or fixed layout is on,
        // and the orientation is also 0.
        if ((ConversionContext.current().getSettings().getLayoutMode() == 1
                || ConversionContext.current().getSettings().isFixedLayout())
                && ConversionContext.current().getSettings().getOrientation() == 0) {
            this.bounds = new RectF(piece.getPosition().getX(), piece.getPosition().getY(),
                    piece.getSize().getWidth(), piece.getSize().getHeight());
            // scale becomes M22 divided by M11, so 3 over 2 gives 1.5. Without a transform, or in
            // the other branch, scale keeps its previous value, which is 1 for a new item.
            if (piece.getTransform() != null)
                scale = piece.getTransform().getM22() / piece.getTransform().getM11();
        } else {
            // Copies into the existing bounds object, which the field initializer created before
            // the constructor body ran.
            piece.getBounds().copyTo(bounds);
        }
    }

    public RectF getPieceBounds() {
        return piece.getBounds();
    }

    public com.aspose.note.internal.content.TextItem getPiece() {
        return piece;
    }

    public void setPiece(com.aspose.note.internal.content.TextItem piece) {
        this.piece = piece;
        // Bounds and flags are rebuilt for the new piece, while overflow height, length, font size
        // and kerning keep the values read in the constructor.
        initBounds();
        computeFlags();
    }

    private TextFlow.TextRegion currentRun = null;

    public TextFlow.TextRegion getCurrentRun() {
        return this.currentRun;
    }

    public void setCurrentRun(TextFlow.TextRegion run) {
        currentRun = run;
    }

    private com.aspose.note.internal.content.TextItem piece;

    @Override
    public void applyStyle(Page page) {

    }

    private Color2 style;
    private int flags = 0;
    public static final float SPACE_RATIO = 0.3f;
    private static final int REGULAR_FLAG = 1;

    private void computeFlags() {
        // Style 0 gives 0x01, bit 1 adds 0x02 and bit 2 adds 0x04, so style 3 gives 0x06; getLevel
        // returns the result.
        flags = 0;

        if (piece.getFont().getStyle() == 0) {
            flags = 0x01;
        }

        if ((piece.getFont().getStyle() & 1) == 1) {
            flags |= 0x02;
        }

        if ((piece.getFont().getStyle() & 2) == 2) {
            flags |= 0x04;
        }

    }

    @Override
    public PointF getLocation() {
        return piece.getPosition();
    }

    @Override
    public void setLocation(PointF origin) {
        // Stores the result of origin.copy() rather than the caller's point object.
        piece.setPosition(origin.copy());
    }

    @Override
    public String getName() {
        return piece.getText();
    }

    @Override
    public void dump() {
        System.out.println(StringExtensions.format("<com.aspose.note.internal.content.TextItem text=\"{0}\">",
                new Object[]{piece.getText()}));
        System.out.println("/com.aspose.note.internal.content.TextItem");
    }

    /**
     * Объединение текстовых частей
     */
    public void mergeFrom(TextItem that) {
        // The other item's width is passed along with its text. The bounds then become the union
        // of both items, so merging (0,0,10,5) with (10,0,8,5) gives (0,0,18,5).
        piece.appendText(that.getName(), that.getBounds().getWidth());
        RectF.union(
                this.getBounds().toRectF(),
                that.getBounds().toRectF()
        ).copyTo(bounds);
    }

    /**
     * Очистка содержимого текстовой части
     */
    public void clearBounds() {
        piece.clearText();
        // Assigns a new object, so a rectangle obtained earlier from getBounds keeps its old
        // values.
        bounds = new RectF();
    }

    @Override
    public float getScaleFactor() {
        // Uses the font's own size, not the fontSize field read from the tag.
        return piece.getFont().getSize();
    }

    public Font2 getMetrics() {
        return piece.getFont();
    }

    public Font2 getRunMetrics() {
        return piece.getFont();
    }

    @Override
    public int getLevel() {
        return flags;
    }


    public Color2 getDefaultStyle() {
        return piece.getFillColor();
    }


    public Color2 getStyle() {
        return style;
    }


    public void setStyle(Color2 style) {
        this.style = style;
    }

    boolean active() {
        return active;
    }

    @Override
    public RectF getBounds() {
        return this.bounds;
    }

    private RectF bounds = new RectF();

    public RectF getTransposedBounds() {
        // Keeps x, width and height, and sets y to bottom minus height.
        return new RectF(bounds.getX(),
                bounds.getBottom() - bounds.getHeight(),
                bounds.getWidth(),
                bounds.getHeight());
    }

    public RectF getLayoutBounds() {
        return piece.getBounds();
    }

    @Override
    public PointF getCenter() {
        // Midpoint of the bounds: left 10, top 20, width 30 and height 40 give (25, 40).
        return new PointF(
                (getBounds().getWidth() / 2
                        + getBounds().getLeft()),
                (getBounds().getHeight() / 2
                        + getBounds().getTop())
        );
    }

    @Override
    public float getOpacity() {
        return 1.0f;
    }


    @Override
    public float getMargin() {
        return SPACE_RATIO;
    }

    @Override
    void onChanged() {
        // After any change, active() reports false.
        this.active = false;
    }

    public IEnumerator<PlanePointer> getEnumerator() {
        throw new InvalidOperationException(
                StringExtensions.concat(new String[]{"Please report exception. Can not enumerate",
                        this.toString()})
        );
    }

    @Override
    public boolean hasNext() {
        throw new InvalidOperationException(
                StringExtensions.concat(new String[]{"Please report exception. Can not enumerate",
                        this.toString()})
        );
    }

    @Override
    public void reset() {
        throw new InvalidOperationException(
                StringExtensions.concat(new String[]{"Please report exception. Can not enumerate",
                        this.toString()})
        );
    }

    @Override
    public Object next() {
        // Delegates to getCurrentPointer, which throws, so next never yields a value.
        return getCurrentPointer();
    }

    @Override
    public boolean isCollapsed() {
        return false;
    }

    @Override
    public PlanePointer getCurrentPointer() {
        throw new InvalidOperationException(
                StringExtensions.concat(new String[]{"Please report exception. Can not enumerate",
                        this.toString()})
        );
    }

    @Override
    public float getRotation() {
        // Returns the width of the bounds, not an angle.
        return this.getBounds().getWidth();
    }

    @Override
    public String getLabel() {
        return this.piece.getFont().getName();
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public boolean isKerning() {
        return kerning;
    }

    public void setKerning(boolean value) {
        this.kerning = value;
    }

    public List<TextFlow.TextRegion> getRuns() {
        return runs;
    }

    public void setRuns(List<TextFlow.TextRegion> runs) {
        // Replaces the list reference, so the earlier list is no longer held by this item.
        this.runs = runs;
    }

    public List<TextFlow.TextRegion> getPendingRuns() {
        return pendingRuns;
    }

    public void setPendingRuns(List<TextFlow.TextRegion> pendingRuns) {
        this.pendingRuns = pendingRuns;
    }

    public Font2 getFont() {
        return piece.getFont();
    }

    public com.aspose.note.internal.content.TextItem getSource() {
        return piece;
    }

    public void setSource(com.aspose.note.internal.content.TextItem source) {
        setPiece(source);
    }

    /**
     * The colour the text is drawn in: the style colour when one is set, else the fill colour.
     */
    public Color2 getColor() {
        return style != null ? style : getDefaultStyle();
    }

    public void setColor(Color2 color) {
        setStyle(color);
    }

    public Color2 getHighlight() {
        return piece.getBackground();
    }

    /**
     * The drawing order of the text on the page (its id), 0 when it has none.
     */
    public int getOrder() {
        int[] order = new int[] { 0 };
        // tryParse writes into the one-element array, and an id that does not parse gives 0.
        return IntParser.tryParse(piece.getId(), order) ? order[0] : 0;
    }

    @Override
    public float getZOrder() {
        // The z order is the same integer as getOrder, widened to float.
        return getOrder();
    }

    public boolean isReplaced() {
        return replaced;
    }

    public void setReplaced(boolean replaced) {
        this.replaced = replaced;
    }

    public void setOverlapping(boolean overlapping) {
        this.overlapping = overlapping;
    }

    /**
     * Regions (filled shapes) drawn under the text as underlines.
     */
    public List<ContentLayout.TextRegion> getUnderlines() {
        return underlines;
    }

    public List<ContentLayout.TextRegion> getStrikeouts() {
        return strikeouts;
    }

    /**
     * The region that now decorates the text (its lines were turned into underlines or
     * strike-outs).
     */
    public void attachRegion(ContentLayout.TextRegion region) {
        this.decoration = region;
    }

    private boolean replaced;
    private boolean overlapping;
    private ContentLayout.TextRegion decoration;
    private final List<ContentLayout.TextRegion> underlines = new LinkedList<ContentLayout.TextRegion>();
    private final List<ContentLayout.TextRegion> strikeouts = new LinkedList<ContentLayout.TextRegion>();

    public Region getLayout() {
        // Created on the first call from Region.EMPTY.copy() and reused after that, so later calls
        // return the same object.
        if (layout == null)
            layout = Region.EMPTY.copy();
        return layout;
    }
}
