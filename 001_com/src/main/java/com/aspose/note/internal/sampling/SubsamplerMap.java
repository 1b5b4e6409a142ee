/*
 * Chooses a subsampler for each JPEG component by comparing its sampling factors, read as unsigned
 * bytes, with the given horizontal and vertical factors, and stores it under the component id.
 * Equal factors get the identity, half the horizontal factor alone gets pair averaging, and half
 * of both gets 2x2 averaging. Any other combination, including half the vertical factor alone,
 * throws InvalidOperationException from the constructor.
 */
package com.aspose.note.internal.sampling;

import com.aspose.note.internal.jpeg2.JpegComponent;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotSupportedException;

public class SubsamplerMap
{
	private Dictionary<Integer, Subsampler> subsamplers;

	private int horizontalFactor;

	private int verticalFactor;

	public SubsamplerMap(JpegComponent[] components, int horizontalFactor, int verticalFactor)
	{
		this.horizontalFactor = horizontalFactor;
		this.verticalFactor = verticalFactor;

		subsamplers = new Dictionary<Integer, Subsampler>();
		for (JpegComponent component : components)
		{
			// With factors 2 and 2, a 2x2 component gets the identity, a 1x2 component the
			// horizontal subsampler and a 1x1 component the average subsampler.
			if ((component.getHorizontalFactor() & 0xff) == horizontalFactor && (component.getVerticalFactor() & 0xff) == verticalFactor)
			{
				subsamplers.set_Item(component.getId() & 0xff, new IdentitySubsampler());
			}
			else if ((component.getHorizontalFactor() & 0xff) * 2 == horizontalFactor && (component.getVerticalFactor() & 0xff) == verticalFactor)
			{
				subsamplers.set_Item(component.getId() & 0xff, new HorizontalSubsampler());
			}
			else if ((component.getHorizontalFactor() & 0xff) * 2 == horizontalFactor && (component.getVerticalFactor() & 0xff) * 2 == verticalFactor)
			{
				subsamplers.set_Item(component.getId() & 0xff, new AverageSubsampler());
			}
			else
			{
				throw new InvalidOperationException("JpegException: Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
			}
		}
	}

	public Subsampler getSubsampler(int id)
	{
		// Keys are component ids masked to 0..255, so callers must pass the unsigned id.
		return subsamplers.get_Item(id);
	}
}
