/*
 * Holds the four float margins of a tile as a mutable value type, reached only through getters and
 * setters. Equality compares the four values pairwise through FloatParser.areEqual, and the Object
 * overload first demands the exact same runtime class. Clone builds a fresh instance and CloneTo
 * copies every field into it; all fields are primitives, so the copy shares no state with the
 * source.
 */
package com.aspose.note;

import com.aspose.note.internal.functional.Struct;
import com.aspose.note.internal.system.FloatParser;
import com.aspose.note.internal.system.GenericCloneable;
import com.aspose.note.internal.system.ReflectionHelper;

/**
 Represents margins of a tile.
*/
public class Margins extends Struct<Margins> implements GenericCloneable<Margins>
{
    /**
     Returns empty margins
    */
    public static final Margins Empty;
    static
    {
        // Built with the no-argument constructor, so all four fields keep the float default of 0.
        Empty = new Margins();
    }

    /**
     Initializes a new instance of the Margins class.
    */
    public Margins() {
    }

    /**
     Initializes a new instance of the Margins class.
    */
    public Margins(float left, float right, float top, float bottom) {
        // Runs the empty constructor first, then assigns each side through its setter rather than
        // the fields directly.
        this();
        setLeft(left);
        setRight(right);
        setTop(top);
        setBottom(bottom);
    }

    
    public static boolean op_Equality(Margins lhs, Margins rhs) {
        // lhs must be non-null, since the call is made on it; rhs has static type Margins, so the
        // typed overload runs and a null rhs gives false.
        return lhs.equals(rhs);
    }
    
    public static boolean op_Inequality(Margins lhs, Margins rhs) {
        return !Margins.op_Equality(lhs, rhs);
    }

    
    public boolean equals(Margins other) {
        // Same reference short-circuits to true, and a null other returns false before any getter
        // is called on it.
        if (ReflectionHelper.referenceEquals(this, other))
            return true;
        if (ReflectionHelper.referenceEquals(null, other))
            return false;
        return FloatParser.areEqual(this.getLeft(), other.getLeft()) && FloatParser.areEqual(this.getRight(), other
                .getRight()) && FloatParser.areEqual(this.getTop(), other.getTop()) && FloatParser.areEqual(this.getBottom(), other.getBottom());
    }

    
    @Override
    public boolean equals(Object obj) {
        if (ReflectionHelper.referenceEquals(null, obj))
            return false;

        // Requires the exact runtime type, so an instance of a subclass never equals a plain
        // Margins even with equal values; once the types match, the cast cannot fail.
        return ReflectionHelper.getType(obj).isEqualTo(ReflectionHelper.getType(this)) && this.equals((Margins)obj);
    }

    private float left;
    private float right;
    private float top;
    private float bottom;

    /**
     The left margin.
    */
    public float getLeft() {
        return this.left;
    }
    public void setLeft(float value) {
        this.left = value;
    }

    /**
     The right margin.
    */
    public float getRight() {
        return this.right;
    }
    public void setRight(float value) {
        this.right = value;
    }

    /**
     The top margin.
    */
    public float getTop() {
        return this.top;
    }
    public void setTop(float value) {
        this.top = value;
    }

    /**
     The bottom margin.
    */
    public float getBottom() {
        return this.bottom;
    }
    public void setBottom(float value) {
        this.bottom = value;
    }

    @Override
    public void CloneTo(Margins that) {
        that.setBottom(this.getBottom());
        that.setLeft(this.getLeft());
        that.setRight(this.getRight());
        that.setTop(this.getTop());
    }

    @Override
    public Margins Clone() {
        Margins clonned = new Margins();
        CloneTo(clonned);
        return clonned;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    public static boolean equals(Margins obj1, Margins obj2) {
        return obj1.equals(obj2);
    }
}
