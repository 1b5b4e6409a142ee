/*
 * A base NodeVisitor that turns visited records into calls on an EditorBase. Only five handlers do
 * work: property records add an index mapping, object wrappers signal the end, object references
 * select the current id, indexed records link a source, and the alternate visit of a container
 * declaration flushes the current id. Structural declaration records pass through with empty
 * bodies. Every other record type throws UnsupportedOperationException, so a subclass must
 * override those methods before such records can reach it.
 */
package com.aspose.note.internal.visit;

import com.aspose.note.internal.records.BitmapRecord;
import com.aspose.note.internal.records.CollectionRecord;
import com.aspose.note.internal.records.ContainerDeclaration;
import com.aspose.note.internal.records.ObjectDeclarationWithConditionalRef;
import com.aspose.note.internal.records.ExtendedRecord;
import com.aspose.note.internal.records.FileDataRecord;
import com.aspose.note.internal.records.ObjectDeclarationGroup;
import com.aspose.note.internal.records.IndexedRecord;
import com.aspose.note.internal.records.KeyRecord;
import com.aspose.note.internal.records.FileData3RefCountObjectDeclaration;
import com.aspose.note.internal.records.ObjectDeclarationWithRefCount2;
import com.aspose.note.internal.records.ListReferenceRecord;
import com.aspose.note.internal.records.LongRefRecord;
import com.aspose.note.internal.records.ObjectReferenceDeclaration;
import com.aspose.note.internal.records.NodeVisitor;
import com.aspose.note.internal.records.ObjectDataNode;
import com.aspose.note.internal.records.ObjectDeclaration2;
import com.aspose.note.internal.records.ObjectDeclarationNode;
import com.aspose.note.internal.records.ObjectDeclarationWithData;
import com.aspose.note.internal.records.ObjectNode;
import com.aspose.note.internal.records.ObjectRefRecord;
import com.aspose.note.internal.records.ObjectDeclarationWithLevel;
import com.aspose.note.internal.records.ObjectWrapper;
import com.aspose.note.internal.records.OffsetRecord;
import com.aspose.note.internal.records.PropertyRecord;
import com.aspose.note.internal.records.ProxyRecord;
import com.aspose.note.internal.records.RangeRecord;
import com.aspose.note.internal.records.ReadOnlyObjectDeclaration2RefCount;
import com.aspose.note.internal.records.RectRecord;
import com.aspose.note.internal.records.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.records.ReferenceCountRecord;
import com.aspose.note.internal.records.RevisionNode;
import com.aspose.note.internal.records.SimpleObjectDeclaration;
import com.aspose.note.internal.records.WrapperRecord;
import com.aspose.note.internal.store.StoreConstants;

public class DefaultVisitor implements NodeVisitor {
    /**
     * The editor that every active visit forwards to; the constructor sets it, and nothing in this
     * class replaces it.
     */
    private EditorBase context;

    public DefaultVisitor(EditorBase context) {
        this.context = context;
    }

    protected final EditorBase getContext() {
        return context;
    }

    @Override
    public void visit(RectRecord value) {
        // Record types handled this way throw as soon as they are visited, which stops the walk
        // unless a subclass overrides the matching method.
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ExtendedRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(BitmapRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(RevisionNode value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ProxyRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(PropertyRecord root) {
        // The record's flags become the index, and a copy of its payload Guid becomes the command,
        // added to the editor's identifier mapper through addCommand.
        getContext().addCommand(root.getFlags(), root.getPayload().copy());
    }

    @Override
    public void visit(ObjectWrapper value) {
        // Forwards to onEnd, which has an empty body in EditorBase, so this has an effect only
        // when the editor subclass overrides it.
        getContext().onEnd();
    }

    @Override
    public void visit(OffsetRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(RangeRecord dst) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectDeclarationNode value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectDataNode value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ReadOnlyObjectDeclaration2RefCount value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectDeclarationWithData value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectDeclarationWithLevel value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectNode value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(FileDataRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectDeclarationWithRefCount2 value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectDeclarationWithRefCount value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(FileData3RefCountObjectDeclaration value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectDeclaration2 value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(LongRefRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(CollectionRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(KeyRecord value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(ObjectRefRecord target) {
        // Selecting the reference makes it the editor's current id, which later flushCurrent and
        // addElement calls read; without this visit the current id stays null.
        getContext().select(target.getReference());
    }

    @Override
    public void visit(IndexedRecord value) {
        // Links the record's source with the nil id as its dependent and the record's count as its
        // revision role, both through connect.
        getContext().connect(value.getSource(), StoreConstants.NIL_ID, value.getCount());
    }

    @Override
    public void visit(ReferenceCountRecord data) {
        throw new UnsupportedOperationException();
    }

    /**
     * Entering a declaration group needs no action; like the other empty visits here, it lets
     * structural records pass without throwing.
     */
    @Override
    public void visit(ObjectDeclarationGroup root) {
    }

    @Override
    public void visitAlt(ObjectDeclarationGroup root) {
    }

    /**
     * Only the alternate visit below acts on a container declaration, so entering one changes
     * nothing.
     */
    @Override
    public void visit(ContainerDeclaration root) {
    }

    @Override
    public void visitAlt(ContainerDeclaration root) {
        // The alternate visit of a container declaration hands the current id, set by the last
        // object reference record, to flushCurrent, so that reference must be visited first.
        getContext().flushCurrent();
    }

    /**
     * Object reference declarations carry nothing this visitor records.
     */
    @Override
    public void visit(ObjectReferenceDeclaration root) {
    }

    @Override
    public void visit(SimpleObjectDeclaration root) {
    }

    /**
     * List reference, wrapper and conditional-reference records are also accepted without effect.
     */
    @Override
    public void visit(ListReferenceRecord value) {
    }

    @Override
    public void visit(WrapperRecord value) {
    }

    @Override
    public void visit(ObjectDeclarationWithConditionalRef root) {
    }
}
