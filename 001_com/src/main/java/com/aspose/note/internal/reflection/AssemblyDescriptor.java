package com.aspose.note.internal.reflection;

/**
 * The name of a code unit (the runtime's AssemblyName).
 */
public class AssemblyDescriptor {
    private final String name;

    public AssemblyDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints the bare name, the same string getName returns.
     */
    @Override
    public String toString() {
        return name;
    }
}
