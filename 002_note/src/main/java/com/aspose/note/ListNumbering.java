/*
 * Tracks list item numbers for each nesting level while list marks are laid out. For the current
 * level it keeps a counter and the number format in use, and enterLevel and exitLevel move between
 * levels. layoutListMark advances or restarts the counter for an element's NumberList, draws the
 * numbered header text into the element's mark area and records the mark width. When the element
 * has no list, it clears the width instead.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.system.collections.Generic.Dictionary;

class ListNumbering
{
	private int level;

	private final Dictionary<Integer, Integer> startValues = new Dictionary<Integer, Integer>();

	private final Dictionary<Integer, Byte> formats = new Dictionary<Integer, Byte>();

	private Float markWidth;

	public Float getMarkWidth()
	{
		return this.markWidth;
	}

	private void setMarkWidth(Float value)
	{
		this.markWidth = value;
	}

	public void recordFormat(Byte format)
	{
		// At a given level, the same format continues the count, while a first item or a different
		// format starts again at 1; for example, formats A, A, B give 1, 2, 1.
		if (this.startValues.containsKey(this.level) && this.formats.get_Item(this.level) == format)
		{
			this.startValues.set_Item(this.level, this.startValues.get_Item(this.level) + 1);
		}
		else
		{
			this.formats.set_Item(this.level, format);
			this.startValues.set_Item(this.level, 1);

		}
	}

	public void enterLevel()
	{
		++this.level;
	}

	public void exitLevel()
	{
		// Removes the counters one level below the current one before stepping up; from level 2
		// this clears level 3 and leaves level 1 current.
		this.formats.removeItemByKey(this.level + 1);
		this.startValues.removeItemByKey(this.level + 1);

		--this.level;
	}

	public int getLevel()
	{
		return this.level;
	}

	public void setLevel(int startValue, Byte format)
	{
		this.formats.set_Item(this.level, format);
		this.startValues.set_Item(this.level, startValue);
	}

	public int nextNumber(Byte format)
	{
		this.recordFormat(format);

		return this.startValues.get_Item(this.level);
	}

	public int currentNumber()
	{
		return this.startValues.get_Item(this.level);
	}

	public void layoutListMark(OutlineElement element, IGraphicsCanvas canvas)
	{
		NumberList list = element.getNumberList();

		if (list == null)
		{
			this.setMarkWidth(null);
			return;
		}

		if (list.getRestart() != 0)
		{
			this.setLevel(list.getRestart(), list.getNumberFormat());
		}
		else
		{
			this.recordFormat(list.getNumberFormat());
		}

		int itemIndex = this.currentNumber();

		TextFontInfo markFont = canvas.getGraphicsState().findFont(list.getFont(), list.getFontSize(), 0);

		String mark = list.getNumberedListHeader(itemIndex);

		RectF markRect = element.getListMarkArea(itemIndex);

		SolidBrush paint = new SolidBrush(list.getFontColorInternal());

		try
		{
			canvas.drawText(mark, markFont, paint, markRect.getLocation().copy(), markRect.getSize().copy());
		}
		finally
		{
			if (paint != null)
			{
				paint.dispose();
			}
		}

		this.setMarkWidth(markRect.getWidth());
	}
}
