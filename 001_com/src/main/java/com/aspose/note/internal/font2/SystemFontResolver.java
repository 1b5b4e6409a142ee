/*
 * Resolves font lookups by scanning configured folders for files and serving lookups from a lazily
 * built FontSourceResolver. One shared instance holds the folder list, a recursion flag, the built
 * resolver and a cached default font, and changing the folders clears the last two so the next
 * lookup rescans. Lookups go through ensureFontSources, which scans at most once per folder
 * setting, while findFallbackFont can switch to the platform's own folders for a while to find a
 * default font.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.font3.SystemFonts;
import com.aspose.note.internal.foundation.StringUtil;
import com.aspose.note.internal.io.Directory;
import com.aspose.note.internal.collections.DictionaryFactory;
import com.aspose.note.internal.imaging2.PlatformInfo;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IDictionary;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Default font resolving functionality.
 */
public class SystemFontResolver extends FontResolver {

    private static final String[] defaultFontFolders = new String[]
            {
                    "/usr/share/fonts",
                    "/usr/local/share/fonts",
                    "/usr/X11R6/lib/X11/fonts",
                    System.getProperty("user.home") + "/.fonts"
            };

    /**
     * Chooses folders by platform id: 0 and 2 each give one fixed folder, 1 keeps the default
     * folders that exist, and any other id throws. When none of those folders exist the result is
     * one empty string, which scanFontSources skips, so the scan finds nothing.
     */
    public static String[] getSystemFontFolders() {
        switch (PlatformInfo.getPlatformId()) {
            case 0:
                return new String[]{PlatformInfo.getFontsDirectory()};
            case 1:
                List<String> result = new List<String>();
                for (String folder : defaultFontFolders) {
                    if (Directory.exists(folder)) {
                        result.add(folder);
                    }
                }
                return result.size() == 0 ? new String[]{""} : result.toArray(new String[result.size()]);
            case 2:
                return new String[]{"/Library/Fonts"};
            default:
                throw new InvalidOperationException("Unknown operating system.");
        }
    }

    /**
     * Guards the folder settings and the built resolver; lookups themselves run outside it.
     */
    private final Object lock = new Object();

    private String[] fontFolders;
    private boolean recursiveSearch;
    private FontInfo cachedDefaultFont;

    private FontSourceResolver fontSources;

    private static final SystemFontResolver INSTANCE = new SystemFontResolver();

    private SystemFontResolver() {
        try {
            // An exception here leaves the folders unset instead of failing creation of the shared
            // instance.
            resetFontFolders();
        }
        catch (com.aspose.note.system.exceptions.Exception ex) {
            // Ignore
        }
    }

    public void setFontFolder(String path) {
        setFontFolders(new String[]{path}, false);
    }

    /**
     * Drops the built resolver and the cached default font so the next lookup rescans under the
     * new list; a null array throws.
     */
    public void setFontFolders(String[] fontsFolders, boolean recursiveSearch) {
        if (fontsFolders == null) {
            throw new ArgumentNullException("fontsFolders");
        }

        synchronized (this.lock) {
            this.fontFolders = fontsFolders;
            this.recursiveSearch = recursiveSearch;
            this.fontSources = null;
            this.cachedDefaultFont = null;
        }
    }

    public String[] getFontFolders() {
        return fontFolders.clone();
    }

    public void resetFontFolders() {
        setFontFolders(getSystemFontFolders(), true);
    }

    @Override
    public FontInfo findFont(String name, int style) {
        return this.ensureFontSources().findFont(name, style);
    }

    @Override
    public FontInfo findFontByFamilyId(int familyId)
    {
        return this.ensureFontSources().getDefaultFont(familyId);
    }

    @Override
    public FontInfo findFallbackFont() {
        FontInfo font = this.ensureFontSources().getAnyFont();

        if (font == null)
        {
            // With no font in the configured folders and no cached default, it switches to the
            // system folders, tries family id 0 and then the name of the system default font, and
            // restores the caller's folders.
            if (this.cachedDefaultFont == null)
            {
                String[] oldFolders = this.fontFolders;
                boolean oldRecursive = this.recursiveSearch;

                this.resetFontFolders();

                this.cachedDefaultFont = this.findFontByFamilyId(0);

                if (this.cachedDefaultFont == null)
                {
                    this.cachedDefaultFont = this.ensureFontSources().findFont(SystemFonts.getDefaultFont().getFontFamily().getName(), 0);
                }

                // setFontFolders clears cachedDefaultFont, so the found font is held in a local
                // and stored again after the restore; without this the cache would stay empty and
                // every call would rescan.
                FontInfo defaultFont = this.cachedDefaultFont;
                this.setFontFolders(oldFolders, oldRecursive);

                this.cachedDefaultFont = defaultFont;
                font = defaultFont;
            }
            else
            {
                font = this.cachedDefaultFont;
            }
        }

        return font;
    }

    /**
     * Ensures FontSourceResolver exists to access font information.
     *
     * @return the {@link FontSourceResolver} with the font sources.
     */
    private FontSourceResolver ensureFontSources() {
        // The scan runs once under the lock; later calls return the built resolver without locking
        // until setFontFolders clears it.
        if (this.fontSources == null) {
            synchronized (this.lock) {
                if (this.fontSources == null) {
                    this.fontSources = scanFontSources();
                }
            }
        }

        return this.fontSources;
    }

    /**
     * Scan file system for font files.
     *
     * @return the {@link FontSourceResolver} with the found font sources.
     */
    private FontSourceResolver scanFontSources() {
        String[] oldFontFolders;
        boolean oldRecursive;
        synchronized (this.lock) {
            // Folders and flag are copied under the lock so the slow scan below runs unlocked on a
            // consistent snapshot.
            oldFontFolders = this.getFontFolders();
            oldRecursive = this.recursiveSearch;
        }

        // Keying by path means a file reached through overlapping folders, such as a folder and
        // its own subfolder both listed with recursion on, yields one source.
        IDictionary fontFilesDictionary = DictionaryFactory.create();
        for (String folder : oldFontFolders) {
            if (StringUtil.isNotNullOrEmpty(folder)) {
                scanFolder(folder, oldRecursive, fontFilesDictionary);
            }
        }

        List<FontFileSource> result = new List<FontFileSource>();

        for (Object key : fontFilesDictionary.getKeys()) {
            String path = (String)key;
            result.addItem(new FontFileSource(path));
        }

        return new FontSourceResolver(result.toArray(new FontSource[0]));
    }

    /**
     * Scan specific folder for font files.
     *
     * @param folderPath Directory to scan.
     * @param recursive search subfolders.
     * @param fileResults the result.
     */
    private static void scanFolder(String folderPath, boolean recursive, IDictionary fileResults) {
        // An exception stops the scan of this folder only; each recursive call catches its own, so
        // sibling folders are still scanned.
        try {
            String[] filePaths = Directory.getFiles(folderPath);
            for (String filePath : filePaths) {
                fileResults.set_Item(filePath, filePath);
            }

            if (recursive) {
                String[] directoryPaths = Directory.getDirectories(folderPath);
                for (String directoryPath : directoryPaths) {
                    scanFolder(directoryPath, true, fileResults);
                }
            }
        }
        catch (com.aspose.note.system.exceptions.Exception ex) {
            // ignore
        }
    }

    /**
     * All callers share this instance, so folder changes made through it affect every later
     * lookup.
     */
    public static SystemFontResolver getInstance()
    {
        return INSTANCE;
    }
}
