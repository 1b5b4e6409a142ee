/*
 * Holds fixed XML namespace names and an offline resolver for XHTML and related DTDs and entity
 * sets. The resolver uses two static maps that are filled once when the class loads and never
 * changed afterwards. The first map turns a public identifier into its system URL, and the second
 * turns that URL into a resource path under this package's folder. A caller resolves an identifier
 * with getSystemUrl and then passes the URL to loadDtd, which checks both maps before asking
 * ResourceLoader for the bytes. isKnownUrl lets a caller test a URL on its own.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.foundation.ResourceLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts only as a holder for the two nested static classes and has no members of its own.
 */
public class HtmlResources {

    /**
     * Namespace URIs and the two reserved prefixes are final instance fields, not static
     * constants, so code must create an XmlNamespaces object to read them.
     */
    public static class XmlNamespaces {
        public final String xhtmlNamespace = "http://www.w3.org/1999/xhtml";
        /**
         * HTML embeds MathML and SVG content under these two URIs, and xlink attributes on SVG
         * elements use the one after them.
         */
        public final String mathmlNamespace = "http://www.w3.org/1998/Math/MathML";
        public final String svgNamespace = "http://www.w3.org/2000/svg";
        public final String xlinkNamespace = "http://www.w3.org/1999/xlink";
        public final String xmlNamespace = "http://www.w3.org/XML/1998/namespace";
        /**
         * Under XML Namespaces two names match only when their strings are identical, so this
         * URI's trailing slash matters; none of the five URIs above has one.
         */
        public final String xmlnsNamespace = "http://www.w3.org/2000/xmlns/";
        /**
         * The xmlns and xml prefixes are reserved by the XML Namespaces rules and are bound to the
         * two URIs just above.
         */
        public final String xmlnsPrefix = "xmlns";
        public final String xmlPrefix = "xml";
    }

    /**
     * Maps DTD and entity-set references to resource paths under the package folder and loads them
     * through ResourceLoader. All of its state is static, so no instance is needed.
     */
    public static class DtdResolver {
        /**
         * Maps each public identifier to its system URL. Keys are exact strings, so spacing and
         * case must match the identifier text in the document. This initializer comes before the
         * static block in the source, so it runs first and the map exists when the puts below use
         * it.
         */
        private static Map<String, String> publicIdToUrl = new HashMap<String, String>();
        /**
         * Maps each system URL to a resource path. It is assigned only in the static block and
         * read only by loadDtd, with the same URL strings that the first map holds as values.
         */
        private static Map<String, String> resourcePaths;

