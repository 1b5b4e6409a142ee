/*
 * Base for visitors that handle one node type and hold a builder fixed at construction; subclasses
 * reach the builder through getBuilder and implement visit.
 */
package com.aspose.note.internal;

abstract class NodeWriterBase<THierarchyNode extends SizeProvider, TRevisionProxyContextBuilder> {
    private TRevisionProxyContextBuilder builder;

    protected NodeWriterBase(TRevisionProxyContextBuilder builder) {
        setBuilder(builder);
    }

    protected TRevisionProxyContextBuilder getBuilder() {
        return this.builder;
    }

    private void setBuilder(TRevisionProxyContextBuilder value) {
        this.builder = value;
    }

    public abstract void visit(THierarchyNode node);
}
