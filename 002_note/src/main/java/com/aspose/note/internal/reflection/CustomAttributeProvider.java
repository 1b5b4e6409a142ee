package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.TypeRef;

/**
 * Exposes custom attributes or an equivalent construct.
 */
public interface CustomAttributeProvider {
  /**
   * Returns an array of custom attributes defined on this member.
   *
   * @param inherit indicates whether attributes of base types should be
   *  searched.
   * @return an array that contains the custom attributes.
   */
  public Object[] getCustomAttributes(boolean inherit);

  /**
   * Returns an array of custom attributes defined on this member, including
   * only attributes of the given type.
   *
   * @param attr the attribute type as filter.
   * @param inherit indicates if the attributes should be searched from the
   *  current member's base type
   * @return an array that contains the custom attributes of type attr defined
   *  on this member.
   */
  public Object[] getCustomAttributesOf(TypeRef attr, boolean inherit);

  /**
   * Returns whether this member has custom attributes of the specified
   * attribute type.
   *
   * @param attr the attribute type as filter.
   * @param inherit indicates whether the attributes should be searched from
   *  the current member's base type.
   * @return <code>true</code> if the member has a custom attribute of the
   *  specified type; otherwise, <code>false</code>
   */
  public boolean isDefined(TypeRef attr, boolean inherit);
}
