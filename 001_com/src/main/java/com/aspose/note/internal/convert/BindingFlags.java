package com.aspose.note.internal.convert;

import com.aspose.note.internal.reflection.Binder;
import com.aspose.note.internal.reflection.MethodBase;
import com.aspose.note.internal.reflection.ParameterModifier;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A runtime type (the port's System.Type) over a Java class. One instance exists per class, so
 * types compare with == as well as with the equality methods.
 */
public class BindingFlags {
    public static final BindingFlags[] emptyTypes = new BindingFlags[0];

    /**
     * This is keyed by class so that fromClass gives one instance per class, and computeIfAbsent
     * keeps that true under concurrent calls.
     */
    private static final ConcurrentHashMap<Class<?>, BindingFlags> TYPES = new ConcurrentHashMap<Class<?>, BindingFlags>();
    private static final Binder DEFAULT_BINDER = new Binder();

    private final Class<?> type;

    /**
     * Instances made here directly rather than through fromClass are not cached, so == against
     * fromClass results does not hold for them.
     */
    protected BindingFlags(Class<?> type) {
        this.type = type;
    }

    public static BindingFlags fromClass(Class<?> type) {
        if (type == null) {
            // A null class gives null, so getBaseType of Object, an interface or a primitive gives
            // null.
            return null;
        }
        return TYPES.computeIfAbsent(type, BindingFlags::new);
    }

    public static Binder defaultBinder() {
        return DEFAULT_BINDER;
    }

    public static Binder getDefaultBinder() {
        return DEFAULT_BINDER;
    }

    /**
     * The type code of the runtime: 3 Boolean, 4 Char, 6 Byte, 7 Int16, 9 Int32, 11 Int64,
     * 13 Single, 14 Double, 15 Decimal, 16 DateTime, 18 String, 1 any other object, 0 none.
     */
    public static int getTypeCode(BindingFlags type) {
        if (type == null) {
            return 0;
        }
        Class<?> c = type.type;
        // Primitive and boxed classes give the same code.
        if (c == Boolean.class || c == boolean.class) return 3;
        if (c == Character.class || c == char.class) return 4;
        if (c == Byte.class || c == byte.class) return 6;
        if (c == Short.class || c == short.class) return 7;
        if (c == Integer.class || c == int.class) return 9;
        if (c == Long.class || c == long.class) return 11;
        if (c == Float.class || c == float.class) return 13;
        if (c == Double.class || c == double.class) return 14;
        if (c == BigDecimal.class) return 15;
        if (c == DateTime.class) return 16;
        if (c == String.class) return 18;
        // Enums, arrays and every class not listed above give 1.
        return 1;
    }

    public Class<?> getType() {
        return type;
    }

    public Class<?> getJavaClass() {
        return type;
    }

    public Class<?> getTargetClass() {
        return type;
    }

    public String getName() {
        return type.getSimpleName();
    }

    public String getFullName() {
        return type.getName();
    }

    public String getNamespace() {
        Package p = type.getPackage();
        // Primitive and array classes have no package and give an empty namespace.
        return p == null ? "" : p.getName();
    }

    public boolean isEnum() {
        // Ported enums deriving EnumBase count as enums as well as Java enums.
        return type.isEnum() || EnumBase.class.isAssignableFrom(type);
    }

    public boolean isInterface() {
        return type.isInterface();
    }

    public boolean isAbstract() {
        return Modifier.isAbstract(type.getModifiers());
    }

    public BindingFlags getBaseType() {
        return fromClass(type.getSuperclass());
    }

    /** The code unit (assembly) the type belongs to. */
    public com.aspose.note.internal.reflection.MemberAccessor getTypeHandle() {
        return getAssembly();
    }

    public com.aspose.note.internal.reflection.MemberAccessor getAssembly() {
        return new com.aspose.note.internal.reflection.MemberAccessor(type);
    }

    public boolean isType(BindingFlags other) {
        // This compares classes by identity, and every equality alias below goes through it.
        return other != null && other.type == type;
    }

    public boolean isEqual(BindingFlags other) {
        return isType(other);
    }

    public boolean isEqualTo(BindingFlags other) {
        return isType(other);
    }

    public boolean isSameAs(BindingFlags other) {
        return isType(other);
    }

    public boolean isSameType(BindingFlags other) {
        return isType(other);
    }

    public boolean equalsType(BindingFlags other) {
        return isType(other);
    }

    public boolean isSame(BindingFlags other) {
        return isType(other);
    }

    public boolean sameAs(BindingFlags other) {
        return isType(other);
    }

    public boolean typeEquals(BindingFlags other) {
        return isType(other);
    }

    public boolean matches(BindingFlags other) {
        return isType(other);
    }

    public boolean isEquivalentTo(BindingFlags other) {
        return isType(other);
    }

    /** Whether a value of the other type can be assigned to this one. */
    public boolean isAssignableFrom(BindingFlags other) {
        // This uses plain Java assignability, so int and Integer do not match here, unlike in
        // findConstructor.
        return other != null && type.isAssignableFrom(other.type);
    }

    public boolean isInstanceOfType(Object value) {
        // Null is never an instance.
        return value != null && type.isInstance(value);
    }

    /** The public constructor whose parameters take the given types, or null when there is none. */
    public MethodBase getConstructor(BindingFlags[] types) {
        return findConstructor(types, false);
    }

    /**
     * The constructor whose parameters take the given types. Bit 32 of the flags also searches
     * non-public constructors; null when there is none.
     */
    public MethodBase getConstructor(int bindingAttr, Binder binder, BindingFlags[] types, ParameterModifier[] modifiers) {
        // Only bit 32 of the flags is read; the binder and modifiers are ignored.
        return findConstructor(types, (bindingAttr & 32) != 0);
    }

    private MethodBase findConstructor(BindingFlags[] types, boolean nonPublic) {
        // The first fitting constructor in the order reflection returns them is taken.
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (!nonPublic && !Modifier.isPublic(c.getModifiers())) {
                continue;
            }
            Class<?>[] params = c.getParameterTypes();
            if (params.length != types.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < params.length && fits; i++) {
                // Both sides are boxed so that int and Integer match either way. A null entry in
                // types never fits.
                fits = types[i] != null && box(params[i]).isAssignableFrom(box(types[i].type));
            }
            if (fits) {
                return new MethodBase(c);
            }
        }
        return null;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        // The only primitives left here are boolean and void, and both map to Boolean.
        return Boolean.class;
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
