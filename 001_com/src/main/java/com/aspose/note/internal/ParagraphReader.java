/*
 * Builds a ParagraphNode from a stored descriptor by switching on each property's id, converting
 * the value and setting the matching field. Two properties draw child objects from one shared
 * queue of the descriptor's children: 7200 collects items and 7519 looks for a content block. The
 * record's property order therefore decides which children each of them sees. Unknown ids are
 * skipped, and a repeated id overwrites the earlier value.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

import java.util.Iterator;

class ParagraphReader extends ElementReader
{
	public ParagraphReader(RevisionEntry root, ObjectGraphWalker walker, ObjectHandle owner)
	{
		super(root, walker, owner);
	}

	public ParagraphNode readParagraph()
	{
		Queue<ObjectHandle> queue = new Queue(this.getDescriptor().getChildren());
		ParagraphNode paragraphNode = new ParagraphNode(this.getDescriptor().getParent());
		Iterator<Property> enumerator = this.getDescriptor().getContext().getProperties().iterator();
		while (enumerator.hasNext())
		{
			Property property = enumerator.next();
			switch (property.getId().getIndex())
			{
				case 7169:
					paragraphNode.setMarginLeft(PropertyConverter.getFloat(property));
					break;
				case 7170:
					paragraphNode.setMarginTop(PropertyConverter.getFloat(property));
					break;
				case 7200:
					// Passes the property's integer value, this reader's owner and four record
					// types to collectReachable over the shared queue; each object returned is
					// appended to items in order.
					Iterator<SizeProvider> enumerator1 = this.getContext().collectReachable(queue, this.getOwner(), property.getIntegerValue(), 393228L, 393233L, 393269L, 393236L).iterator();
					while (enumerator1.hasNext())
					{
						SizeProvider element = enumerator1.next();
						paragraphNode.getItems().add(element);
					}
					break;
				case 7244:
					paragraphNode.setSpaceAfter(PropertyConverter.getFloat(property));
					break;
				case 7245:
					paragraphNode.setLineSpacing(PropertyConverter.getFloat(property));
					break;
				case 7246:
					paragraphNode.setIndent(PropertyConverter.getFloat(property));
					break;
				case 7247:
					paragraphNode.setSpaceBefore(PropertyConverter.getFloat(property));
					break;
				case 7307:
					paragraphNode.setAlignment(PropertyConverter.getInt(property));
					break;
				case 7310:
					paragraphNode.setWrap(PropertyConverter.getBool(property));
					break;
				case 7314:
					paragraphNode.setStrike(PropertyConverter.getBool(property));
					break;
				case 7388:
					paragraphNode.setUnderline(PropertyConverter.getBool(property));
					break;
				case 7390:
					paragraphNode.setSubscript(PropertyConverter.getBool(property));
					break;
				case 7436:
					paragraphNode.setSuperscript(PropertyConverter.getBool(property));
					break;
				case 7439:
					paragraphNode.setMarginRight(PropertyConverter.getFloat(property));
					break;
				case 7440:
					paragraphNode.setMarginBottom(PropertyConverter.getFloat(property));
					break;
				case 7484:
					paragraphNode.setTitle(PropertyConverter.getAnsiString(property));
					break;
				case 7519:
				{
					// The size is taken once, so each queued key is visited at most once, and keys
					// dequeued before a match are dropped. For example, with queue [A, B, C] where
					// only B reaches type 393260, A and B are removed, content becomes B, and C
					// stays for later properties.
					int size = queue.size();
					for (int i = 0; i < size; i++)
					{
						ObjectHandle key = queue.dequeue();
						// canReach reports the object it found through this one-element array.
						SizeProvider[] clBase = new SizeProvider[1];
						boolean match = this.getContext().canReach(key, clBase, this.getOwner(), 393260L);
						SizeProvider clBase2 = clBase[0];
						// If no key matches, content stays null, and the keys that were scanned
						// are still consumed.
						if (match)
						{
							paragraphNode.setContent((ContentBlock) clBase2);
							break;
						}
					}
					break;
				}
				case 7541:
					paragraphNode.setDescription(PropertyConverter.getAnsiString(property));
					break;
				case 7546:
					paragraphNode.setTransform(PropertyConverter.getDateTime(property).copy());
					break;
				case 7548:
					paragraphNode.setItalic(PropertyConverter.getBool(property));
					break;
				default:
					continue;
			}
		}
		return paragraphNode;
	}

	@Override
	public SizeProvider build()
	{
		return this.readParagraph();
	}
}
