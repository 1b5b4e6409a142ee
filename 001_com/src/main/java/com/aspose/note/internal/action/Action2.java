package com.aspose.note.internal.action;

import com.aspose.note.internal.geometry2.StyleKey;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

/**

 Common contract for PDF actions.
*/
public abstract class Action2 {
	public abstract void write(PdfPrimitiveWriter writer);

	public static Action2 fromDescriptor(StyleKey descriptor) {
		if (descriptor.getKind() == 0) {
			if (!descriptor.isMarked()) {
				return new UriAction(descriptor.getName());
			}

			return new NamedDestination(descriptor.getName());
		}

		switch (descriptor.getMode()) {
			case 0:
				return new NamedDestination(descriptor.getName());
			case 1:
				return NamedAction.nextPage();
			case 2:
				return NamedAction.prevPage();
			case 3:
				return NamedAction.firstPage();
			case 4:
			case 6:
				return NamedAction.lastPage();
			case 5:
				return NamedAction.goBack();
			case 7:
				return new IndexDestination(descriptor.getIndex() + 1);
			default:
				return null;
		}
	}

	public static Action2 createUri(String uri) {
		return new UriAction(uri);
	}
}
