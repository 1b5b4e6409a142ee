package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.TypeRef;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Describes a method of a type or an object. */
public abstract class MethodInfo extends ExecutableMember {
  /**
   * Base for reflected methods.
   */
  public abstract MethodInfo getOriginal();

  protected MethodInfo() {
  }

  /**
   * Actual {@code Method} object that an attribute placed on method or
   * wrapped by implementation.
   *
   * @return {@code Method} that an attribute placed.
   */
  public abstract Method getMethod();

  /**
   * Gets the kind of member this object represents.
   *
   * @return Method.
   */
  @Override
  public int getDataSize() {
    return MemberTypes.METHOD;
  }

  public MethodInfo getUnderlyingMethod() {
    throw new NotSupportedException();
  }

  public TypeRef getOwnerType() {
    return null;
  }

  public abstract CustomAttributeProvider getReturnAttributes();

  public ParameterInfo getParameterInfo() {
    throw new NotSupportedException();
  }

  public TypeRef[] getGenericTypeArgs() {
    throw new NotSupportedException();
  }

  public boolean isConstructedGeneric() {
    return false;
  }

  public MethodInfo makeGenericMethod(TypeRef... typeArguments) {
    throw new NotSupportedException(ReflectionHelper.describe(this).toString());
  }

  public boolean isVarArgsOnly() {
    return false;
  }

  @Override
  public boolean isGenericMethod() {
    return false;
  }

  /**
   * Builds flags only from the public and static modifiers; the second flag is always false, and
   * other Java modifiers are dropped.
   */
  public static MethodInfo fromMethod(Method method) {
    int flags = method.getModifiers();
    int rtd = MethodFlags.of(
                             Modifier.isPublic(flags),
                             false,
                             Modifier.isStatic(flags));
    return new ReflectedMethod(method, rtd);
  }
}
