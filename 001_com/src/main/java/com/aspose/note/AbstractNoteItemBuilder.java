/*
 * Base class for builders that turn a stored hierarchy record into a model Node. The document and
 * hierarchy are set once in the constructor and read by subclasses. getModel() returns a fresh
 * build() result on every call. convertItems is a shared helper that turns EncryptionContext
 * entries into NoteTag or NoteTask objects and appends them to a caller's list.
 */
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

	/**
	 * A null actionItems list adds nothing, so items is only touched when entries exist. Each
	 * entry with key size below 100 becomes a NoteTag. Key size 100 or more becomes a NoteTask
	 * that keeps the key size as its task type (for example, 99 gives a tag and 100 gives a task).
	 */
	protected void convertItems(IGenericList<EncryptionContext> actionItems, IGenericList<NoteTagCore> items)
	{
		if (actionItems != null)
		{
			for (EncryptionContext actionItem : actionItems)
			{
				if (actionItem.getKeySize() < 100)
				{
					NoteTag noteTag = new NoteTag();
					noteTag.setCreationTimeInternal(com.aspose.note.internal.core.Buffer.of(actionItem.getHeader()));
					noteTag.setCompletedTimeInternal(com.aspose.note.internal.core.Buffer.of(actionItem.getSalt()));
					// Completion is tested before start, so an entry that is both becomes
					// Completed. An entry that is neither keeps the status a new NoteTag starts
					// with.
					if ((actionItem.getCipher()).isCompleted())
					{
						noteTag.setStatus(TagStatus.Completed);
					}
					else if ((actionItem.getCipher()).isStarted())
					{
						noteTag.setStatus(TagStatus.Disabled);
					}

					EncryptionSettings info = actionItem.getSettings();
					// The icon comes from the settings version. It is remapped through getLargeId
					// only while the status is Open, through getSmallId only when Completed, and
					// otherwise kept as is.
					int icon = info.getVersion();
					if (noteTag.getStatus() == TagStatus.Open)
					{
						icon = IconAtlas.getLargeId(icon);
					}
					else if (noteTag.getStatus() == TagStatus.Completed)
					{
						icon = IconAtlas.getSmallId(icon);
					}
					noteTag.setIcon(icon);
					noteTag.setFontColorInternal(info.getHashData().toColor());
					noteTag.setHighlightInternal(info.getKeyData().toColor());
					noteTag.setLabel(info.getName());
					noteTag.setActionItemType(info.getCount());

					items.addItem(noteTag);
				}
				else
				{
					NoteTask noteTask = new NoteTask();
					noteTask.setCreationTimeInternal(actionItem.getHeader());
					noteTask.setCompletedTimeInternal(actionItem.getSalt());
					if ((actionItem.getCipher()).isCompleted())
					{
						noteTask.setStatus(TagStatus.Completed);
					}
					else if ((actionItem.getCipher()).isStarted())
					{
						noteTask.setStatus(TagStatus.Disabled);
					}
					noteTask.setTaskType(actionItem.getKeySize());

					// A task's icon comes from the entry's own version, not from settings. It is
					// remapped only when Completed.
					int icon = actionItem.getVersion();
					if (noteTask.getStatus() == TagStatus.Completed)
					{
						icon = IconAtlas.getSmallId(icon);
					}
					noteTask.setIcon(icon);
					noteTask.setDueDateInternal(actionItem.getData().copy());
					items.addItem(noteTask);
				}
			}
		}
	}

}
