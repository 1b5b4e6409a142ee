/*
 * Represents a checkbox tag with an icon, a label, a text colour and a highlight colour. Each pair
 * of static factories creates a tag with a fixed icon value, and the no-argument form supplies a
 * default label, often empty. The constructor checks the icon against Icons and hands the value
 * mapped by IconAtlas.getLargeId to the superclass. Colours are stored as Color2 and pass through
 * copy() on every read and write. equals and hashCode cover the same seven values.
 */
package com.aspose.note;

import java.awt.Color;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.system.GenericCloneable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;

/** Represents TODO object */
public class NoteCheckBox extends CheckBox implements INoteTag, GenericCloneable<NoteCheckBox>
{
    /**
     * Uses 147, which is in Icons, so the constructor's membership check passes; the label is
     * stored exactly as given, null included.
     */
    public static NoteCheckBox createBlueCheckBox(String label)
    {
        NoteCheckBox blueCheckBox = new NoteCheckBox(147);
        blueCheckBox.setLabel(label);
        return blueCheckBox;
    }

    public static NoteCheckBox createBlueCheckBox()
    {
        return createBlueCheckBox("To Do");
    }

    /**
     * The numbered blue variants take 144, 145 and 146, and the unnumbered blue one takes 147
     * after them; the green (153 to 156) and yellow (163 to 166) groups follow the same order.
     */
    public static NoteCheckBox createBlueCheckBox1(String label)
    {
        NoteCheckBox blueCheckBox = new NoteCheckBox(144);
        blueCheckBox.setLabel(label);
        return blueCheckBox;
    }

    public static NoteCheckBox createBlueCheckBox1()
    {
        return createBlueCheckBox1("To Do priority 1");
    }

    public static NoteCheckBox createBlueCheckBox2(String label)
    {
        NoteCheckBox blueCheckBox = new NoteCheckBox(145);
        blueCheckBox.setLabel(label);
        return blueCheckBox;
    }

    public static NoteCheckBox createBlueCheckBox2()
    {
        // Unlike the first two blue variants, this one defaults to an empty label.
        return createBlueCheckBox2("");
    }

    public static NoteCheckBox createBlueCheckBox3(String label)
    {
        NoteCheckBox blueCheckBox = new NoteCheckBox(146);
        blueCheckBox.setLabel(label);
        return blueCheckBox;
    }

    public static NoteCheckBox createBlueCheckBox3()
    {
        return createBlueCheckBox3("");
    }

    /**
     * The exclamation, flag, person, right-arrow and star variants of blue run from 148 to 152, in
     * that order.
     */
    public static NoteCheckBox createBlueExclamationCheckBox(String label)
    {
        NoteCheckBox blueExclamationCheckBox = new NoteCheckBox(148);
        blueExclamationCheckBox.setLabel(label);
        return blueExclamationCheckBox;
    }

    public static NoteCheckBox createBlueExclamationCheckBox()
    {
        return createBlueExclamationCheckBox("");
    }

    public static NoteCheckBox createBlueFlagCheckBox(String label)
    {
        NoteCheckBox blueFlagCheckBox = new NoteCheckBox(149);
        blueFlagCheckBox.setLabel(label);
        return blueFlagCheckBox;
    }

    public static NoteCheckBox createBlueFlagCheckBox()
    {
        return createBlueFlagCheckBox("");
    }

    public static NoteCheckBox createBluePersonCheckBox(String label)
    {
        NoteCheckBox bluePersonCheckBox = new NoteCheckBox(150);
        bluePersonCheckBox.setLabel(label);
        return bluePersonCheckBox;
    }

    public static NoteCheckBox createBluePersonCheckBox()
    {
        // The default label keeps a placeholder in angle brackets; nothing here fills it in.
        return createBluePersonCheckBox("Discuss with <Person A>");
    }

    public static NoteCheckBox createBlueRightArrowCheckBox(String label)
    {
        NoteCheckBox blueRightArrowCheckBox = new NoteCheckBox(151);
        blueRightArrowCheckBox.setLabel(label);
        return blueRightArrowCheckBox;
    }

    public static NoteCheckBox createBlueRightArrowCheckBox()
    {
        return createBlueRightArrowCheckBox("Call back");
    }

