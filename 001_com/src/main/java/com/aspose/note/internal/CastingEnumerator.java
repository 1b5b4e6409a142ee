/*
 * Adapts an enumerator of one element type to an enumerator of another by forwarding every call to
 * the wrapped one, except remove, which is refused.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericEnumerator;

public class CastingEnumerator<TFrom, TTo> implements IGenericEnumerator<TTo> {

    private final IGenericEnumerator<TFrom> inner;

    public CastingEnumerator(IGenericEnumerator<TFrom> inner) {
        this.inner = inner;
    }

    @Override
    public TTo next() {
        // The cast is unchecked, so an element of the wrong type fails only where the caller uses
        // the returned value.
        return (TTo) inner.next();
    }

    @Override
    public void dispose() {
        inner.dispose();
    }

    @Override
    public boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public void reset() {
        inner.reset();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
