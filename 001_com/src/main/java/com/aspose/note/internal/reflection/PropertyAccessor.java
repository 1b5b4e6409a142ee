package com.aspose.note.internal.reflection;

/**
 * A property member, as MemberResolver finds it; the members are MemberBase's.
 */
public abstract class PropertyAccessor extends MemberBase {
    /**
     * Protected, so only subclasses create one. All behaviour comes from MemberBase.
     */
    protected PropertyAccessor() {
    }
}
