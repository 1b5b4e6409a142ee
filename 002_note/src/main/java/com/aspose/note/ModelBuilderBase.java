package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.layout.NoteTagDefinition;
import com.aspose.note.internal.layout.RevisionState;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Base of the builders that turn one stored structure (the hierarchy) of a document into a model
 * node; build() gives the node.
 */
abstract class ModelBuilderBase<TModel, THierarchy> implements ModelBuilder {
    private final Document document;
    private final THierarchy hierarchy;

    protected ModelBuilderBase(Document document, THierarchy hierarchy) {
        this.document = document;
        this.hierarchy = hierarchy;
    }

    protected Document getDocument() {
        return document;
    }

    protected THierarchy getHierarchy() {
        return hierarchy;
    }

    /**
     * Adds the stored tags to the node, the reverse of TagConverter: a state with tag properties is
     * a note tag, any other is a task. An open check box keeps its empty icon and a completed one
     * its checked icon.
     */
    protected void applyTags(IGenericList<RevisionState> tags, ITaggable node) {
        // A null list adds nothing to the node.
        if (tags == null) {
            return;
        }
        for (RevisionState state : tags) {
            // Enabled wins over visible: an enabled owner is Completed whatever its visibility; a
            // visible one is Disabled, and otherwise Open.
            int status = state.getOwner().isEnabled() ? TagStatus.Completed : state.getOwner().isVisible() ? TagStatus.Disabled : TagStatus.Open;
            NoteTagDefinition properties = state.getProperties();
            if (properties != null) {
                NoteTag tag = new NoteTag();
                tag.setCreationTimeInternal(state.getData());
                // Only a completed tag gets a completed time; for Open and Disabled it stays null.
                tag.setCompletedTimeInternal(status == TagStatus.Completed ? state.getExtraData() : null);
                tag.setStatus(status);
                int icon = properties.getType();
                // Open takes the large icon id and Completed the small one; Disabled keeps the
                // stored type unchanged.
                if (status == TagStatus.Open) {
                    icon = IconAtlas.getLargeId(icon);
                } else if (status == TagStatus.Completed) {
                    icon = IconAtlas.getSmallId(icon);
                }
                tag.setIcon(icon);
                tag.setLabel(properties.getStyleName());
                tag.setFontColorInternal(properties.getAfter());
                tag.setHighlightInternal(properties.getBefore());
                tag.setActionItemType(properties.getLevel());
                node.getTags().addItem(tag);
            } else {
                // Without tag properties the state becomes a task; its due, creation and completed
                // dates come from the snapshot, data and extra data.
                NoteTask task = new NoteTask(NoteTask.toEmpty(state.getOffset(), state.getCount()));
                task.setActionItemType(state.getCount());
                task.setDueDate(Buffer.toDate(state.getSnapshot()));
                task.setCreationTime(Buffer.toDate(state.getData()));
                // A task that is not completed keeps no completed date.
                if (status == TagStatus.Completed) {
                    task.setCompleted(Buffer.toDate(state.getExtraData()));
                }
                node.getTags().addItem(task);
            }
        }
    }
}
