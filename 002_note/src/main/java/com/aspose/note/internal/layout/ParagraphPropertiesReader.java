/*
 * Builds ParagraphProperties from the owner's records in one pass, switching on each id. Booleans,
 * bytes and floats come through PropertyValueReader, while the bullet and both line spacings are
 * parsed by their own fromProperty factories. A repeated id overwrites the earlier value, except
 * 7200, which appends more child nodes. Any id not listed goes to processRecordFor with the node.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

class ParagraphPropertiesReader extends RecordHandler
{
	public ParagraphPropertiesReader(ContentNodeInfo info, INodeSource source,
			ObjectId anchor)
	{
		super(info, source, anchor);
	}

	public ParagraphProperties readParagraphProperties()
	{
		ParagraphProperties result = new ParagraphProperties(getContext().getPrimaryHandle());

		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case 7168:
					result.setKinsoku(PropertyValueReader.readBoolean(property));
					break;
				case 7171:
					result.setAlignment(PropertyValueReader.readByte(property));
					break;
				case 7186:
					// The bullet is parsed from the whole property, not from a single scalar.
					result.setBullet(OutlineIndents.fromProperty(property));
					break;
				case 7187:
					result.setLineBreak(PropertyValueReader.readByte(property));
					break;
				case 7188:
					// 7188 fills rightIndent, the same value getX returns.
					result.setRightIndent(PropertyValueReader.readFloat(property));
					break;
				case 7189:
					// 7189 fills firstLineIndent, the same value getY returns.
					result.setFirstLineIndent(PropertyValueReader.readFloat(property));
					break;
				case 7195:
					result.setTabOffset(PropertyValueReader.readFloat(property));
					break;
				case 7196:
					result.setIndent(PropertyValueReader.readFloat(property));
					break;
				case 7230:
					// 7230 and 7300 share one parser but fill separate fields.
					result.setLineSpacing(LineSpacing.fromProperty(property));
					break;
				case 7300:
					result.setLineSpacingAfter(LineSpacing.fromProperty(property));
					break;
				case 7313:
					result.setBulleted(PropertyValueReader.readBoolean(property));
					break;
				case 7346:
					result.setNoWrap(PropertyValueReader.readBoolean(property));
					break;
				case 7348:
					result.setBidi(PropertyValueReader.readBoolean(property));
					break;
				case 7349:
					result.setAutoHyphen(PropertyValueReader.readBoolean(property));
					break;

				case 7357:
					result.setRtl(PropertyValueReader.readBoolean(property));
					break;

				case 7371:
					result.setSpaceAfter(PropertyValueReader.readFloat(property));
					break;

				case 7387:
					result.setSpaceBefore(PropertyValueReader.readFloat(property));
					break;

				case 7390:
					result.setCollapsed(PropertyValueReader.readBoolean(property));
					break;

				case 7404:
					result.setLeftIndent(PropertyValueReader.readFloat(property));
					break;

				case 7417:
					result.setOverflowPunct(PropertyValueReader.readBoolean(property));
					break;
				case 7423:
					result.setHidden(PropertyValueReader.readBoolean(property));
					break;
				case 7436:
					result.setWidowControl(PropertyValueReader.readBoolean(property));
					break;

				case 7574:
					result.setKeepTogether(PropertyValueReader.readBoolean(property));
					break;

				case 7643:
					result.setKeepNext(PropertyValueReader.readBoolean(property));
					break;


				case 7546:
					// The value read is copied, and setTransform copies it again when it stores
					// it.
					result.setTransform(PropertyValueReader.readNumber(property).copy());
					break;

				case 7200:
					// The integer value is the child count; that many nodes are taken from the
					// object reference queue and limited to the two outline kinds, as in
					// ListPropertiesReader.
					IGenericList list = getSource().readNodes(getObjectRefs(), getRevisionId(), property.getIntegerValue(),
							NodeTypeIds.OUTLINE_GROUP, NodeTypeIds.OUTLINE_ELEMENT_NODE);
					// Appending keeps children from any earlier 7200 record.
					result.getItems().addAll(list);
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
		return readParagraphProperties();
	}
}
