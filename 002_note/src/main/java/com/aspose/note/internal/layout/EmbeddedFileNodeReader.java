/*
 * Record handler that turns a content node's properties into a ParagraphStyle. readStyle walks
 * each property of the owning record once and maps known property ids onto style fields, using
 * PropertyValueReader for most values. Properties 7231 and 7579 each take the next queued object
 * reference and resolve it through the node source into a ParseResult. Ids the switch doesn't
 * handle fall through to the base processRecord. build just returns the result of readStyle.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

class EmbeddedFileNodeReader extends RecordHandler
{
	public EmbeddedFileNodeReader(ContentNodeInfo nodeInfo, INodeSource nodeSource, ObjectId containerId)
	{
		super(nodeInfo, nodeSource, containerId);
	}
	
	public ParagraphStyle readStyle()
	{
		// The style takes the context's primary handle as its id.
		ParagraphStyle node = new ParagraphStyle(this.getContext()
			.getPrimaryHandle());

		for (Property p : this.getContext().getOwner().getProperties())
		{
			switch (p.getPropertyType().getId())
			{
			case 7188:
				node.setLineSpacing(PropertyValueReader.readFloat(p));
				break;

			case 7189:
				node.setBottomPadding(PropertyValueReader.readFloat(p));
				break;

			case 7195:
				node.setSpaceBefore(PropertyValueReader.readFloat(p));
				break;

			case 7196:
				node.setSpaceAfter(PropertyValueReader.readFloat(p));
				break;

			case 7202:
				node.setFontName(PropertyValueReader.readString(p));
				break;

			case 7227:
				// The Int64 value is narrowed to int, so its high 32 bits are dropped.
				node.setAlignment((int) PropertyValueReader.readInt64(p));
				break;

			case 7230:
				node.setFillColor(LineSpacing.fromProperty(p));
				break;

			case 7231:
				// References are dequeued in property order, so the order of the 7231 and 7579
				// properties decides which reference each one gets; with an empty queue the
				// property is skipped and the field stays null.
				if (this.getObjectRefs().size() > 0)
				{
					node.setTabStops(this.getSource().readFileContainer(this.getObjectRefs().dequeue()));
				}
				break;

			case 7300:
				node.setBorderColor(LineSpacing.fromProperty(p));
				break;

			case 7357:
				node.setKeepTogether(PropertyValueReader.readBoolean(p));
				break;

			case 7422:
				// Read as a 16-bit value and widened into the int field.
				node.setLeftIndent(PropertyValueReader.readInt16(p));

				break;

			case 7460:
				node.setIndentLevel(PropertyValueReader.readInt32(p));

				break;

			case 7546:
				node.setLayout(PropertyValueReader.readNumber(p).copy());
				break;

			case 7574:
				node.setWordWrap(PropertyValueReader.readBoolean(p));
				break;

			case 7579:
				if (this.getObjectRefs().size() > 0)
				{
					node.setBulletList(this.getSource().readFileContainer(this.getObjectRefs().dequeue()));
				}

				break;

			case 7580:
				node.setStyleName(PropertyValueReader.readString(p));
				break;

			case 7581:
				node.setStyleId(PropertyValueReader.readString(p));
				break;

			case 7643:
				node.setBold(PropertyValueReader.readBoolean(p));
				break;

			case 7724:
				node.setVisible(PropertyValueReader.readBoolean(p));
				break;

			case 7768:
				node.setLanguage(PropertyValueReader.readString(p));
				break;

			// The run states are parsed by the base readTags.
			case TagProperties.STATES:
				node.setRuns(this.readTags(p));
				break;

			case 13517:
				node.setRightIndent(PropertyValueReader.readFloat(p));
				break;

			case 13518:
				node.setTopPadding(PropertyValueReader.readFloat(p));
				break;

			case 13834:
				node.setFontFamily(PropertyValueReader.readString(p));
				break;

			default:
				// Ids not listed above are handed to the base class's processRecord.
				this.processRecord(p);
				break;
			}
		}

		return node;
	}

	@Override
	public Drawable build()
	{
		return this.readStyle();
	}
}
