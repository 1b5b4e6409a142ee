package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * Holds a group's layout Guid, frame Buffer, child ids and style nodes. The Guid and Buffer are
 * copied on every get and set, so callers never alias them. The two lists are returned live, and
 * GroupReader fills them and GroupWriter reads them.
 */
public class GroupProperties extends IdentifiedNode<ObjectId> {

    private final List<ObjectId> children = new List<ObjectId>();
    private final List<StyleProperties> styles = new List<StyleProperties>();
    private Guid layout = new Guid();
    private Buffer frame = new Buffer();

    public GroupProperties(ObjectId node) {
        // The base constructor receives 13 together with the node id.
        super(13, node);
    }

    public Guid getLayout() {
        return layout.copy();
    }

    public void setLayout(Guid value) {
        layout = value.copy();
    }

    /**
     * Returns the same list instance on every call, and callers add to it directly because there
     * is no setter.
     */
    public IGenericList<ObjectId> getChildren() {
        return children;
    }

    public Buffer getFrame() {
        return frame.copy();
    }

    public void setFrame(Buffer value) {
        frame = value.copy();
    }

    public IGenericList<StyleProperties> getStyles() {
        return styles;
    }
}
