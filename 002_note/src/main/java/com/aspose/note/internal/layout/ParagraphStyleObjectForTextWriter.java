package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes the formatting of a text run (ParagraphStyleObjectForText) as a style object (0x12004D), in the form
 * ParagraphStyleObjectForTextReader reads.
 */
class ParagraphStyleObjectForTextWriter extends BlockWriter<ParagraphStyleObjectForText>
{
	public ParagraphStyleObjectForTextWriter(ObjectWriter writer)
	{
		super(writer);
	}

	@Override
	public void write(ParagraphStyleObjectForText run)
	{
		List<Property> properties = new List<Property>();
		// The shared formatting is added first and the run-only flags after it; the reader
		// switches on the id, so their order does not matter.
		new ParagraphStyleObjectWriter(getWriter()).writeFormatting(properties, run);
		addBoolean(properties, StylePropertyIds.HIDDEN, run.isHidden());
		addBoolean(properties, StylePropertyIds.HYPERLINK, run.isHyperlink());
		addBoolean(properties, StylePropertyIds.HYPERLINK_PROTECTED, run.isField());
		addBoolean(properties, StylePropertyIds.MATH, run.isMathFormatting());
		// Zero is not written; reading it back gives the int default of 0.
		if (run.getLanguage() != 0)
		{
			properties.addItem(PropertyFactory.createInt(StylePropertyIds.LANGUAGE, run.getLanguage()));
		}
		// This uses the same node type as a plain paragraph style; which object is built depends
		// on which reader the caller chooses.
		getWriter().putEntry(new PropertyList(properties), run.getNodeId(), NodeTypeIds.PARAGRAPH_STYLE_OBJECT_OR_FOR_TEXT);
	}
}
