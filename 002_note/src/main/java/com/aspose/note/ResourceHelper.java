/*
 * Holds static resources for the package: a resource manager that is created on first request and
 * then reused, a settable rendering context, and the tag icon bitmap read from a resource stream.
 */
package com.aspose.note;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.Platform;
import com.aspose.note.internal.layout.ResourceLoader;
import com.aspose.note.internal.globalization.FormatHelper;
import com.aspose.note.internal.localization.ResourceManager;

import java.io.IOException;

import javax.imageio.ImageIO;

class ResourceHelper
{
	private static ResourceManager resourceManager;

	private static FormatHelper renderingContext;

	static ResourceManager getResourceManager()
	{
		if (ReflectionHelper.referenceEquals(resourceManager, null))
		{
			resourceManager = new ResourceManager("Aspose.note.properties.resources",
				Casts.typeOf(ResourceHelper.class).getAssembly());
		}

		return resourceManager;
	}

	static FormatHelper getRenderingContext()
	{
		return renderingContext;
	}

	static void setRenderingContext(FormatHelper value)
	{
		renderingContext = value;
	}

	static Bitmap loadBitmap()
	{
		try
		{
			java.io.InputStream stream = ResourceLoader.getTagIconStream();
			// A missing stream and a read failure both end up in the catch block below, which adds
			// the message to the platform error list and returns null. Callers must therefore
			// handle a null bitmap.
			if (stream == null)
			{
				throw new IOException("The tag icon resource is missing.");
			}
			return Bitmap.fromBufferedImage(ImageIO.read(stream));
		}
		catch (IOException ex)
		{
			Platform.getInstance().getErrors().add(new java.lang.Exception(ex.getMessage()));
			return null;
		}
	}
}