        static {
            // Each line pairs one identifier with one URL. A URL added here also needs a matching
            // entry in resourcePaths further down, or loadDtd returns null for it even though
            // isKnownUrl accepts it.
            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Strict//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd");
            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Transitional//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-transitional.dtd");
            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Frameset//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-frameset.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES Latin 1 for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-lat1.ent");
            publicIdToUrl.put("-//W3C//ENTITIES Special for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-special.ent");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Modular Framework 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-framework-1.mod");
            publicIdToUrl.put("-//W3C//NOTATIONS XHTML Notations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-notations-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Datatypes 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-datatypes-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Qualified Names 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-qname-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Common Attributes 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-attribs-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Character Entities 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-charent-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Redeclarations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-redecl-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Document Structure 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-struct-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Text 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-text-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Hypertext 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-hypertext-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Lists 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-list-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Structural 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlstruct-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlpres-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Phrasal 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlphras-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Structural 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkstruct-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkpres-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Phrasal 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkphras-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Ruby 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-ruby-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Java Applets 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-applet-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Base Architecture 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-arch-1.mod");
            publicIdToUrl.put("-//W3C//DTD XHTML Architecture 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-arch.dtd");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Param Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-param-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-pres-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Editing Elements 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-edit-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML BIDI Override Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-bdo-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Basic Forms 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic-form-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Forms 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-form-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Basic Tables 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic-table-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Tables 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-table-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Images 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-image-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Client-side Image Maps 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-csismap-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Server-side Image Maps 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-ssismap-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Intrinsic Events 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-events-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Metainformation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-meta-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Scripting 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-script-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Style Sheets 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-style-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Link Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-link-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Base Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-base-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Legacy Redeclarations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-legacy-redecl-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Legacy Markup 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-legacy-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Embedded Object 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-object-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Frames 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-frames-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Target 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-target-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Frame Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-iframe-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Style 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlstyle-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Name Identifier 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-nameident-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES Symbols for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-symbol.ent");
            // This identifier has a different owner prefix from the W3C ones, yet it resolves the
            // same way, to a URL in the same folder.
            publicIdToUrl.put("-//ApTest//DTD HTML4+RDFa 1.0//EN", "http://www.w3.org/MarkUp/DTD/html4-rdfa-1.dtd");
            publicIdToUrl.put("-//W3C//DTD XHTML 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-flat.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML 1.1 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-model-1.mod");
            publicIdToUrl.put("-//W3C//DTD XHTML Basic 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic10.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Basic 1.0 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic10-model-1.mod");
            publicIdToUrl.put("-//W3C//DTD XHTML Basic 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic11.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Basic 1.1 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic11-model-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inputmode 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inputmode-1.mod");
            publicIdToUrl.put("-//W3C//DTD XHTML+RDFa 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-rdfa-2.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML+RDFa Document Model 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-rdfa-model-2.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML MetaAttributes 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-metaAttributes-2.mod");

            // Both maps are complete before any static method of this class can run, because class
            // initialization finishes before callers can use the class.
            resourcePaths = new HashMap<String, String>();
            // Each value is toResourcePath applied to the URL's last path segment. For this line,
            // that gives the package folder followed by xhtml1-strict.dtd.
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd", toResourcePath("xhtml1-strict.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml1-transitional.dtd", toResourcePath("xhtml1-transitional.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml1-frameset.dtd", toResourcePath("xhtml1-frameset.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-lat1.ent", toResourcePath("xhtml-lat1.ent"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-special.ent", toResourcePath("xhtml-special.ent"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-framework-1.mod", toResourcePath("xhtml-framework-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-notations-1.mod", toResourcePath("xhtml-notations-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-datatypes-1.mod", toResourcePath("xhtml-datatypes-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-qname-1.mod", toResourcePath("xhtml-qname-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-attribs-1.mod", toResourcePath("xhtml-attribs-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-charent-1.mod", toResourcePath("xhtml-charent-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-redecl-1.mod", toResourcePath("xhtml-redecl-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-struct-1.mod", toResourcePath("xhtml-struct-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-text-1.mod", toResourcePath("xhtml-text-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-hypertext-1.mod", toResourcePath("xhtml-hypertext-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-list-1.mod", toResourcePath("xhtml-list-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-inlstruct-1.mod", toResourcePath("xhtml-inlstruct-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-inlpres-1.mod", toResourcePath("xhtml-inlpres-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-inlphras-1.mod", toResourcePath("xhtml-inlphras-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-blkstruct-1.mod", toResourcePath("xhtml-blkstruct-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-blkpres-1.mod", toResourcePath("xhtml-blkpres-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-blkphras-1.mod", toResourcePath("xhtml-blkphras-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-ruby-1.mod", toResourcePath("xhtml-ruby-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-applet-1.mod", toResourcePath("xhtml-applet-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-arch-1.mod", toResourcePath("xhtml-arch-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml11-arch.dtd", toResourcePath("xhtml11-arch.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-param-1.mod", toResourcePath("xhtml-param-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-pres-1.mod", toResourcePath("xhtml-pres-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-edit-1.mod", toResourcePath("xhtml-edit-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-bdo-1.mod", toResourcePath("xhtml-bdo-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-basic-form-1.mod", toResourcePath("xhtml-basic-form-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-form-1.mod", toResourcePath("xhtml-form-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-basic-table-1.mod", toResourcePath("xhtml-basic-table-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-table-1.mod", toResourcePath("xhtml-table-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-image-1.mod", toResourcePath("xhtml-image-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-csismap-1.mod", toResourcePath("xhtml-csismap-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-ssismap-1.mod", toResourcePath("xhtml-ssismap-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-events-1.mod", toResourcePath("xhtml-events-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-meta-1.mod", toResourcePath("xhtml-meta-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-script-1.mod", toResourcePath("xhtml-script-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-style-1.mod", toResourcePath("xhtml-style-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-link-1.mod", toResourcePath("xhtml-link-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-base-1.mod", toResourcePath("xhtml-base-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-legacy-redecl-1.mod", toResourcePath("xhtml-legacy-redecl-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-legacy-1.mod", toResourcePath("xhtml-legacy-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-object-1.mod", toResourcePath("xhtml-object-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-frames-1.mod", toResourcePath("xhtml-frames-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-target-1.mod", toResourcePath("xhtml-target-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-iframe-1.mod", toResourcePath("xhtml-iframe-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-inlstyle-1.mod", toResourcePath("xhtml-inlstyle-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-nameident-1.mod", toResourcePath("xhtml-nameident-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-symbol.ent", toResourcePath("xhtml-symbol.ent"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/html4-rdfa-1.dtd", toResourcePath("html4-rdfa-1.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml11-flat.dtd", toResourcePath("xhtml11-flat.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml11-model-1.mod", toResourcePath("xhtml11-model-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-basic10.dtd", toResourcePath("xhtml-basic10.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-basic10-model-1.mod", toResourcePath("xhtml-basic10-model-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-basic11.dtd", toResourcePath("xhtml-basic11.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-basic11-model-1.mod", toResourcePath("xhtml-basic11-model-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-inputmode-1.mod", toResourcePath("xhtml-inputmode-1.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-rdfa-2.dtd", toResourcePath("xhtml-rdfa-2.dtd"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-rdfa-model-2.mod", toResourcePath("xhtml-rdfa-model-2.mod"));
            resourcePaths.put("http://www.w3.org/MarkUp/DTD/xhtml-metaAttributes-2.mod", toResourcePath("xhtml-metaAttributes-2.mod"));
        }

        // Maps a file name to its bundled resource path; dots before the extension become folder separators.
        private static String toResourcePath(String name) {
            String resourcePath = null;
            // The last dot separates the base name from the extension, so only dots earlier in the
            // name become folder separators. For example, a.b.dtd has its last dot at index 3, so
            // the base a.b becomes a/b and the result is a/b.dtd.
            int lastIndexOf = name.lastIndexOf('.');
            if (lastIndexOf >= 0) {
                // For xhtml1-strict.dtd the last dot is at index 13 and the base contains no dot,
                // so the name comes through unchanged. Every name passed in this class has exactly
                // one dot, so each one maps to itself.
                resourcePath = name.substring(0, lastIndexOf).replace('.', '/') + name.substring(lastIndexOf);
            }

            // Adds the package folder with a leading slash, giving an absolute path such as
            // /com/aspose/note/internal/html/xhtml1-strict.dtd.
            return "/com/aspose/note/internal/html/" + resourcePath;
        }

        /**
         * Returns the system URL for a public identifier, or null when the identifier is not in
         * the table. A null argument also returns null, because no null key is ever stored.
         */
        public static String getSystemUrl(String publicId) {
            // No stored value is null, so a null result always means the identifier is unknown.
            if (publicIdToUrl.containsKey(publicId)) {
                return publicIdToUrl.get(publicId);
            } else {
                return null;
            }
        }

        /**
         * Returns true only for a URL that publicIdToUrl holds as a value, which is exactly the
         * set of URLs getSystemUrl can return.
         */
        public static boolean isKnownUrl(String url) {
            // containsValue walks every entry instead of hashing, so each call scans up to the 63
            // URLs put in the static block.
            return publicIdToUrl.containsValue(url);
        }

        /**
         * Returns the DTD or entity bytes for a URL, or null when the URL is not a known system
         * URL or has no resource path. In typical use, the XHTML 1.0 Strict public identifier goes
         * through getSystemUrl, and its URL then leads here to the resource path ending in
         * xhtml1-strict.dtd.
         */
        public static ByteStream loadDtd(String url) {
            // URLs outside the identifier table are rejected first, so a URL present only in
            // resourcePaths would still not load.
            if (!isKnownUrl(url)) {
                return null;
            }

            // This second guard handles a known URL whose resource path was never registered;
            // without it, a null path would be passed on to ResourceLoader.
            String resourcePath = resourcePaths.get(url);
            if (resourcePath == null) {
                return null;
            }

            // The result of ResourceLoader.load is returned as is, and nothing here catches
            // errors, so its failures reach the caller.
            return ResourceLoader.load(resourcePath);
        }
    }
}
