/*
 * A content element holding an owner id, a list of item ids and a list of id pairs, each list
 * wrapped in a read-only view when the group is built. Equality compares the owner, the children
 * and the items in order. Hashing folds in only the owner and the items.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

public class ItemGroup extends ContentElement implements Equatable<ItemGroup> {
    private final ReadOnlyCollection<ObjectId> items;
    private final ReadOnlyCollection<IdPair> children;
    private final ObjectId owner;

    public ItemGroup(IGenericList<ObjectId> items, IGenericList<IdPair> children, ObjectId owner) {
        this.items = new ReadOnlyCollection<ObjectId>(items);
        this.children = new ReadOnlyCollection<IdPair>(children);

        this.owner = owner;
    }

    public final ReadOnlyCollection<ObjectId> getItems() {
        return items;
    }

    public final ReadOnlyCollection<IdPair> getChildren() {
        return children;
    }

    public final ObjectId getOwner() {
        return owner;
    }

    public final boolean sameAs(ItemGroup other) {
        if (ReflectionHelper.referenceEquals(this, other)) return true;
        if (ReflectionHelper.referenceEquals(null, other)) return false;
        // The owner is compared with a null-aware helper, then children and items element by
        // element, so the same ids in another order make the groups unequal.
        return ReflectionHelper.areEqual(getOwner(), other.getOwner()) && CollectionHelper.sequenceEqual(getChildren(), other.getChildren()) && CollectionHelper.sequenceEqual(getItems(), other.getItems());
    }

    @Override
    public boolean equals(Object other) {
        if (ReflectionHelper.referenceEquals(null, other)) return false;
        if (ReflectionHelper.getType(other) != ReflectionHelper.getType(this)) return false;
        return sameAs((ItemGroup) other);
    }

    @Override
    public int hashCode() {
        // Items are folded as a base-31 polynomial, with null items counting as 0; for two items
        // hashing to 2 and 5, the fold gives (0*31+2)*31+5 = 67.
        int itemsHash = 0;
        for (ObjectId item : getItems()) {
            itemsHash = itemsHash * 31 + (item != null ? item.hashCode() : 0);
        }
        // The owner hash (0 when null) is multiplied by 397 and XORed with the item fold. Children
        // stay out of the hash, which still keeps equal groups hashing equal.
        return ((getOwner() != null ? getOwner().hashCode() : 0)*397 ^ itemsHash);
    }
}
