/*
 * Points at a stored object through a single target ObjectId, and compares and hashes by that
 * target, so two handles with equal targets act as one key.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.ObjectSpaceStreamBase;

public final class Handle extends ObjectSpaceStreamBase {
    private ObjectId target;

    public Handle(ObjectId target) {
        this.target = target;
    }

    public final ObjectId getTarget() {
        return target;
    }

    @Override
    public boolean equals(Object obj) {
        // Null is rejected and the same instance accepted first; the runtime type check then
        // guarantees the cast below cannot fail.
        if (ReflectionHelper.referenceEquals(null, obj)) return false;
        if (ReflectionHelper.referenceEquals(this, obj)) return true;
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this)) return false;
        Handle other = (Handle) obj;
        return sameAs(other);
    }

    public final boolean sameAs(Handle other) {
        if (ReflectionHelper.referenceEquals(null, other)) return false;
        if (ReflectionHelper.referenceEquals(this, other)) return true;
        // Targets are compared with ObjectId.sameAs; hashCode uses the same target, so equal
        // handles hash alike.
        return getTarget().sameAs(other.getTarget());
    }

    @Override
    public int hashCode() {
        return getTarget().hashCode();
    }
}
