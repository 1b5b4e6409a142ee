/*
 * Query contract over a graph of ObjectHandle values. It exposes the object set and collects
 * reachable SizeProvider values from a start handle, filtered by flag values. It tests
 * reachability to one target or to any of several. It maps entries to shape paths, handles to
 * descriptors, and checks whether one handle is linked to another.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.Queue;

interface ObjectGraphWalker {
    IGenericCollection<ObjectHandle> getObjects();

    IGenericList<SizeProvider> collectReachable(Queue<ObjectHandle> ordered, ObjectHandle start, long transparentFlags, long... flags);

    boolean canReach(ObjectHandle start, SizeProvider[] possibles, ObjectHandle target, long... flags);

    boolean canReachAny(ObjectHandle start, SizeProvider[] possibles, ObjectHandle[] all, long... flags);

    IGenericEnumerable<ReferenceSet> enumerateEntries();

    IGenericList<ShapeContext> getPath(ReferenceSet entry);

    ObjectDescriptor getInfo(ObjectHandle handle);

    boolean isLinked(ObjectHandle owner, ObjectHandle handle, ShapeStyle[] dummy);
}
