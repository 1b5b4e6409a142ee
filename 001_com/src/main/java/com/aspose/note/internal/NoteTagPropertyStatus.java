/*
 * Ten mutable boolean flags, A through J, compared by value. equals requires the same runtime type
 * and then checks each flag. hashCode folds the flags from A to J, so equal instances hash
 * equally. The static equal and notEqual wrap ObjectUtil.areEqual. EncryptionSettings and
 * EncryptionContext use this type for their flags.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ObjectUtil;

public class NoteTagPropertyStatus
{

	/**
	 * Every flag starts as false, so two new instances are equal and have a hash of 0.
	 */
	private boolean flagA;

	public boolean getFlagA()
	{
		return flagA;
	}

	public void setFlagA(boolean value)
	{
		flagA = value;
	}

	private boolean flagB;

	public boolean getFlagB()
	{
		return flagB;
	}

	public void setFlagB(boolean value)
	{
		flagB = value;
	}

	private boolean flagC;

	public boolean getFlagC()
	{
		return flagC;
	}

	public void setFlagC(boolean value)
	{
		flagC = value;
	}

	private boolean flagD;

	public boolean getFlagD()
	{
		return flagD;
	}

	public void setFlagD(boolean value)
	{
		flagD = value;
	}

	private boolean flagE;

	public boolean getFlagE()
	{
		return flagE;
	}

	public void setFlagE(boolean value)
	{
		flagE = value;
	}
	private boolean flagF;

	public boolean getFlagF()
	{
		return flagF;
	}

	public void setFlagF(boolean value)
	{
		flagF = value;
	}

	private boolean flagG;

	public boolean getFlagG()
	{
		return flagG;
	}

	public void setFlagG(boolean value)
	{
		flagG = value;
	}

	private boolean flagH;

	public boolean getFlagH()
	{
		return flagH;
	}

	public void setFlagH(boolean value)
	{
		flagH = value;
	}

	private boolean flagI;

	public boolean getFlagI()
	{
		return flagI;
	}

	public void setFlagI(boolean value)
	{
		flagI = value;
	}

	private boolean flagJ;

	public boolean getFlagJ()
	{
		return flagJ;
	}

	public void setFlagJ(boolean value)
	{
		flagJ = value;
	}

	protected boolean isSameAs(NoteTagPropertyStatus value)
	{
		// The argument must be non-null. equals checks for null and for a matching type before it
		// calls this method.
		return BooleanHelper.valuesEqual(getFlagA(), value.getFlagA()) &&
		BooleanHelper.valuesEqual(getFlagB(), value.getFlagB()) &&
		BooleanHelper.valuesEqual(getFlagC(), value.getFlagC()) &&
		BooleanHelper.valuesEqual(getFlagD(), value.getFlagD()) &&
		BooleanHelper.valuesEqual(getFlagE(), value.getFlagE()) &&
		BooleanHelper.valuesEqual(getFlagF(), value.getFlagF()) &&
		BooleanHelper.valuesEqual(getFlagG(), value.getFlagG()) &&
		BooleanHelper.valuesEqual(getFlagH(), value.getFlagH()) &&
		BooleanHelper.valuesEqual(getFlagI(), value.getFlagI()) &&
		BooleanHelper.valuesEqual(getFlagJ(), value.getFlagJ());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
		return false;
		
		if (ObjectUtil.referenceEquals(this, obj))
		return true;
		
		// Requires the exact same runtime type, so an instance of a subclass never equals a
		// NoteTagPropertyStatus.
		if (!ObjectUtil.getType(obj).equalsType(ObjectUtil.getType(this)))
		return false;
		
		return isSameAs((NoteTagPropertyStatus)obj);	
	}

	@Override
	public int hashCode()
	{
				
		// Multiplication binds tighter than XOR, so each step computes (previous * 397) ^ next.
		// Flag order matters: if only A is set, the value after the B step is 1*397 ^ 0 = 397, but
		// if only B is set it is 0*397 ^ 1 = 1.
		return ((((((((BooleanHelper.toInt(getFlagA()) * 397 ^ BooleanHelper.toInt(getFlagB())) * 397 ^ BooleanHelper.toInt(getFlagC())) *
		397 ^ BooleanHelper.toInt(getFlagD())) * 397 ^ BooleanHelper.toInt(getFlagE())) *
		397 ^ BooleanHelper.toInt(getFlagF())) * 397 ^ BooleanHelper.toInt(getFlagG())) * 397 ^
		BooleanHelper.toInt(getFlagH())) * 397 ^ BooleanHelper.toInt(getFlagI())) * 397 ^
		BooleanHelper.toInt(getFlagJ());
	}

	/**
	 * These static helpers let callers compare two references that may be null without first
	 * calling equals on one of them.
	 */
	public static boolean equal(NoteTagPropertyStatus first, NoteTagPropertyStatus second)
	{
		return ObjectUtil.areEqual(first, second);
	}

	public static boolean notEqual(NoteTagPropertyStatus first, NoteTagPropertyStatus second)
	{
		return !ObjectUtil.areEqual(first, second);
	}
}
