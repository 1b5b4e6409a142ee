/*
 * Writes a ParagraphStyle as an EMBEDDED_FILE_NODE entry. Properties collect in props and child
 * references in childList; the write helpers fill both, and putEntry stores them under the style's
 * node id. Property 7546 is always written, while the others depend on their helper or on a null
 * or zero check.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.system.collections.Generic.List;

class EmbeddedFileNodeWriter extends BlockWriter<ParagraphStyle>
{
	public EmbeddedFileNodeWriter(ObjectWriter writer)
	{
		super(writer);
	}

	@Override
	public void write(ParagraphStyle paragraphStyle)
	{
		List childList = new List<>();
		List props = new List<>();

		props.addItem(PropertyFactory.create(7546, paragraphStyle.getLayout()));

		// Tab stops and the bullet list each go through writeBinaryData with both lists and their
		// own property and node type ids.
		writeBinaryData(props, childList, 7231, NodeTypeIds.PICTURE_CONTAINER14, paragraphStyle.getTabStops());
		writeBinaryData(props, childList, 7579, NodeTypeIds.EMBEDDED_FILE_CONTAINER, paragraphStyle.getBulletList());

		writeLayoutMaxWidth(props, paragraphStyle.getSpaceBefore());
		writeLayoutMaxHeight(props, paragraphStyle.getSpaceAfter());

		writeFloatProperty(props, 13517, paragraphStyle.getRightIndent());
		writeFloatProperty(props, 13518, paragraphStyle.getTopPadding());
		writeFloatProperty(props, 7188, paragraphStyle.getLineSpacing());
		writeFloatProperty(props, 7189, paragraphStyle.getBottomPadding());

		writeBooleanProperty(props, 7357, paragraphStyle.isKeepTogether());
		writeBooleanProperty(props, 7574, paragraphStyle.isWordWrap());
		writeBooleanProperty(props, 7643, paragraphStyle.isBold());
		writeBooleanProperty(props, 7724, paragraphStyle.isVisible());

		writeColorProperty(props, 7300, paragraphStyle.getBorderColor());
		writeColorProperty(props, 7230, paragraphStyle.getFillColor());

		// A null string value leaves its property out instead of writing an empty one.
		if (paragraphStyle.getFontFamily() != null)
		{
			props.addItem(PropertyFactory.create(13834, paragraphStyle.getFontFamily()));
		}

		if (paragraphStyle.getLanguage() != null)
		{
			props.addItem(PropertyFactory.create(7768, paragraphStyle.getLanguage()));
		}

		// An alignment of 0 is left out; any other value is written unsigned.
		if (paragraphStyle.getAlignment() != 0)
		{
			props.addItem(PropertyFactory.createUnsigned(7227, paragraphStyle.getAlignment()));
		}

		if (paragraphStyle.getStyleName() != null)
		{
			props.addItem(PropertyFactory.create(7580, paragraphStyle.getStyleName()));
		}

		if (paragraphStyle.getStyleId() != null)
		{
			props.addItem(PropertyFactory.create(7581, paragraphStyle.getStyleId()));
		}

		// The left indent is written only alongside a non-null font name.
		if (paragraphStyle.getFontName() != null)
		{
			props.addItem(PropertyFactory.create(7202, paragraphStyle.getFontName()));
			props.addItem(PropertyFactory.create(7422, paragraphStyle.getLeftIndent()));
		}

		// Runs are added last, just before the entry is stored.
		writeChildren(props, childList, paragraphStyle.getRuns());

		getWriter().putEntry(new PropertyList(props), paragraphStyle.getNodeId(),
				NodeTypeIds.EMBEDDED_FILE_NODE, childList);
	}

}
