/*
 * Declares how a type description is searched: a single member is found by name and an int
 * modifiers mask, all members of a kind are listed using the same mask, and invokeMember calls a
 * member chosen at run time. Implementations supply the matching rules. The interface fixes only
 * the result type of each lookup, and getTypeInfo exposes the TypeRef being searched.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.TypeRef;
import com.aspose.note.internal.globalization.CultureInfo;

public interface MemberResolver {
  /**
   * Overloads are chosen with the binder, the argument types and their parameter modifiers, unlike
   * the lookups below that take only a name.
   */
  public MethodInfo resolveMethod(
                                  String name,
                                  int modifiers,
                                  Binder binder,
                                  TypeRef[] types,
                                  ParameterModifier[] mods);

  public MethodInfo resolveField(
                                 String name,
                                 int modifiers);

  public MethodInfo[] getFields(int modifiers);

  public FieldMember resolveConstructor(
                                        String name,
                                        int modifiers);

  public FieldMember[] getConstructors(int modifiers);

  public PropertyMember resolveProperty(
                                        String name,
                                        int modifiers);

  public PropertyMember resolveEvent(
                                     String name,
                                     int modifiers,
                                     Binder binder,
                                     TypeRef type,
                                     TypeRef[] types,
                                     ParameterModifier[] mods);

  public PropertyMember[] getProperties(int modifiers);

  public MemberBase[] resolveMembers(
                                     String name,
                                     int modifiers);

  public MemberBase[] getMembers(int modifiers);

  /**
   * Calls the member named by name on target with args, with mods and namedParameters passed
   * alongside for binding.
   */
  public Object invokeMember(
                             String name,
                             int modifiers,
                             Binder binder,
                             Object target,
                             Object[] args,
                             ParameterModifier[] mods,
                             CultureInfo culture,
                             String[] namedParameters);

  public TypeRef getTypeInfo();
}
