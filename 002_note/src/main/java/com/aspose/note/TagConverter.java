/*
 * Converts a node's tags into RevisionState records. getTags first collects the explicit action
 * item types of all TagBase tags into a set kept across calls. It then converts each tag in order,
 * passing its position. Note tags get their properties from createTagInfo, which assigns an unused
 * type number when a tag has none, while any other tag is handled as a NoteTask.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ActionItemStatus;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.NoteTagStatus;
import com.aspose.note.internal.layout.NoteTagDefinition;
import com.aspose.note.internal.layout.RevisionState;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.HashSet;

class TagConverter implements TagProvider {
	private final NodeSerializerFactory context;

	/**
	 * Holds the type numbers already in use. It only grows, so numbers handed out stay reserved
	 * for the converter's lifetime.
	 */
	private final HashSet<Integer> actionItemTypes;

	public TagConverter(NodeSerializerFactory context) {
		this.actionItemTypes = new HashSet<Integer>();
		this.context = context;
	}

	@Override
	public IGenericList<RevisionState> getTags(ObjectId id, Iterable<ITag> tags) {
		// Null and empty tag sequences both yield null rather than an empty list.
		if (tags == null) {
			return null;
		}

		if (!CollectionHelper.any(tags)) {
			return null;
		}

		for (TagBase tag : CollectionHelper.ofType(TagBase.class, tags)) {
			if (tag.getActionItemType() != -1) {
				this.actionItemTypes.add(tag.getActionItemType());
			}
		}

		IGenericList<RevisionState> list = new List<RevisionState>();
		for (ITag tag : tags) {
			// list.size() before adding equals the tag's zero-based position, for example 0, 1 and
			// 2 for three tags.
			list.addItem(convertTag(id, list.size(), tag));
		}

		return list;
	}
	
	private RevisionState convertTag(ObjectId id, int index, ITag list) {
		INoteTag tag = Casts.tryCast(list, INoteTag.class);
		if (tag != null) {
			return convertNoteTag(id, index, tag);
		}

		NoteTask task = Casts.tryCast(list, NoteTask.class);
		return convertTask(task);
	}

	private RevisionState convertNoteTag(ObjectId id, int index, INoteTag tag) {
		ActionItemStatus status = new ActionItemStatus();
		// Completed sets Enabled and Disabled sets Visible; any other status leaves both false.
		status.setEnabled(tag.getStatus() == TagStatus.Completed);
		status.setVisible(tag.getStatus() == TagStatus.Disabled);

		RevisionState state = new RevisionState();
		state.setData(Buffer.fromDate(tag.getCreationTime()));
		state.setExtraData(Buffer.fromDate(tag.getCompletedTime()));
		state.setOwner(status);
		state.setProperties(createTagInfo(id, index, tag));
		return state;
	}

	private RevisionState convertTask(NoteTask task) {
		ActionItemStatus status = new ActionItemStatus();
		status.setEnabled(task.getStatus() == TagStatus.Completed);
		status.setVisible(task.getStatus() == TagStatus.Disabled);
		status.setLocked(true);

		NoteTagStatus tag = new NoteTagStatus();
		tag.setQuestion(true);
		tag.setCheckbox(true);
		tag.setToDo(true);
		tag.setImportant(true);

		RevisionState state = new RevisionState();
		state.setData(Buffer.fromDate(task.getCreationTime()));
		state.setExtraData(Buffer.fromDate(task.getCompletedTime()));
		state.setOwner(status);
		// The task's action item type is stored as the count, its large icon id as the offset and
		// its due date as the snapshot.
		state.setCount(task.getActionItemType());
		state.setOffset(IconAtlas.getLargeId(task.getIcon()));
		state.setTag(tag);
		state.setSnapshot(Buffer.fromDate(task.getDueDate()));

		// Each due category sets one extra flag on the tag status; a type not listed sets none.
		switch (task.getActionItemType()) {
		case TaskType.DueToday:
			state.getTag().setAddress(true);
			break;

		case TaskType.DueTomorrow:
			state.getTag().setContact(true);
			break;

		case TaskType.DueThisWeek:
			state.getTag().setDefinition(true);
			break;

		case TaskType.DueNextWeek:
			state.getTag().setEmail(true);
			break;

		case TaskType.NoDueDate:
			state.getTag().setHighlight(true);
			break;

		case TaskType.DueOnCustomDate:
			state.getTag().setPhoneNumber(true);
			break;
		}

		return state;
	}

	private NoteTagDefinition createTagInfo(ObjectId id, int index, INoteTag tag) {
		// Every INoteTag reaching here must also be a TagBase, or this cast throws.
		TagBase tag2 = (TagBase) tag;
		int type = tag2.getActionItemType();
		// A type of -1 gets the smallest number in 1 to 99 not yet in the set, and that number is
		// reserved. For example, with {1, 2, 4} in use the tag gets 3. If all 99 numbers are
		// taken, the loop ends with type 100, which is not added to the set.
		if (type == -1) {
			// take the first type number not used yet
			for (type = 1; type < 100; type++) {
				if (!this.actionItemTypes.contains(type)) {
					this.actionItemTypes.add(type);
					break;
				}
			}
		}

		NoteTagStatus tagStatus = new NoteTagStatus();
		tagStatus.setQuestion(true);
		tagStatus.setCheckbox(true);
		tagStatus.setToDo(true);
		tagStatus.setImportant(true);
		tagStatus.setPhoneNumber(false);
		tagStatus.setHighlight(false);
		tagStatus.setEmail(false);
		tagStatus.setDefinition(false);
		tagStatus.setAddress(false);
		tagStatus.setContact(false);

		NoteTagDefinition props = new NoteTagDefinition(this.context.createTagListWriter().process(id, index, tag));
		props.setType(IconAtlas.getLargeId(tag.getIcon()));
		props.setStyleName(tag.getLabel());
		if (tag instanceof NoteTag) {
			NoteTag noteTag = (NoteTag) tag;
			props.setAfter(noteTag.getFontColorInternal());
			props.setBefore(noteTag.getHighlightInternal());
		} else {
			// Anything that is not a NoteTag must be a NoteCheckBox, or this cast throws.
			NoteCheckBox checkBox = (NoteCheckBox) tag;
			props.setAfter(checkBox.getFontColorInternal());
			props.setBefore(checkBox.getHighlightInternal());
		}
		
		props.setLevel(type);
		props.setAuthor(tagStatus);
		return props;
	}
}