    public static NoteCheckBox createBlueStarCheckBox(String label)
    {
        NoteCheckBox blueStarCheckBox = new NoteCheckBox(152);
        blueStarCheckBox.setLabel(label);
        return blueStarCheckBox;
    }

    public static NoteCheckBox createBlueStarCheckBox()
    {
        return createBlueStarCheckBox("");
    }

    /**
     * Green runs from 153 to 161: the three numbered checkboxes, the plain checkbox at 156, then
     * exclamation, flag, person, right arrow and star.
     */
    public static NoteCheckBox createGreenCheckBox(String label)
    {
        NoteCheckBox greenCheckBox = new NoteCheckBox(156);
        greenCheckBox.setLabel(label);
        return greenCheckBox;
    }

    public static NoteCheckBox createGreenCheckBox()
    {
        return createGreenCheckBox("");
    }

    public static NoteCheckBox createGreenCheckBox1(String label)
    {
        NoteCheckBox greenCheckBox = new NoteCheckBox(153);
        greenCheckBox.setLabel(label);
        return greenCheckBox;
    }

    public static NoteCheckBox createGreenCheckBox1()
    {
        return createGreenCheckBox1("");
    }

    public static NoteCheckBox createGreenCheckBox2(String label)
    {
        NoteCheckBox greenCheckBox = new NoteCheckBox(154);
        greenCheckBox.setLabel(label);
        return greenCheckBox;
    }

    public static NoteCheckBox createGreenCheckBox2()
    {
        return createGreenCheckBox2("");
    }

    public static NoteCheckBox createGreenCheckBox3(String label)
    {
        NoteCheckBox greenCheckBox = new NoteCheckBox(155);
        greenCheckBox.setLabel(label);
        return greenCheckBox;
    }

    public static NoteCheckBox createGreenCheckBox3()
    {
        return createGreenCheckBox3("");
    }

    public static NoteCheckBox createGreenExclamationCheckBox(String label)
    {
        NoteCheckBox greenExclamationCheckBox = new NoteCheckBox(157);
        greenExclamationCheckBox.setLabel(label);
        return greenExclamationCheckBox;
    }

    public static NoteCheckBox createGreenExclamationCheckBox()
    {
        return createGreenExclamationCheckBox("");
    }

    public static NoteCheckBox createGreenFlagCheckBox(String label)
    {
        NoteCheckBox greenFlagCheckBox = new NoteCheckBox(158);
        greenFlagCheckBox.setLabel(label);
        return greenFlagCheckBox;
    }

    public static NoteCheckBox createGreenFlagCheckBox()
    {
        return createGreenFlagCheckBox("");
    }

    public static NoteCheckBox createGreenPersonCheckBox(String label)
    {
        NoteCheckBox greenPersonCheckBox = new NoteCheckBox(159);
        greenPersonCheckBox.setLabel(label);
        return greenPersonCheckBox;
    }

    public static NoteCheckBox createGreenPersonCheckBox()
    {
        return createGreenPersonCheckBox("");
    }

    public static NoteCheckBox createGreenRightArrowCheckBox(String label)
    {
        NoteCheckBox greenRightArrowCheckBox = new NoteCheckBox(160);
        greenRightArrowCheckBox.setLabel(label);
        return greenRightArrowCheckBox;
    }

    public static NoteCheckBox createGreenRightArrowCheckBox()
    {
        return createGreenRightArrowCheckBox("");
    }

    public static NoteCheckBox createGreenStarCheckBox(String label)
    {
        NoteCheckBox greenStarCheckBox = new NoteCheckBox(161);
        greenStarCheckBox.setLabel(label);
        return greenStarCheckBox;
    }

    public static NoteCheckBox createGreenStarCheckBox()
    {
        return createGreenStarCheckBox("");
    }

    /**
     * 162 is the only red value and sits between the green and yellow groups.
     */
    public static NoteCheckBox createRedFlagCheckBox(String label)
    {
        NoteCheckBox redFlagCheckBox = new NoteCheckBox(162);
        redFlagCheckBox.setLabel(label);
        return redFlagCheckBox;
    }

