package com.aspose.note.internal.reflection;

/**
 * Member attribute bits as the ported runtime's MethodAttributes: 0x0006 public (else 0x0001
 * private), 0x0040 virtual, 0x0010 static.
 */
public class MemberFlags {
    public static final int PRIVATE = 0x0001;
    public static final int PUBLIC = 0x0006;
    public static final int STATIC = 0x0010;
    public static final int VIRTUAL = 0x0040;

    protected MemberFlags() {
    }

    public static int compute(boolean isPublic, boolean isVirtual, boolean isStatic) {
        // Exactly one of PUBLIC or PRIVATE is set. For example, public static gives 0x0006 |
        // 0x0010 = 0x0016.
        return (isPublic ? PUBLIC : PRIVATE) | (isVirtual ? VIRTUAL : 0) | (isStatic ? STATIC : 0);
    }
}
