package com.aspose.note.internal.font2;

import com.aspose.note.internal.fonts2.CffDict;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Hashtable;

import java.util.Map;

/**
 * Reads a CFF top dictionary: the operands of each operator, keyed by operator number (two-byte
 * operators 12 x as 1200 + x).
 */
public class TopDictParser
{
	/**
	 * Maps each operator number to a List<Double> of its operands. Each list is a new list, filled
	 * in the order CffDict returned the operands.
	 */
	private final Hashtable values = new Hashtable();

	public TopDictParser(byte[] data)
	{
		for (Map.Entry<Integer, java.util.List<Double>> entry : CffDict.parse(data).entrySet())
		{
			List<Double> operands = new List<Double>();
			for (Double operand : entry.getValue())
			{
				operands.addItem(operand);
			}
			values.set_Item(entry.getKey(), operands);
		}
	}

	public Hashtable getValues()
	{
		return values;
	}
}
