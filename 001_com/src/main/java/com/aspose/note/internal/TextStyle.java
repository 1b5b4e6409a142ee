/*
 * Holds the formatting values of one styled node: geometry, margins, font, colors, hyperlink, tab
 * stops and visibility. TextStyleReader fills it property by property from a property set, and
 * TextStyleWriter turns it back into properties. Each field therefore pairs with one property id
 * in both classes. The node is created with type code 22 and an ObjectHandle key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.system.collections.Generic.IGenericList;

public class TextStyle extends TypedNode<ObjectHandle> {
    /**
     * Starts as a new DateTime so the writer can always emit property 7546; the getter and setter
     * pass values through copy().
     */
    private DateTime matrix = new DateTime();
    /**
     * The left and right margins come from properties 7195 and 7196.
     */
    private float leftMargin;
    private float rightMargin;
    private float width;
    private float height;
    private float offsetX;
    private float offsetY;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    /**
     * Resolved from a queued child handle when property 7231 is read; it stays null when no child
     * was left.
     */
    private ObjectDescriptor font;
    /**
     * Resolved like font, but for property 7579.
     */
    private ObjectDescriptor background;
    /**
     * 0 means unset; the writer skips property 7227 in that case.
     */
    private int fontSize;
    private String fontName;
    /**
     * Written as a 16-bit property only when fontName is non-null, so a style with no font name
     * keeps no line spacing property.
     */
    private int lineSpacing;
    private int alignment;
    private Anchor lineColor;
    private Anchor fillColor;
    /**
     * A null hyperlink URL or title leaves out the matching property on write.
     */
    private String hyperlinkUrl;
    private String hyperlinkTitle;
    /**
     * Built by ShapeListReader from property 13449, which receives the reader's queue of child
     * handles.
     */
    private IGenericList<EncryptionContext> tabStops;
    /**
     * Read from and written to property 7724; false by default.
     */
    private boolean visible;

    public TextStyle(ObjectHandle descriptor) {
        super(22, descriptor);
    }

    public DateTime getMatrix() {
        return matrix.copy();
    }

    public void setMatrix(DateTime value) {
        matrix = value.copy();
    }

    public ObjectDescriptor getFont() {
        return font;
    }

    public void setFont(ObjectDescriptor value) {
        font = value;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float value) {
        leftMargin = value;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float value) {
        rightMargin = value;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean value) {
        bold = value;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int value) {
        fontSize = value;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    public Anchor getFillColor() {
        return fillColor;
    }

    public void setFillColor(Anchor value) {
        fillColor = value;
    }

    public Anchor getLineColor() {
        return lineColor;
    }

    public void setLineColor(Anchor value) {
        lineColor = value;
    }

    public ObjectDescriptor getBackground() {
        return background;
    }

    public void setBackground(ObjectDescriptor value) {
        background = value;
    }

    public String getHyperlinkUrl() {
        return hyperlinkUrl;
    }

    public void setHyperlinkUrl(String value) {
        hyperlinkUrl = value;
    }

    public String getHyperlinkTitle() {
        return hyperlinkTitle;
    }

    public void setHyperlinkTitle(String value) {
        hyperlinkTitle = value;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int value) {
        lineSpacing = value;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean value) {
        italic = value;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean value) {
        underline = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public IGenericList<EncryptionContext> getTabStops() {
        return tabStops;
    }

    public void setTabStops(IGenericList<EncryptionContext> tabStops) {
        this.tabStops = tabStops;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }
}
