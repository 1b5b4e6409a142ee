package com.aspose.note.internal.xml;

import com.aspose.note.internal.core.TypeRef;
import com.aspose.note.internal.lang.Uri;

/**
 * Resolves the external resources an XML document names (XmlResolver in .NET): resolveUri makes
 * an absolute URI from a base and a relative reference; getEntity supplies the resource.
 */
public abstract class UrlResolver {

    public Uri resolveUri(Uri baseUri, String relativeUri) {
        if (baseUri == null) {
            // Without a base the reference is taken as it stands.
            return new Uri(relativeUri);
        }
        // Resolved by java.net.URI's RFC 3986 rules: "s.xsd" against "file:/d/doc.xml" gives
        // "file:/d/s.xsd".
        return new Uri(baseUri.toJava().resolve(relativeUri).toString());
    }

    public abstract Object getEntity(Uri absoluteUri, String role, TypeRef ofObjectToReturn);
}
