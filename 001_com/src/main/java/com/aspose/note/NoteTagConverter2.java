/*
 * Turns a collection of model note tags into EncryptionContext records, one per entry in iteration
 * order. Each entry is dispatched by runtime type. A NoteTag gets status flags, copied timestamps
 * and an EncryptionSettings block holding its icon, label, colors and action item type. Any other
 * entry goes down the NoteTask path, which adds a task marker flag, the task type, icon, due date
 * and one extra flag chosen by task type.
 */
package com.aspose.note;

import com.aspose.note.internal.EncryptionContext;
import com.aspose.note.internal.EncryptionSettings;
import com.aspose.note.internal.FlagSet;
import com.aspose.note.internal.NoteTagPropertyStatus;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class NoteTagConverter2 implements NoteTagConverter {
    @Override
    public IGenericList<EncryptionContext> convertTags(IGenericCollection<NoteTagCore> tags) {
        // A null or empty collection yields null rather than an empty list, so callers must accept
        // a null result.
        if (tags != null && tags.size() > 0) {
            IGenericList<EncryptionContext> encryptions = new List<>();
            for (NoteTagCore core : tags) {
                encryptions.addItem(convertCore(core));
            }
            return encryptions;
        }
        return null;
    }

    /**
     * NoteTag is tried first; every other value is passed to the task path as whatever the
     * NoteTask cast returns.
     */
    private EncryptionContext convertCore(NoteTagCore tag) {
        NoteTag noteTag = Casts.cast(tag, NoteTag.class);
        if (noteTag != null) {
            return convertNoteTag(noteTag);
        }
        return convertNoteTask(Casts.cast(tag, NoteTask.class));
    }

    private EncryptionContext convertNoteTag(NoteTag noteTag) {
        FlagSet flags = new FlagSet();
        // Flag A marks Completed and flag B marks Disabled; any other status leaves both false.
        flags.setFlagA(noteTag.getStatus() == TagStatus.Completed);
        flags.setFlagB(noteTag.getStatus() == TagStatus.Disabled);
        EncryptionContext result = new EncryptionContext();
        result.setHeader(noteTag.getCreationTimeInternal().copy());
        // The completed time is optional: null stays null, and any other value is copied.
        result.setSalt(noteTag.getCompletedTimeInternal() == null ? null : noteTag.getCompletedTimeInternal().copy());
        result.setCipher(flags);
        result.setSettings(buildTagProperties(noteTag));
        return result;
    }

    private EncryptionContext convertNoteTask(NoteTask noteTask) {
        FlagSet flags = new FlagSet();
        flags.setFlagA(noteTask.getStatus() == TagStatus.Completed);
        flags.setFlagB(noteTask.getStatus() == TagStatus.Disabled);
        // Flag C is set on this path and never in convertNoteTag.
        flags.setFlagC(true);
        NoteTagPropertyStatus tags2 = new NoteTagPropertyStatus();
        tags2.setFlagD(true);
        tags2.setFlagA(true);
        tags2.setFlagB(true);
        tags2.setFlagC(true);
        EncryptionContext result = new EncryptionContext();
        // Unlike the tag path, the creation and completed times are stored without copying.
        result.setHeader(noteTask.getCreationTimeInternal());
        result.setSalt(noteTask.getCompletedTimeInternal());
        result.setCipher(flags);
        result.setKeySize(noteTask.getTaskType());
        result.setVersion(noteTask.getIcon());
        result.setFlags(tags2);
        result.setData(noteTask.getDueDateInternal().copy());
        // Each listed task type adds exactly one of flags E through J; for example, DueThisWeek
        // sets G, and an unlisted type adds none.
        switch (noteTask.getTaskType()) {
            case TaskType.DueToday:
                result.getFlags().setFlagE(true); break;
            case TaskType.DueTomorrow:
                result.getFlags().setFlagF(true); break;
            case TaskType.DueThisWeek:
                result.getFlags().setFlagG(true); break;
            case TaskType.DueNextWeek:
                result.getFlags().setFlagH(true); break;
            case TaskType.NoDueDate:
                result.getFlags().setFlagI(true); break;
            case TaskType.DueOnCustomDate:
                result.getFlags().setFlagJ(true); break;
            default: break;
        }
        return result;
    }

    /**
     * The property status sets D, A, B and C and clears E through J, so tag settings never carry
     * the task-type flags. The icon is stored through IconAtlas.getSmallId.
     */
    private EncryptionSettings buildTagProperties(NoteTag tag) {
        NoteTagPropertyStatus flags = new NoteTagPropertyStatus();
        flags.setFlagD(true);
        flags.setFlagA(true);
        flags.setFlagB(true);
        flags.setFlagC(true);
        flags.setFlagJ(false);
        flags.setFlagI(false);
        flags.setFlagH(false);
        flags.setFlagG(false);
        flags.setFlagE(false);
        flags.setFlagF(false);
        EncryptionSettings result = new EncryptionSettings(ObjectHandle.createNew());
        result.setNodeType(IconAtlas.getSmallId(tag.getIcon()));
        result.setName(tag.getLabel());
        result.setHashData(tag.getFontColorInternal().copy());
        result.setKeyData(tag.getHighlightInternal().copy());
        result.setCount(tag.getActionItemType());
        result.setFlags(flags);
        return result;
    }
}
