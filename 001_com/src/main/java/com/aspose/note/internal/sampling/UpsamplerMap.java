/*
 * Chooses an upsampler for each JPEG component, keyed by its id as an unsigned byte, by comparing
 * its sampling factors with totalWidth and totalHeight. Matching factors keep the plane, half the
 * horizontal total alone duplicates columns, and half of both uses triangle blending. Any other
 * factors that divide both totals evenly use box repetition. Components that fit none of these get
 * no entry.
 */
package com.aspose.note.internal.sampling;

import com.aspose.note.internal.jpeg2.JpegComponent;
import com.aspose.note.system.collections.Generic.Dictionary;

public class UpsamplerMap
{
	private final Dictionary<Integer, Upsampler> upsamplers;
	

	public UpsamplerMap(JpegComponent[] components, int totalWidth, int totalHeight)
	{
		upsamplers = new Dictionary<Integer, Upsampler>();
		for (int index = 0; index < components.length; index++)
		{
			JpegComponent component = components[index];
			if ((component.getHorizontalFactor() & 0xff) == totalWidth && (component.getVerticalFactor() & 0xff) == totalHeight)
			{
				upsamplers.addItem(component.getId() & 0xff, new IdentityUpsampler());
			}
			else if ((component.getHorizontalFactor() & 0xff) * 2 == totalWidth && (component.getVerticalFactor() & 0xff) == totalHeight)
			{
				upsamplers.addItem(component.getId() & 0xff, new HorizontalUpsampler(component, index));
			}
			else if ((component.getHorizontalFactor() & 0xff) * 2 == totalWidth && (component.getVerticalFactor() & 0xff) * 2 == totalHeight)
			{
				upsamplers.addItem(component.getId() & 0xff, new TriangleUpsampler(component, index));
			}
			else if (totalWidth % (component.getHorizontalFactor() & 0xff) == 0 && totalHeight % (component.getVerticalFactor() & 0xff) == 0)
			{
				// This also catches half the vertical total alone: factors 2 and 1 against totals
				// 2 and 2 give a box upsampler with ratios 1 and 2.
				upsamplers.addItem(component.getId() & 0xff, new BoxUpsampler(component, index, totalWidth, totalHeight));
			}
		}
	}

	public Upsampler getUpsampler(com.aspose.note.internal.jpeg2.JpegComponent jpegComponent)
	{
		// The lookup masks the id the same way the constructor does.
		return upsamplers.get_Item(jpegComponent.getId() & 0xff);
	}
}
