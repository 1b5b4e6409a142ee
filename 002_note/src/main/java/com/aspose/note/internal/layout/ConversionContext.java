/*
 * Carries the node ids, container, style, frame and page settings for one conversion, plus a
 * growing set of ids already visited. The seven values are set once through private setters in the
 * constructor and can only be read afterwards. The visited set is the only part that changes: ids
 * are added one at a time or from an enumerable, and getVisited hands out that same set rather
 * than a snapshot.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

import java.util.HashSet;
import java.util.Iterator;

public class ConversionContext {

    /**
     * Duplicates are judged by ObjectId's equals and hashCode, so adding an id already present
     * leaves the set unchanged.
     */
    final private HashSet<ObjectId> visited;
    private ObjectId source;
    private ObjectId target;
    private GroupContainer container;
    private StyleProperties style;
    private Dimension frame;
    private ParagraphProperties2 paragraph;
    private boolean dirty;

    public ConversionContext(ObjectId source, ObjectId target, GroupContainer container, StyleProperties style,
                             Dimension frame, ParagraphProperties2 paragraph, boolean dirty) {
        setSource(source);
        setTarget(target);
        setContainer(container);
        setStyle(style);
        setFrame(frame);
        setParagraph(paragraph);
        setDirty(dirty);

        // The set is created after the setters, which do not touch it, so the order of these steps
        // does not matter.
        visited = new HashSet<ObjectId>();
    }

    public ObjectId getSource() {
        return source;
    }

    private void setSource(ObjectId value) {
        source = value;
    }

    public ObjectId getTarget() {
        return target;
    }

    private void setTarget(ObjectId value) {
        target = value;
    }

    public GroupContainer getContainer() {
        return container;
    }

    private void setContainer(GroupContainer value) {
        container = value;
    }

    public StyleProperties getStyle() {
        return style;
    }

    private void setStyle(StyleProperties value) {
        style = value;
    }

    public Dimension getFrame() {
        return frame;
    }

    private void setFrame(Dimension value) {
        frame = value;
    }

    public ParagraphProperties2 getParagraph() {
        return paragraph;
    }

    private void setParagraph(ParagraphProperties2 value) {
        paragraph = value;
    }

    public final Iterable<ObjectId> getVisited() {
        // Returns the live set typed as Iterable, so callers see later additions but cannot add
        // through it.
        return visited;
    }

    public final void addVisited(ObjectId id) {
        visited.add(id);
    }

    public final void addAllVisited(IGenericEnumerable<ObjectId> ids) {
        // Calling iterator on a null ids argument throws NullPointerException before anything is
        // added.
        Iterator<ObjectId> iterator = ids.iterator();

        while (iterator.hasNext()) {
            ObjectId id = iterator.next();
            addVisited(id);
        }
    }

    public final boolean isDirty() {
        return dirty;
    }

    private void setDirty(boolean value) {
        dirty = value;
    }

}
