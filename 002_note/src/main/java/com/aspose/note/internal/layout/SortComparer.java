/*
 * Holds a Comparator for a Comparable key type, by default the library's default comparer, and can
 * produce a reversed view of it. The static helpers return ascending or descending comparators for
 * a type.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.Generic.Comparer;

import java.util.Comparator;

public class SortComparer<TMKey extends Comparable<TMKey>> {

  /**
   * destinationType only fixes T and is otherwise unused; each call returns a new default-ordered
   * instance.
   */
  public static <T extends Comparable<T>> SortComparer<T> forType(
                                                                  Class<T> destinationType) {
    return new SortComparer<T>();
  }

  public SortComparer(Comparator<TMKey> comparator) {
    setComparator(comparator);
  }

  public SortComparer() {
    setComparator(Comparer.<TMKey> getDefault());
  }

  public Comparator<TMKey> getComparator() {
    return comparator;
  }

  private void setComparator(Comparator<TMKey> value) {
    comparator = value;
  }

  /**
   * Wraps the comparator set at call time, and each call creates a new wrapper.
   */
  public Comparator<TMKey> reversed() {
    return new ReversedComparator(getComparator());
  }

  private class ReversedComparator implements Comparator<TMKey> {
    public ReversedComparator(Comparator<TMKey> seed) {
      this.seed = seed;
    }

    public int compareReversed(
                               TMKey x,
                               TMKey y) {
      // Swapping the arguments reverses the order: if the seed gives a negative value for (1, 2),
      // this returns the seed's result for (2, 1), so 2 sorts first.
      return seed.compare(y, x);
    }

    @Override
    public int compare(
                       TMKey x,
                       TMKey y) {
      return compareReversed(x, y);
    }

    private final Comparator<TMKey> seed;
  }

  private Comparator<TMKey> comparator;

  public static <T extends Comparable<T>> Comparator<T> getAscendingComparator(
                                                                               Class<T> destinationType) {
    return forType(destinationType).getComparator();
  }

  public static <T extends Comparable<T>> Comparator<T> getDescendingComparator(
                                                                                Class<T> destinationType) {
    return forType(destinationType).reversed();
  }
}
