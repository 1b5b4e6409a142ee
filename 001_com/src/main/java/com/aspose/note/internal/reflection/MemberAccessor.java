package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.io.ByteStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A unit of code and its resources (the runtime's Assembly), seen through one class: its package
 * gives the name, its code source (directory or jar) holds the resources, and its annotations are
 * the unit's attributes. Resource names are dotted paths ("com.aspose.note.Name.resources").
 */
public class MemberAccessor {
    private final Class<?> anchor;
    private Map<String, String> resources;

    public MemberAccessor(Class<?> anchor) {
        this.anchor = anchor;
    }

    /**
     * The anchor's package name, or empty when getPackage gives null.
     */
    public String getFullName() {
        Package p = anchor.getPackage();
        return p == null ? "" : p.getName();
    }

    public AssemblyDescriptor getDescriptor() {
        return new AssemblyDescriptor(getFullName());
    }

    /** The resources (non-class files) in the unit, as dotted names. */
    public synchronized String[] getResourceNames() {
        // Built on the first call and cached. The method is synchronized so two threads cannot
        // fill the map at once.
        if (resources == null) {
            resources = new LinkedHashMap<String, String>();
            try {
                // The code source or its location can be null, for example for bootstrap classes.
                // The unit then has no resources.
                URL location = anchor.getProtectionDomain().getCodeSource() == null ? null
                        : anchor.getProtectionDomain().getCodeSource().getLocation();
                if (location != null) {
                    // toURI throws for a location that is not a valid URI. That case lands in the
                    // catch and the unit has no resources.
                    File root = new File(location.toURI());
                    if (root.isDirectory()) {
                        collect(root, root);
                    } else if (root.isFile()) {
                        // Directory entries are passed with their flag so that add drops them.
                        try (JarFile jar = new JarFile(root)) {
                            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                                JarEntry entry = e.nextElement();
                                add(entry.getName(), entry.isDirectory());
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException | SecurityException e) {
                // an unreadable code source has no resources to offer
            }
        }
        // A new array each call, with names in discovery order because the map is a LinkedHashMap.
        return resources.keySet().toArray(new String[0]);
    }

    private void collect(File root, File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a directory it cannot read, and that directory is skipped.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f);
            } else {
                // The path relative to the root, with '/' separators, e.g.
                // "com/aspose/note/Name.resources".
                add(root.toURI().relativize(f.toURI()).getPath(), false);
            }
        }
    }

    private void add(String path, boolean directory) {
        // Only non-class files are kept. The key is the dotted name and the value is the slash
        // path the class loader needs. Paths that differ only by '/' versus '.' share one key, and
        // the later one wins: "a/b.txt" and "a.b.txt" are both "a.b.txt".
        if (!directory && !path.endsWith(".class")) {
            resources.put(path.replace('/', '.'), path);
        }
    }

    /** The resource of that dotted name; null when there is none. */
    public ByteStream openResource(String name) {
        // Fills the map when openResource is called before getResourceNames.
        getResourceNames();
        String path = resources.get(name);
        // The file is read through the anchor's class loader by its slash path.
        return path == null ? null : wrap(anchor.getClassLoader().getResourceAsStream(path));
    }

    /** The resource of that file name next to the type's class; null when there is none. */
    public ByteStream openResourceFor(BindingFlags type, String name) {
        // A null type means the anchor. Class.getResourceAsStream resolves a name without a
        // leading '/' against that class's package.
        Class<?> c = type == null ? anchor : type.getType();
        return wrap(c.getResourceAsStream(name));
    }

    private static ByteStream wrap(InputStream input) {
        return input == null ? null : ByteStream.fromJava(input);
    }

    /** The anchor's annotations (and its package's) of the attribute type. */
    public Object[] getCustomAttributes(BindingFlags attributeType, boolean inherit) {
        ArrayList<Object> result = new ArrayList<Object>();
        for (Object a : getCustomAttributes(inherit)) {
            if (attributeType == null || attributeType.getType().isInstance(a)) {
                result.add(a);
            }
        }
        return result.toArray();
    }

    public Object[] getCustomAttributes(boolean inherit) {
        ArrayList<Annotation> result = new ArrayList<Annotation>();
        // With inherit, getAnnotations also brings @Inherited annotations from superclasses.
        // Without it, only the annotations declared on the class are used.
        for (Annotation a : inherit ? anchor.getAnnotations() : anchor.getDeclaredAnnotations()) {
            result.add(a);
        }
        // Package annotations are always added, whatever inherit is.
        if (anchor.getPackage() != null) {
            for (Annotation a : anchor.getPackage().getAnnotations()) {
                result.add(a);
            }
        }
        return result.toArray();
    }

    /**
     * True when any class or package annotation matches. A null type matches any.
     */
    public boolean isDefined(BindingFlags attributeType, boolean inherit) {
        return getCustomAttributes(attributeType, inherit).length > 0;
    }
}