    public static NoteCheckBox createRedFlagCheckBox()
    {
        return createRedFlagCheckBox("");
    }

    /**
     * Yellow runs from 163 to 170, ending at 0xAA, the last entry of Icons.
     */
    public static NoteCheckBox createYellowCheckBox(String label)
    {
        NoteCheckBox yellowCheckBox = new NoteCheckBox(166);
        yellowCheckBox.setLabel(label);
        return yellowCheckBox;
    }

    public static NoteCheckBox createYellowCheckBox()
    {
        return createYellowCheckBox("");
    }

    public static NoteCheckBox createYellowCheckBox1(String label)
    {
        NoteCheckBox yellowCheckBox = new NoteCheckBox(163);
        yellowCheckBox.setLabel(label);
        return yellowCheckBox;
    }

    public static NoteCheckBox createYellowCheckBox1()
    {
        return createYellowCheckBox1("");
    }

    public static NoteCheckBox createYellowCheckBox2(String label)
    {
        NoteCheckBox yellowCheckBox = new NoteCheckBox(164);
        yellowCheckBox.setLabel(label);
        return yellowCheckBox;
    }

    public static NoteCheckBox createYellowCheckBox2()
    {
        // In the yellow group only this numbered variant and the exclamation and person variants
        // default to a non-empty label.
        return createYellowCheckBox2("To Do priority 2");
    }

    public static NoteCheckBox createYellowCheckBox3(String label)
    {
        NoteCheckBox yellowCheckBox = new NoteCheckBox(165);
        yellowCheckBox.setLabel(label);
        return yellowCheckBox;
    }

    public static NoteCheckBox createYellowCheckBox3()
    {
        return createYellowCheckBox3("");
    }

    public static NoteCheckBox createYellowExclamationCheckBox(String label)
    {
        NoteCheckBox yellowExclamationCheckBox = new NoteCheckBox(167);
        yellowExclamationCheckBox.setLabel(label);
        return yellowExclamationCheckBox;
    }

    public static NoteCheckBox createYellowExclamationCheckBox()
    {
        return createYellowExclamationCheckBox("Client request");
    }

    public static NoteCheckBox createYellowPersonCheckBox(String label)
    {
        NoteCheckBox yellowPersonCheckBox = new NoteCheckBox(168);
        yellowPersonCheckBox.setLabel(label);
        return yellowPersonCheckBox;
    }

    public static NoteCheckBox createYellowPersonCheckBox()
    {
        return createYellowPersonCheckBox("Discuss with manager");
    }

    public static NoteCheckBox createYellowRightArrowCheckBox(String label)
    {
        NoteCheckBox yellowRightArrowCheckBox = new NoteCheckBox(169);
        yellowRightArrowCheckBox.setLabel(label);
        return yellowRightArrowCheckBox;
    }

    public static NoteCheckBox createYellowRightArrowCheckBox()
    {
        return createYellowRightArrowCheckBox("");
    }

    public static NoteCheckBox createYellowStarCheckBox(String label)
    {
        NoteCheckBox yellowStarCheckBox = new NoteCheckBox(170);
        yellowStarCheckBox.setLabel(label);
        return yellowStarCheckBox;
    }

    public static NoteCheckBox createYellowStarCheckBox()
    {
        return createYellowStarCheckBox("");
    }

    /**
     * Icon values that count as checkboxes, running from 0x90 to 0xAA (144 to 170). Every factory
     * uses a value from this range.
     */
    static final int[] Icons = { 
            0x90, 0x91, 0x92, 0x93, 0x94, 0x95, 0x96, 0x97, 
            0x98, 0x99, 0x9A, 0x9B, 0x9C, 0x9D, 0x9E, 0x9F, 
            0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6, 0xA7, 
            0xA8, 0xA9, 0xAA };

    /**
     * Accepts an icon that either is in Icons directly or maps into it through IconAtlas.getLargeId. Any
     * other value throws. The superclass is always given the mapped icon.
     */
    NoteCheckBox(int icon)
    {
        // Java requires the super call first, so the superclass receives
        // IconAtlas.getLargeId(icon) before the check runs; a rejected icon therefore throws only
        // after the superclass constructor has finished.
        super(IconAtlas.getLargeId(icon));
        if (!CollectionHelper.contains(Icons, icon) && !CollectionHelper.contains(Icons, IconAtlas.getLargeId(icon)))
            throw new IllegalArgumentException("Icon MUST BE kind of checkbox");
        // Reached only after validation, so a rejected icon never gets here.
        this.setActionItemType(-1);
    }

