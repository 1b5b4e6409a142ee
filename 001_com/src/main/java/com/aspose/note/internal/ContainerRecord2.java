/*
 * Node type 15 that holds an ordered list of GroupShape children, a fill blob and an offset time
 * value. Fill and offset are copied on both get and set, so callers never share those values with
 * the record. getChildren returns the live list that readers and writers add to and iterate.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ContainerRecord2 extends TypedNode<ObjectHandle>
{

    private final List<GroupShape> children;
    private ByteArrayWrapper2 fill;
    private DateTime offset;

    public ContainerRecord2(ObjectHandle handle) {
        super(15, handle);
        children = new List<GroupShape>();
        fill = new ByteArrayWrapper2();
        offset = new DateTime();
    }

    public ByteArrayWrapper2 getFill() {
        return fill.copy();
    }

    public void setFill(ByteArrayWrapper2 value) {
        fill = value.copy();
    }

    public IGenericList<GroupShape> getChildren() {
        return children;
    }

    public DateTime getOffset() {
        return offset.copy();
    }

    public void setOffset(DateTime fill) {
        offset = fill.copy();
    }
}
