/*
 * Holds five independent boolean flags with value equality: equals requires the exact same runtime
 * class and then compares all five flags, and hashCode mixes the same five flags so equal sets
 * hash alike.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ObjectUtil;

/** 
 Base class for flag sets. 
 */
public class FlagSet
{
    public boolean getFlagA() {
            return flagA;
    }
    public void setFlagA(boolean value) {
        flagA = value;
    }
    private boolean flagA;

    public boolean getFlagB() {
            return flagB;
    }
    public void setFlagB(boolean value) {
        flagB = value;
    }
    private boolean flagB;

    public boolean getFlagC() {
            return flagC;
    }
    private boolean flagC;
    public void setFlagC(boolean value) {
        flagC = value;
    }

    public boolean getFlagD() {
            return flagD;
    }
    public void setFlagD(boolean value) {
        flagD = value;
    }
    private boolean flagD;


	public boolean getFlagE() {
		return flagE;
	}

	public void setFlagE(boolean value) {
		this.flagE = value;
	}

	private boolean flagE;
    /**
     * Dereferences other without a null check, so callers must pass a non-null set, as equals does
     * after its own null test.
     */
    protected boolean equalsFlags(FlagSet other)
    {
        return BooleanHelper.valuesEqual(getFlagA(), other.getFlagA()) &&
                BooleanHelper.valuesEqual(getFlagB(), other.getFlagB()) &&
                BooleanHelper.valuesEqual(getFlagC(), other.getFlagC()) &&
                BooleanHelper.valuesEqual(getFlagD(), other.getFlagD()) &&
                BooleanHelper.valuesEqual(getFlagE(), other.getFlagE());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtil.referenceEquals(null, obj)) return false;
        if (ObjectUtil.referenceEquals(this, obj)) return true;
        // Runtime types are compared exactly, so a subclass instance never equals a plain FlagSet
        // even when all flags match.
        if (!(ObjectUtil.getType(obj).equals(ObjectUtil.getType(this))))  return false;
        return equalsFlags((FlagSet)obj);
    }

    @Override
    public int hashCode()
    {
        // Each flag is turned into an int and folded in by multiplying the running value by 397
        // and XOR-ing the next flag, A first and E last.
        return ((((((BooleanHelper.toInt(getFlagA()) * 397) ^ BooleanHelper.toInt(getFlagB())) * 397) ^ BooleanHelper.toInt(getFlagC())) * 397) ^ BooleanHelper.toInt(getFlagD())) * 397 ^ BooleanHelper.toInt(getFlagE());
    }

    public static boolean areEqual(FlagSet a, FlagSet b)
    {
        return ObjectUtil.objectEquals(a, b);
    }

    public static boolean areNotEqual(FlagSet a, FlagSet b)
    {
        return !ObjectUtil.objectEquals(a, b);
    }
}