    /** Returns icon of the tag */
    @Override
    public int getIcon()
    {
        // Returns the inherited icon field rather than a value stored in this class.
        return icon;
    }

    /**
     * Null until setLabel is called; every factory calls setLabel with its argument or its default
     * text.
     */
    private String label;

    /** Returns label of the tag */
    @Override
    public final String getLabel()
    {
        // Goes through getLabelInternal, which reads the same field that setLabel writes.
        return this.getLabelInternal();
    }

    /** Sets label of the tag */
    @Override
    public final void setLabel(String value)
    {
        this.label = value;
    }

    /**
     * Replaced, not mutated, by setFontColorInternal, which stores value.copy(); a null value
     * throws NullPointerException there.
     */
    private Color2 fontColorValue = new Color2();

    /** Returns color of the text*/
    @Override
    public final java.awt.Color getFontColor()
    {
        // Reads through getFontColorInternal, so the conversion works on a copy of the stored
        // value.
        return Color2.toAwtColor(this.getFontColorInternal());
    }

    Color2 getFontColorInternal()
    {
        return this.fontColorValue.copy(); 
    }

    /** Sets color of the text*/
    @Override
    public final void setFontColor(java.awt.Color value)
    {
        // Converts from AWT before storing, and the internal setter then copies the converted
        // value again.
        setFontColorInternal(Color2.fromAwtColor(value));
    }

    void setFontColorInternal(Color2 value)
    {
        this.fontColorValue = value.copy();
    }

    /**
     * Handled the same way as fontColorValue: read and written only through copy().
     */
    private Color2 highlightValue = new Color2();

    /** Returns color of text background*/
    @Override
    public final Color getHighlight()
    {
        return Color2.toAwtColor(this.getHighlightInternal());
    }

    Color2 getHighlightInternal()
    {
        return this.highlightValue.copy(); 
    }

    /** Sets color of text background*/
    @Override
    public final void setHighlight(Color value)
    {
        setHighlightInternal(Color2.fromAwtColor(value));
    }

    void setHighlightInternal(Color2 value)
    {
        this.highlightValue = value.copy();
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null from tryCast gives false, so the typed overload is reached only with a non-null
        // NoteCheckBox.
        NoteCheckBox todo = Casts.tryCast(obj, NoteCheckBox.class);
        if (todo == null) return false;
        return this.equals(todo);
    }

    public final boolean equals(NoteCheckBox todo)
    {
        return this.getFontColorInternal().equals(todo.getFontColorInternal()) && this.getHighlightInternal().equals(todo.getHighlightInternal()) && this.getIcon() == (todo.getIcon()) && this.getStatus() == (todo.getStatus()) && this.getCreationTime().equals(todo.getCreationTime()) && ReflectionHelper.objectEquals(this.getCompletedTime(), todo.getCompletedTime()) && StringFormatter.areEqual(this.getLabel(), todo.getLabel());
    }

    @Override
    public int hashCode()
    {
        // Folds the same seven values that equals compares, multiplying by 397 before each XOR; a
        // null completed time or label contributes 0. Example: a highlight hash of 1 and a
        // font-colour hash of 2 give 1 * 397 ^ 2 = 399 before the icon is mixed in.
        return (((((this.getHighlightInternal().hashCode() * 397 ^ this.getFontColorInternal().hashCode()) * 397 ^ this.getIcon()) * 397 ^ this.getStatus()) * 397 ^ this.getCreationTime().hashCode()) * 397 ^ (this.getCompletedTime() != null ? this.getCompletedTime().hashCode() : 0)) * 397 ^ (this.getLabel() != null ? this.getLabel().hashCode() : 0);
    }


    /** Returns label of the tag */
    String getLabelInternal()
    {
        // Package-level access to the raw field, with no copying and no default value.
        return this.label;
    }
}
