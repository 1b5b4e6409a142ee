/*
 * A UrlResolver that checks the HtmlResources DTD resolver before falling back to the base
 * behavior. URIs are mapped through getSystemUrl, and entities are loaded with loadDtd.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.core.TypeRef;
import com.aspose.note.internal.lang.Uri;
import com.aspose.note.internal.xml.UrlResolver;

// Resolves known references to locally available resources; other entities resolve to null.
public class StyleValueResolver extends UrlResolver
{
	@Override
	public Uri resolveUri(Uri propertyInfo, String value)
	{
		// A value with a known system URL becomes that URI; for any other value the result is the
		// base UrlResolver's answer.
		String color = HtmlResources.DtdResolver.getSystemUrl(value);
		if (color != null)
		{
			return new Uri(color);
		}
		return super.resolveUri(propertyInfo, value);
	}

	@Override
	public Object getEntity(Uri propertyInfo, String value, TypeRef targetType)
	{
		// The lookup key is the whole string of the resolved URI, not the value string that
		// resolveUri uses.
		ByteStream color = HtmlResources.DtdResolver.loadDtd(propertyInfo.toString());
		if (color != null)
		{
			return color;
		}
		return null;
	}
}
