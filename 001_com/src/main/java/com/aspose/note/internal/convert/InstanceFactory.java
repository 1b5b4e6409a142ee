/*
 * Creates objects by looking up a constructor through the given BindingFlags and invoking the
 * MethodBase it returns. The overloads that take arguments build the parameter-type array from the
 * arguments themselves. The NonPublic variants call setAccessible(true) on the constructor's
 * member before invoking it, so constructors that are not public can be called.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.reflection.MethodBase;
import com.aspose.note.internal.reflection.ParameterModifier;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.MethodAccessException;

public class InstanceFactory {

    public static Object newInstance(BindingFlags bindingFlags, boolean includeNonPublic) {
        // includeNonPublic widens the lookup flags
        MethodBase ctor = bindingFlags.getConstructor(4 | (includeNonPublic ? 48 : 16), null, BindingFlags.emptyTypes, new ParameterModifier[0]);
        // Only this overload checks for a missing constructor, turning it into
        // MethodAccessException; the others invoke the lookup result directly.
        if (ctor == null) {
            throw new MethodAccessException("Cannot access to constructor or parameterless constructor missing\n");
        }
        return ctor.invoke(new Object[0]);
    }


    public static Object newInstance(BindingFlags bindingFlags, Object... args) {
        BindingFlags[] types = new BindingFlags[args.length];
        for (int i = 0; i < types.length; ++i) {
            // Each type comes from the argument's runtime class, so a null argument fails here
            // with NullPointerException.
            types[i] = Casts.fromClass(args[i].getClass());
        }
        MethodBase ctor = bindingFlags.getConstructor(types);
        return ctor.invoke(args);
    }

    public static Object newInstanceNonPublic(BindingFlags bindingFlags) {
        MethodBase ctor = bindingFlags.getConstructor(new BindingFlags[0]);
        ctor.getMember().setAccessible(true);
        return ctor.invoke(new Object[0]);
    }

    public static Object newInstanceNonPublic(BindingFlags bindingFlags, Object... args) {
        BindingFlags[] types = new BindingFlags[args.length];
        for (int i = 0; i < types.length; ++i) {
            types[i] = ObjectUtil.getType(args[i]);
        }
        MethodBase ctor = bindingFlags.getConstructor(types);
        ctor.getMember().setAccessible(true);
        return ctor.invoke(args);
    }
}
