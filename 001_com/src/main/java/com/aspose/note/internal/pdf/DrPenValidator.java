/*
 * Rejects a brush with a non-empty compound array by returning false and putting a message in the
 * first slot of the caller's one-element result array; otherwise it clears that slot and returns
 * true.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.geometry2.ValidationMessage;

class DrPenValidator
{
	public boolean validate(BrushPaint brush, ValidationMessage[] result)
	{
		if (brush.getCompoundArray() != null && ArrayConverter.asList(brush.getCompoundArray()).size() != 0)
		{
			result[0] = new ValidationMessage(DrPenValidator.COMPOUND_ARRAY_MESSAGE);
			return false;
		}

		result[0] = null;
		return true;
	}

	private static final String COMPOUND_ARRAY_MESSAGE = "The property DrPen.CompoundArray is not supported during rendering to the PDF document.";
}
