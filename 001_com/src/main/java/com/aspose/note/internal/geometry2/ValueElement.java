/*
 * Attaches an arbitrary value to a composite node. accept runs the inherited visit only when
 * visitFilter returns true, and then calls leaveFilter after it.
 */
package com.aspose.note.internal.geometry2;

/**
 * Composite node carrying an additional value.
 */
public class ValueElement extends CompositeNode {

    private Object value;

    @Override
    public void accept(NodeVisitor visitor) {
        if (visitor.visitFilter(this)) {
            super.accept(visitor);
            visitor.leaveFilter(this);
        }
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
