package com.aspose.note.internal.systemfonts;

import com.aspose.note.internal.drawing.FontNameHolder;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.fonts2.FontSource;
import com.aspose.note.internal.fonts2.TableEntry;
import com.aspose.note.internal.fonts2.TableKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * The fonts installed on this machine: the TrueType and OpenType files of the system's font
 * folders. The folders are scanned once, on first use; faces are read when asked for and kept.
 */
public class InstalledFontCollection implements FontSource {
    private static final String DEFAULT_FAMILY = "Times New Roman";

    /**
     * Set once by getFaces under the class lock and never changed afterwards, since the list is
     * unmodifiable.
     */
    private static List<TableEntry> faces;
    /**
     * Opened faces are shared by all instances and never evicted. The map is guarded by its own
     * monitor, not the class lock.
     */
    private static final Map<TableEntry, FontFile> opened = new HashMap<TableEntry, FontFile>();

    /**
     * The installed families, one per name, in name order.
     */
    public FontNameHolder[] getFamilies() {
        // The set is case-insensitive, so names that differ only in case collapse to the first one
        // seen in scan order.
        TreeSet<String> names = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (TableEntry face : getFaces()) {
            names.add(face.getFamilyName());
        }
        List<FontNameHolder> result = new ArrayList<FontNameHolder>();
        for (String name : names) {
            result.add(new FontNameHolder(name));
        }
        return result.toArray(new FontNameHolder[0]);
    }

    /**
     * Every installed face.
     */
    public static synchronized List<TableEntry> getFaces() {
        // The scan runs only once, so a font installed later is not seen by this process.
        if (faces == null) {
            List<TableEntry> found = new ArrayList<TableEntry>();
            for (String folder : getFontFolders()) {
                // Recursion starts at depth 0; scan stops descending past 8 nested levels.
                scan(new File(folder), found, 0);
            }
            faces = Collections.unmodifiableList(found);
        }
        return faces;
    }

    /**
     * The face of the family (or full name) nearest to the style (bits 1 bold, 2 italic); null
     * when no installed face has the name.
     */
    @Override
    public FontFile openFont(String name, int style) {
        // style & 3 keeps only the bold and italic bits; for example, 5 becomes 1 (bold).
        return open(TableEntry.findBest(getFaces(), name, style & 3));
    }

    @Override
    public FontFile openFontAt(int index) {
        List<TableEntry> all = getFaces();
        // An index out of range gives null rather than an exception.
        return index >= 0 && index < all.size() ? open(all.get(index)) : null;
    }

    /**
     * The regular face of the default family, else of the first family installed; null when no
     * font is installed.
     */
    @Override
    public FontFile openDefaultFont() {
        FontFile font = this.openFont(DEFAULT_FAMILY, 0);
        if (font == null && !getFaces().isEmpty()) {
            // The fallback is the family of the first face in scan order: folders in
            // getFontFolders order, with files sorted by path inside each.
            font = this.openFont(getFaces().get(0).getFamilyName(), 0);
        }
        return font;
    }

    private static FontFile open(TableEntry entry) {
        if (entry == null) {
            return null;
        }
        // The same entry always yields the same FontFile instance, across threads too.
        synchronized (opened) {
            FontFile font = opened.get(entry);
            if (font == null) {
                font = new FontFile(entry.getKey(), entry.getFaceIndex());
                opened.put(entry, font);
            }
            return font;
        }
    }

    /**
     * The system's font folders for this operating system, and the fonts that come with java.
     */
    private static List<String> getFontFolders() {
        List<String> folders = new ArrayList<String>();
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        String home = System.getProperty("user.home", "");
        if (os.startsWith("windows")) {
            String windows = System.getenv("WINDIR");
            // When WINDIR is unset, the usual Windows folder is assumed.
            folders.add((windows != null ? windows : "C:\\Windows") + "\\Fonts");
            String local = System.getenv("LOCALAPPDATA");
            if (local != null) {
                folders.add(local + "\\Microsoft\\Windows\\Fonts");
            }
        } else if (os.startsWith("mac")) {
            Collections.addAll(folders, "/Library/Fonts", "/System/Library/Fonts", home + "/Library/Fonts");
        } else {
            Collections.addAll(folders, "/usr/share/fonts", "/usr/local/share/fonts", home + "/.fonts", home + "/.local/share/fonts");
        }
        // The java fonts folder is added on every system and last, so its faces come after the
        // system's.
        folders.add(System.getProperty("java.home", "") + File.separator + "lib" + File.separator + "fonts");
        return folders;
    }

    private static void scan(File folder, List<TableEntry> found, int depth) {
        File[] files = folder.listFiles();
        // A missing or unreadable folder (listFiles gives null) is skipped. The depth limit bounds
        // recursion through very deep or looping trees.
        if (files == null || depth > 8) {
            return;
        }
        // Sorting keeps the scan order, and so the first installed family, the same from run to
        // run.
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, found, depth + 1);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            // The match ignores case because the name was lowercased. A collection file (.ttc,
            // .otc) can add several faces.
            if (name.endsWith(".ttf") || name.endsWith(".otf") || name.endsWith(".ttc") || name.endsWith(".otc")) {
                try {
                    Collections.addAll(found, TableEntry.read(new TableKey(file.getPath())));
                } catch (RuntimeException ex) {
                    // an unreadable file is no installed font
                }
            }
        }
    }
}
