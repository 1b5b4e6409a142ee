/*
 * Rebuilds a DrawingState from the descriptor that ContextBuilder supplies. The descriptor's
 * parent handle becomes the node handle, its child handle becomes the key, and its properties fill
 * the timestamp and the parent.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

class DrawingStateReader extends ContextBuilder {
    private final ObjectHandle rootId;

    public DrawingStateReader(RevisionEntry style, ObjectGraphWalker walker, ObjectHandle root) {
        super(style, walker);

        this.rootId = root;
    }

    public DrawingState buildState() {
        final Queue refs = new Queue(getDescriptor().getChildren());
        final DrawingState result = new DrawingState(getDescriptor().getParent());

        result.setKey(getDescriptor().getChild());

        for (final Property prop : getDescriptor().getContext().getProperties()) {
            // Properties with any other id are ignored.
            switch (prop.getId().getIndex()) {
                case 7543:
                result.setTimestamp(PropertyConverter.getDateTime(prop).copy());
                break;
                case 7545: {
                // the resolved node is returned through the one-element array
                final SizeProvider[] parent = {null};
                // Each 7545 property dequeues the next child handle even when canReach fails, so
                // the queue order must follow the order of these properties; the parent is set
                // only when canReach returns true.
                if (getContext().canReach((ObjectHandle) refs.dequeue(), parent, rootId, 1179649L))
                    result.setParent((StyleNameRecord) parent[0]);
                break;
                }
            }
        }

        return result;
    }

    @Override
    public SizeProvider build() {
        return buildState();
    }
}
