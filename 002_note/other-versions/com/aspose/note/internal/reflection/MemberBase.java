package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.TypeRef;

import java.lang.annotation.Annotation;

/**
 * Common base for reflected members; getKind returns one of the MemberTypes constants.
 */
public abstract class MemberBase implements CustomAttributeProvider {
  protected MemberBase() {
  }

  public abstract AttributeSet getAttributeSet();

  public abstract TypeRef getDeclaringType();

  public abstract int getKind();

  public abstract String getName();

  public abstract TypeRef getMemberType();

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
  @Override
  public abstract boolean isDefined(
                                    TypeRef attr,
                                    boolean inherit);

  /**
   * Returns an array of custom attributes defined on this member.
   *
   * @param inherit indicates whether attributes of base types should be
   *  searched.
   * @return an array that contains the custom attributes.
   */
  @Override
  public abstract Object[] getCustomAttributes(boolean inherit);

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
  @Override
  public abstract Object[] getCustomAttributesOf(
                                                 TypeRef attr,
                                                 boolean inherit);

  public abstract Annotation[] getAnnotations();

  /**
   * Set by subclasses; this class never assigns it.
   */
  protected TypeRef declaringType;
}
