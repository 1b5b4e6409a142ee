package com.aspose.note.internal.reflection;

/**
 * Method attribute bits; same as MemberFlags.compute.
 */
public class MethodFlags {
    protected MethodFlags() {
    }

    /**
     * For example, of(false, true, false) gives 0x0001 | 0x0040 = 0x0041.
     */
    public static int of(boolean isPublic, boolean isVirtual, boolean isStatic) {
        return MemberFlags.compute(isPublic, isVirtual, isStatic);
    }
}
