package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * Table node of kind 15; shading and margins are held as copies so callers cannot alter them
 * through a returned or passed value.
 */
public class Table extends IdentifiedNode<ObjectId> {

    private final List<GroupProperties> _items = new List<GroupProperties>();

    private Guid _shading = new Guid();

    private Buffer _margins = new Buffer();

    /**
     * Initializes a new instance of the {@link Table} class.
     *
     * @param nodeId The node ID.
     */
    public Table(final ObjectId nodeId) {
        super(15, nodeId);
    }


    /**
     * Gets or sets the shading.
     */
    public Guid getShading() {
        // Returns a copy, so changing the result does not change the table.
        return _shading.copy();
    }

    public void setShading(Guid value) {
        _shading = value.copy();
    }

    /**
     * Gets the table items.
     */
    public IGenericList<GroupProperties> getItems() {
        // Returns the live list; items added here are what SectionNodeWriter writes.
        return _items;
    }

    /**
     * Gets or sets the margins.
     */
    public Buffer getMargins() {
        return _margins.copy();
    }

    public void setMargins(Buffer value) {
        _margins = value.copy();
    }

    /**
     * The section's notebook management entity id (what getShading holds, property 7216).
     */
    public void setNotebookManagementEntityGuid(Guid value) {
        setShading(value);
    }

    /**
     * The section's creation time (what getMargins holds, property 7269).
     */
    public void setCreationTime(Buffer value) {
        setMargins(value);
    }
}
