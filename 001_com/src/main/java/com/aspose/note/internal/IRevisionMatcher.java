package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericCollection;

/**
 * Finds, from a key on, the first key that is one of the given revision targets; the match goes
 * to keyMatch[0].
 */
interface IRevisionMatcher
{
    /**
     * keyMatch is an out parameter and needs at least one element.
     */
    boolean tryMatch(ObjectHandle key, IGenericCollection<ObjectHandle> revisionTargetKeys, ObjectHandle[] keyMatch);
}
