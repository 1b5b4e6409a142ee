/*
 * Abstract ITag base that holds an action item type as a package-private int.
 */
package com.aspose.note;

abstract class TagBase implements ITag
{
	private int actionItemType;

	final int getActionItemType() { return actionItemType; }

	final void setActionItemType(int value) { actionItemType = value; }
}
