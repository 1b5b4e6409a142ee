package com.aspose.note.internal.grouping;

import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.conversion.FormatConverter;

// predefined styles and a helper that applies a style to page content
public class ElementStyles
{
	public static final Color2 regularStyle;
	public static final Color2 boldStyle;
	public static final Color2 italicStyle;
	public static final Color2 underlineStyle;
	public static final Color2 strikethroughStyle;
	public static final Color2 superscriptStyle;

	/**
	 * Each shared style is a copy of the Color2 factory's result, so later changes to these fields
	 * do not reach the factory's objects.
	 */
	static
	{
		regularStyle = Color2.regular().copy();
		boldStyle = Color2.bold().copy();
		italicStyle = Color2.italic().copy();
		underlineStyle = Color2.underline().copy();
		strikethroughStyle = Color2.strikethrough().copy();
		superscriptStyle = Color2.superscript().copy();
	}

	// applies the given style to the content located by the given boundary
	public static void applyFormat(Page page, RectF boundary, Color2 style)
	{
		// The reference is anchored at the boundary's location only, so the boundary's size has no
		// effect on which content is targeted.
		ObjectRef paraRef = ObjectRef.of(boundary.getLocation(), boundary.getSize());
		// The style is copied again before conversion, so the passed-in style, which may be one of
		// the shared constants above, is not handed to the converter itself.
		paraRef.setPen(new FormatAction(FormatConverter.convert(style.copy())));
		page.add(paraRef);
	}
}
