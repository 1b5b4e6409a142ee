/*
 * Serializes Drawing items as Button controls. The common control fields come from the base
 * handler, and the title goes out as a Caption property. Size and default font are written as
 * extras after the custom-draw block. Reading sets each of these three values only when it is
 * present, leaving the Drawing's own values otherwise.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.content.Drawing;
import com.aspose.note.internal.content.Element;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.Casts;

public class ButtonHandler extends ControlHandler {

	@Override
	protected String getName() {
		return "Button";
	}

	@Override
	public boolean accepts(Item node) {
		return node instanceof Drawing;
	}

	@Override
	protected void writeControlProperties(Element element, WriterContext context) {
		// Caption is written in the base handler's property step, before any CustomDraw child
		// element.
		context.getWriter().writeProperty("Caption", ((Drawing) element).getTitle());
	}

	@Override
	protected void writeControlExtras(Element element, WriterContext context) {
		Drawing button = (Drawing) element;
		context.getWriter().writeAttribute("Size", button.getSize().copy());
		context.getWriter().writeAttribute("DefaultFont", button.getDefaultFont());
	}

	@Override
	protected void readControlProperties(Element element, ReaderContext context) {
		Drawing button = Casts.as(element, Drawing.class);
		String[] caption = {null};
		if (context.getString("Caption", caption)) {
			button.setTitle(caption[0]);
		}

		LayoutSize[] size = {new LayoutSize()};
		if (context.getSize("Size", size)) {
			button.setSize(size[0].copy());
		}

		Font2[] defaultFont = {null};
		if (context.getFont("DefaultFont", defaultFont)) {
			button.setDefaultFont(defaultFont[0]);
		}
	}

	@Override
	protected Element createControl() {
		return new Drawing();
	}
}
