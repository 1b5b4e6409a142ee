/*
 * Writes a ParagraphNode as record type 393227 with one list of references to its child records.
 * It builds the property list in a fixed order and writes the content block and each item as their
 * own records along the way. The paragraph record is written last with the collected references,
 * so the references follow the write order: content first when present, then items.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class ParagraphWriter extends HierarchyNodeWriter<ParagraphNode>
{
	public ParagraphWriter(RecordWriter writer)
	{
		super(writer);
	}

	@Override
	public void build(ParagraphNode target)
	{
		List<ObjectHandle> references = new List();
		List<Property> values = new List();
		// Written as a date property; ParagraphReader reads 7546 back with getDateTime.
		values.addItem(RecordFactory2.dateProperty(7546, target.getTransform().copy()));
		if (target.getContent() != null)
		{
			this.writeContent(values, references, target.getContent());
		}
		this.writeItems(values, references, target.getItems());
		this.addBoolProperty(values, 7388, target.isUnderline());
		this.addBoolProperty(values, 7310, target.isWrap());
		this.addBoolProperty(values, 7314, target.isStrike());
		this.addFloatProperty(values, 7244, target.getSpaceAfter());
		this.addFloatProperty(values, 7245, target.getLineSpacing());
		this.addFloatProperty(values, 7246, target.getIndent());
		this.addFloatProperty(values, 7247, target.getSpaceBefore());
		this.addFloatProperty(values, 7169, target.getMarginLeft());
		this.addFloatProperty(values, 7170, target.getMarginTop());
		this.addFloatProperty(values, 7439, target.getMarginRight());
		this.addFloatProperty(values, 7440, target.getMarginBottom());
		values.addItem(RecordFactory2.unicodeStringProperty(7484, target.getTitle()));
		values.addItem(RecordFactory2.unicodeStringProperty(7541, target.getDescription()));
		// The node key's identity is stored as blob 7216.
		values.addItem(RecordFactory2.blobProperty(7216, target.getNodeKey().getIdentity().copy()));
		this.getBuilder().writeShapeWithList(new RecordList(values), target.getNodeKey(), 393227L, references);
	}

	private void writeItems(List<Property> values, List<ObjectHandle> references, SizeProviderCollection items)
	{
		// An empty collection writes no 7200 property and adds no references.
		if (items.getCount() == 0)
		{
			return;
		}
		values.addItem(RecordFactory2.int32Property(7200, Casts.toInt(Integer.valueOf(items.getCount()), Casts.INT32)));
		Iterator<SizeProvider> enumerator = items.iterator();
		while (enumerator.hasNext())
		{
			SizeProvider element = enumerator.next();
			// Chooses by getLength(): 2 is a ParagraphStyle, 21 a TextFormat and 22 a TextStyle.
			// An element of any other length is skipped, with no reference and no record.
			switch (element.getLength())
			{
				case 2:
				{
					ParagraphStyle paragraphStyle = Casts.castTo(element, ParagraphStyle.class);

					// A length whose element does not cast to the expected type throws
					// InvalidOperationException, so a mismatch stops the whole paragraph write.
					if (paragraphStyle == null)
						throw new InvalidOperationException();

					references.addItem(paragraphStyle.getNodeKey());
					new ContentWriter(this.getBuilder()).build(paragraphStyle);
					break;
				}
				case 21:
				{
					TextFormat textFormat = Casts.castTo(element, TextFormat.class);

					if (textFormat == null)
						throw new InvalidOperationException();

					references.addItem(textFormat.getNodeKey());
					new TextFormatWriter(this.getBuilder()).build(textFormat);
					break;
				}
				case 22:
				{
					TextStyle textStyle = Casts.castTo(element, TextStyle.class);

					if (textStyle == null)
						throw new InvalidOperationException();

					references.addItem(textStyle.getNodeKey());
					new TextStyleWriter(this.getBuilder()).build(textStyle);
					break;
				}
				default:
					continue;
			}
		}
	}

	private void writeContent(List<Property> values, List<ObjectHandle> references, ContentBlock block)
	{
		// Always 1, because a paragraph holds at most one content block; ParagraphReader then
		// scans the children for a type 393260 object.
		values.addItem(RecordFactory2.int32Property(7519, 1));
		references.addItem(block.getNodeKey());
		new ContentBlockWriter(this.getBuilder()).build(block);
	}
}
