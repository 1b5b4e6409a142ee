package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.core.TypeRef;

/** Describes a local variable. */
public class LocalInfo {
  /**
   * Package-private constructor: only code in this package creates instances and fills in the
   * fields.
   */
  LocalInfo() {
  }

  /**
   * Indicates whether the object referred to by the local variable is pinned
   * in memory.
   *
   * @return true if the object referred to by the local variable is pinned in
   *  memory; otherwise, false.
   */
  public boolean isPinned() {
    return pinned;
  }

  /**
   * Returns the index of the local variable within the method body.
   *
   * @return the index of the local variable within the method body.
   */
  public int getIndex() {
    // Only the low 16 bits of the stored index count. toString prints the raw index, so the two
    // can differ when higher bits are set.
    return index & 0xffff;
  }

  /**
   * Gets the type of the local variable which this LocalInfo is describing.
   *
   * @return the type of the local variable which this LocalInfo is
   *  describing.
   */
  public TypeRef getType() {
    return type;
  }

  /**
   * Returns a description of this LocalInfo in the form
   * "{LocalType} ({LocalIndex})", followed by " (pinned)" if pinned.
   *
   * @return a description of this LocalInfo.
   */
  @Override
  public String toString() {
    // Both formats print type and then index; the pinned case only adds a suffix.
    if (pinned) {
      return StringFormatter.format(
                                    "{0} ({1}) (pinned)",
                                    new Object[] {type, Integer.valueOf(index)});
    } else {
      return StringFormatter.format(
                                    "{0} ({1})",
                                    new Object[] {type, Integer.valueOf(index)});
    }
  }

  TypeRef type;

  boolean pinned;

  int index;
}
