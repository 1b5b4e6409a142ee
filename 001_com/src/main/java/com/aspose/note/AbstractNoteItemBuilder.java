package com.aspose.note;

import com.aspose.note.internal.EncryptionContext;
import com.aspose.note.internal.EncryptionSettings;
import com.aspose.note.internal.SizeProvider;
import com.aspose.note.system.collections.Generic.IGenericList;

abstract class AbstractNoteItemBuilder<TModel extends Node,THierarchy extends SizeProvider> implements ModelHolder
{
	private Document document;
	private THierarchy hierarchy;

	protected Document getDocument()
	{
		return document;
	}
	private void setDocument(Document value)
	{
		document = value;
	}
	protected THierarchy getHierarchy()
	{
		return hierarchy;
	}
	private void setHierarchy(THierarchy value)
	{
		hierarchy = value;
	}

	protected AbstractNoteItemBuilder(Document document, THierarchy hierarchy)
	{
		setDocument(document);
		setHierarchy(hierarchy);
	}

	public abstract TModel build();

	public Object getModel()
	{
		return build();
	}

	protected void convertItems(IGenericList<EncryptionContext> actionItems, IGenericList<NoteTagCore> items)
	{
		if (actionItems != null)
		{
			for (EncryptionContext actionItem : actionItems)
			{
				if (actionItem.getKeySize() < 100)
				{
					NoteTag task = new NoteTag();
					task.setCreationTimeInternal(com.aspose.note.internal.core.Buffer.of(actionItem.getHeader()));
					task.setCompletedTimeInternal(com.aspose.note.internal.core.Buffer.of(actionItem.getSalt()));
					if ((actionItem.getCipher()).isCompleted())
					{
						task.setStatus(TagStatus.Completed);
					}
					else if ((actionItem.getCipher()).isStarted())
					{
						task.setStatus(TagStatus.Disabled);
					}

					EncryptionSettings info = actionItem.getSettings();
					int icon = info.getVersion();
					if (task.getStatus() == TagStatus.Open)
					{
						icon = IconAtlas.getLargeId(icon);
					}
					else if (task.getStatus() == TagStatus.Completed)
					{
						icon = IconAtlas.getSmallId(icon);
					}
					task.setIcon(icon);
					task.setFontColorInternal(info.getHashData().toColor());
					task.setHighlightInternal(info.getKeyData().toColor());
					task.setLabel(info.getName());
					task.setActionItemType(info.getCount());

					items.addItem(task);
				}
				else
				{
					NoteTask tag = new NoteTask();
					tag.setCreationTimeInternal(actionItem.getHeader());
					tag.setCompletedTimeInternal(actionItem.getSalt());
					if ((actionItem.getCipher()).isCompleted())
					{
						tag.setStatus(TagStatus.Completed);
					}
					else if ((actionItem.getCipher()).isStarted())
					{
						tag.setStatus(TagStatus.Disabled);
					}
					tag.setTaskType(actionItem.getKeySize());

					int icon = actionItem.getVersion();
					if (tag.getStatus() == TagStatus.Completed)
					{
						icon = IconAtlas.getSmallId(icon);
					}
					tag.setIcon(icon);
					tag.setDueDateInternal(actionItem.getData().copy());
					items.addItem(tag);
				}
			}
		}
	}

}
