/*
 * Presents an enumerator over a subtype TFrom as one over its supertype TTo, passing next,
 * hasNext, reset and dispose straight to the wrapped source without converting elements; remove is
 * rejected with UnsupportedOperationException.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.Generic.IGenericEnumerator;

public class CastEnumerator<TFrom extends TTo, TTo>
                                              implements
                                                IGenericEnumerator<TTo> {
  public CastEnumerator(IGenericEnumerator<TFrom> source) {
    this.source = source;
  }

  public TTo next() {
    return source.next();
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }

  public boolean hasNext() {
    return source.hasNext();
  }

  public void dispose() {
    source.dispose();
  }

  public void reset() {
    source.reset();
  }

  private final IGenericEnumerator<TFrom> source;
}
