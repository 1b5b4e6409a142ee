package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.Attribute;
import com.aspose.note.internal.core.TypeRef;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.lang.reflect.Field;

/**
 * Base for a reflected field. Every flag query below reads bits from getModifiers(), so subclasses
 * must return the same bit layout those tests assume.
 */
public abstract class FieldMember extends MemberBase {
  public abstract int getModifiers();

  protected FieldMember() {
  }

  /**
   * Actual {@code Field} object that an attribute placed on.
   *
   * @return {@code Field} that an attribute placed.
   */
  public abstract Field getField();

  /**
   * Gets a value representing the type of the field.
   *
   * @return A value representing the type of the field.
   */
  public abstract TypeRef getFieldType();

  /**
   * Gets the value of the field.
   *
   * @param obj The object whose field value will be returned.
   * @return Gets the value of the field.
   */
  public abstract Object getValue(Object obj);

  /**
   * Sets the value of the field using the default binder.
   *
   * @param obj The object whose field value will be set.
   * @param val The value to assign.
   */
  public void setValue(
      Object obj,
      Object val) {
    setValueWithBinder(obj, val, 0, TypeRef.getDefaultBinder(), null);
  }

  /**
   * Sets the value of the field.
   *
   * @param obj          The object whose field value will be set.
   * @param val          The value to assign.
   * @param bindingFlags A set of bit flags that specify options for controlling
   *                     the binding process.
   * @param binder       The binder used for the assignment.
   * @param culture      The CultureInfo used to govern the coercion.
   */
  public abstract void setValueWithBinder(
                                          Object obj,
                                          Object val,
                                          int bindingFlags,
                                          Binder binder,
                                          CultureInfo culture);

  /**
   * Gets the kind of member this object represents.
   *
   * @return Field.
   */
  @Override
  public int getDataSize() {
    return MemberTypes.FIELD;
  }

  /**
   * Gets a value indicating whether the field is volatile.
   *
   * @return <code>true</code> if the field is volatile; otherwise,
   * <code>false</code>.
   */
  public boolean isVolatile() {
    // Bit 0x40 marks the field volatile.
    return ((this.getModifiers() & 0x40) != 0);
  }

  /**
   * Gets a value indicating whether the field has the <code>final</code>
   * attribute.
   *
   * @return <code>true</code> if the field has the <code>final</code>
   * attribute; otherwise, <code>false</code>.
   */
  public boolean isFinal() {
    // Bit 0x10 marks the field final.
    return ((this.getModifiers() & 0x10) != 0);
  }

  /**
   * Gets a value indicating whether the field has the
   * <code>synchronized</code> attribute.
   *
   * @return <code>true</code> if the field has the
   * <code>synchronized</code> attribute; otherwise,
   * <code>false</code>.
   */
  public boolean isSynchronized() {
    // Bit 0x20 is tested here; it is independent of the low three kind bits.
    return ((this.getModifiers() & 0x20) != 0);
  }

  /**
   * Gets a value indicating whether the field represents
   * <code>event</code> handler.
   *
   * @return <code>true</code> if the field represents
   * <code>event</code> handler; otherwise,
   * <code>false</code>.
   */
  public boolean isEventKind() {
    // The low three bits (mask 7) hold a kind code rather than separate flags, so they are
    // compared for equality; 6 means event.
    return (this.getModifiers() & 7) == 6;
  }

  /**
   * Gets a value indicating whether the field represents
   * <code>constructor</code>.
   *
   * @return <code>true</code> if the field represents
   * <code>constructor</code>; otherwise,
   * <code>false</code>.
   */
  public boolean isConstructorKind() {
    // Kind code 1 in the low three bits.
    return (this.getModifiers() & 7) == 1;
  }

  /**
   * Gets a value indicating whether the field represents
   * <code>field</code>.
   *
   * @return <code>true</code> if the field represents
   * <code>field</code>; otherwise,
   * <code>false</code>.
   */
  public boolean isFieldKind() {
    // Kind code 4 in the low three bits. A value of 5 also has bit 4 set, so a plain bit test
    // would give the wrong answer here.
    return (this.getModifiers() & 7) == 4;
  }

  /**
   * Gets a value indicating whether the field represents
   * <code>nested class</code>.
   *
   * @return <code>true</code> if the field represents
   * <code>nested class</code>; otherwise,
   * <code>false</code>.
   */
  public boolean isNestedKind() {
    // Kind code 3 in the low three bits.
    return (this.getModifiers() & 7) == 3;
  }

  /**
   * Gets a value indicating whether the field represents
   * <code>method class</code>.
   *
   * @return <code>true</code> if the field represents
   * <code>method class</code>; otherwise,
   * <code>false</code>.
   */
  public boolean isMethodKind() {
    // Kind code 2 in the low three bits.
    return (this.getModifiers() & 7) == 2;
  }

  /**
   * Gets a value indicating whether the field represents
   * <code>property</code>.
   *
   * @return <code>true</code> if the field represents
   * <code>property</code>; otherwise,
   * <code>false</code>.
   */
  public boolean isPropertyKind() {
    // Kind code 5 in the low three bits.
    return (this.getModifiers() & 7) == 5;
  }

  /**
   * Gets a value indicating whether the field represents
   * <code>literal</code>.
   *
   * @return <code>true</code> if the field represents
   * <code>literal</code>; otherwise,
   * <code>false</code>.
   */
  public boolean isLiteral() {
    // Bit 0x2000, which is 8192, so the test is true exactly when that bit is set.
    return (this.getModifiers() & 0x2000) == 8192;
  }

  /**
   * Gets a value indicating whether the field is special name.
   *
   * @return <code>true</code> if the field is special name; otherwise,
   * <code>false</code>.
   */
  public boolean isSpecialName() {
    // Bit 0x200, which is 512, so the test is true exactly when that bit is set.
    return (this.getModifiers() & 0x200) == 512;
  }

  /**
   * Gets a value indicating whether one or more attributes are defined on
   * this member.
   *
   * @return <code>true</code> if one or more attributes are defined on this
   * member; otherwise, <code>false</code>.
   */
  public boolean hasCustomAttributes() {
    // Looks for any Attribute-typed entry on this member only; inherited attributes are not
    // searched.
    return getCustomAttributes(
                                 Casts.typeOf(Attribute.class),
                                 false).length != 0;
  }

  /**
   * Always throws; callers must not expect a default value from this type.
   */
  public Object getDefaultValue() {
    throw new NotSupportedException("This non-CLS method is not implemented.");
  }
}
