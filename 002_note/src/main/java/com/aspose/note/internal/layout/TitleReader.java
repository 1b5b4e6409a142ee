package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

/**
 * Builds a TitleNode with the outlines that hold the title text, date and time.
 */
class TitleReader extends RecordHandler
{
	public TitleReader(ContentNodeInfo context, INodeSource source, ObjectId revisionId)
	{
		super(context, source, revisionId);
	}

	public TitleNode readTitle()
	{
		TitleNode result = new TitleNode(getContext().getPrimaryHandle());
		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case 7199:
					for (Drawable outline : getSource().readNodes(getObjectRefs(), getRevisionId(),
						property.getIntegerValue(), NodeTypeIds.OUTLINE_NODE))
					{
						// Asked for as OUTLINE_NODE; each must be a ParagraphProperties or the
						// cast throws. A repeated 7199 appends more outlines.
						result.getChildren().addItem((ParagraphProperties) outline);
					}
					break;
				case 7546:
					result.setOrigin(PropertyValueReader.readNumber(property));
					break;
				case 7230:
					result.setFillStyle(LineSpacing.fromProperty(property));
					break;
				case 7300:
					result.setLineStyle(LineSpacing.fromProperty(property));
					break;
				case 7188:
					// 7188 and 7189 are floats, stored into width and height as they stand.
					result.setWidth(PropertyValueReader.readFloat(property));
					break;
				case 7189:
					result.setHeight(PropertyValueReader.readFloat(property));
					break;
				default:
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}

	@Override
	public Drawable build()
	{
		return readTitle();
	}
}
