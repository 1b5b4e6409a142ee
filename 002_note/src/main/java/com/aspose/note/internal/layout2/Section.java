/*
 * A StorageElement created with the kind value 4 that also holds two ids and two growable lists:
 * id pairs at the head and plain ids at the tail. Each list is read through a read-only view,
 * while addHeadItem and addTailItem append to the backing list. Equality adds both ids and both
 * lists to the base comparison, but hashing adds only the ids.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

public class Section extends StorageElement {
    private final ObjectId head;
    private final ObjectId tail;
    private final IGenericList<ObjectIdPair> headItems;
    private final ReadOnlyCollection<ObjectIdPair> headItemsView;
    private final IGenericList<ObjectId> tailItems;
    private final ReadOnlyCollection<ObjectId> tailItemsView;

    public Section(ObjectSpaceVersion impl, ObjectId head, ObjectId handle, ObjectId source) {
        // The short form starts both lists empty.
        this(impl.copy(), head, handle, source, new List<ObjectIdPair>(), new List<ObjectId>());
    }

    public Section(ObjectSpaceVersion impl, ObjectId head, ObjectId context, ObjectId tail, IGenericList<ObjectIdPair> sourceSets, IGenericList<ObjectId> map) {
        // The second argument goes to the base class while the third becomes this section's head,
        // so getHead and getRevisionId both return the third argument.
        super(4L, impl.copy(), head);
        this.head = context;
        this.tail = tail;
        // The caller's lists are kept as given, not copied, so a list passed in is the same one
        // the add methods later append to.
        headItems = sourceSets;
        headItemsView = new ReadOnlyCollection<ObjectIdPair>(headItems);
        tailItems = map;
        tailItemsView = new ReadOnlyCollection<ObjectId>(tailItems);
    }

    public final ObjectId getHead() {
        return head;
    }

    /**
     * The id of the revision the section (revision manifest) describes.
     */
    public final ObjectId getRevisionId() {
        return head;
    }

    public final ObjectId getTail() {
        return tail;
    }

    public final ReadOnlyCollection<ObjectIdPair> getHeadItems() {
        return headItemsView;
    }

    public final ReadOnlyCollection<ObjectId> getTailItems() {
        return tailItemsView;
    }

    public final void addHeadItem(ObjectIdPair pair) {
        headItems.addItem(pair);
    }

    public final void addTailItem(ObjectId id) {
        tailItems.addItem(id);
    }

    @Override
    public boolean equals(Object other) {
        // The base check must pass before the cast; head, tail and both lists are then compared,
        // the lists element by element in order.
        if (!super.equals(other)) return false;
        Section otherSection = Casts.tryCast(other, Section.class);
        return ReflectionHelper.areEqual(getHead(), otherSection.getHead()) && ReflectionHelper.areEqual(getTail(), otherSection.getTail()) && CollectionHelper.sequenceEqual(getHeadItems(), otherSection.getHeadItems()) && CollectionHelper.sequenceEqual(getTailItems(), otherSection.getTailItems());
    }

    @Override
    public int hashCode() {
        // The lists stay out of the hash: only the base hash and the two ids are mixed with the
        // factor 397, which still keeps equal sections hashing equal.
        return ((super.hashCode()*397 ^ (getHead() != null ? getHead().hashCode() : 0))*397 ^ (getTail() != null ? getTail().hashCode() : 0));
    }
}
