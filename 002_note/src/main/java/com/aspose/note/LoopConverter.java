package com.aspose.note;

import com.aspose.note.internal.layout.NamedValue;

/**
 * Builds a Loop node from its stored form: its id, last change and link.
 */
class LoopConverter extends ModelBuilderBase<Loop, NamedValue> {
    public LoopConverter(Document document, NamedValue loop) {
        super(document, loop);
    }

    public Loop createLoop() {
        Loop loop = new Loop();
        loop.setNodeId(getHierarchy().getNodeId());
        loop.setLastModifiedTimeInternal(getHierarchy().getLastModifiedTime());
        // The stored value holds the link; the last change time is taken from the same stored
        // form.
        loop.setHyperlinkUrl(getHierarchy().getValue());
        return loop;
    }

    @Override
    public Object build() {
        return createLoop();
    }
}
