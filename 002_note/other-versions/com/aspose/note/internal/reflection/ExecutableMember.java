/*
 * Describes an invocable reflected member whose kind and modifiers are packed into the single int
 * returned by getFlags. The low three bits hold a kind code and higher bits hold independent
 * modifiers, which the predicate methods decode by masking. A call through invoke is forwarded to
 * the abstract invokeWithBinder with default options. invokeWith instead lets the caller supply an
 * Invoker that calls a Java Method. Generic and body queries report a non-generic member or throw
 * NotSupportedException unless a subclass overrides them.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.TypeRef;
import com.aspose.note.internal.globalization.CultureInfo;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ExecutableMember extends MemberBase {
  ParameterInfo[] getParameterArray() {
    return getParameters();
  }

  public abstract ParameterInfo[] getParameters();

  abstract Type[] getParameterTypes();

  abstract Type getReturnType();

  public Object invoke(
                       Object obj,
                       Object[] args) {
    // Passes binding flags 0 and a null binder and culture, so the subclass's invokeWithBinder
    // decides what those defaults mean.
    return invokeWithBinder(
                            obj,
                            0,
                            null,
                            args,
                            null);
  }

  public abstract Object invokeWithBinder(
                                          Object obj,
                                          int bindingFlags,
                                          Binder binder,
                                          Object[] args,
                                          CultureInfo culture);

  public abstract Object invokeWith(
                                    Invoker genInvoker,
                                    Object obj,
                                    int bindingFlags,
                                    Binder binder,
                                    Object[] args,
                                    CultureInfo culture);

  protected ExecutableMember() {
  }

  public abstract int getFlags();

  public int getRank() {
    return 1;
  }

  /**
   * The low three bits (flags & 7) hold one kind code: 1 constructor, 2 method, 3 nested, 4 field,
   * 5 property, 6 event, and 0 or 7 match none of these predicates; for flags 0x12, 0x12 & 7 = 2,
   * so only isMethodKind is true.
   */
  public boolean isEventKind() {
    return (this.getFlags() & 7) == 6;
  }

  public boolean isConstructorKind() {
    return (this.getFlags() & 7) == 1;
  }

  public boolean isFieldKind() {
    return (this.getFlags() & 7) == 4;
  }

  public boolean isNestedKind() {
    return (this.getFlags() & 7) == 3;
  }

  public boolean isMethodKind() {
    return (this.getFlags() & 7) == 2;
  }

  public boolean isPropertyKind() {
    return (this.getFlags() & 7) == 5;
  }

  /**
   * Modifier bits are tested separately from the kind code; 0x12 & 0x10 is nonzero, so isFinal is
   * also true for that example.
   */
  public boolean isFinal() {
    return (this.getFlags() & 0x10) != 0;
  }

  public boolean isSynchronized() {
    return (this.getFlags() & 0x20) != 0;
  }

  public boolean isVolatile() {
    return (this.getFlags() & 0x40) != 0;
  }

  public boolean isNestedTypeFlag() {
    return (this.getFlags() & 0x80) != 0;
  }

  public boolean isAbstract() {
    return (this.getFlags() & 0x400) != 0;
  }

  public boolean isStrict() {
    return (this.getFlags() & 0x800) != 0;
  }

  /**
   * Needs both the 0x1000 bit and the constructor special name; either one alone yields false.
   */
  public boolean isCompilerGenerated() {
    return (this.getFlags() & 0x1000) != 0 &&
        SpecialNames.constructorName.equals(getName());
  }

  public TypeRef[] getGenericTypeArgs() {
    throw new NotSupportedException();
  }

  public boolean isGenericMethod() {
    return false;
  }

  public boolean isConstructedGeneric() {
    return false;
  }

  public boolean isVarArgsOnly() {
    return false;
  }

  public MethodBody getMethodBody() {
    throw new NotSupportedException();
  }

  /**
   * Used by invokeWith to make the actual call on a Java Method; it may throw any checked
   * exception.
   */
  public interface Invoker {
    public Object invoke(
                         Method method,
                         Object obj,
                         Object[] args)
        throws Exception;
  }
}
