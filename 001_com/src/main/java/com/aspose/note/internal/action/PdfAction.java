/*
 * Root of the link actions: each subclass writes its own dictionary entries, and the static
 * factories turn a style descriptor, a laid-out link or a bare address into the matching subclass,
 * or into null when there is nothing to jump to.
 */
package com.aspose.note.internal.action;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.JumpType;
import com.aspose.note.internal.geometry2.StyleKey;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

/**

 Common contract for PDF actions.
*/
public abstract class PdfAction {
	public abstract void write(PdfPrimitiveWriter writer);

	/**
	 * Kind 0 means an address or, when marked, a named destination; any other kind is chosen by
	 * mode, where modes 4 and 6 both give LastPage and mode 7 shifts the zero-based index to a
	 * one-based destination number, e.g. index 0 becomes 1; unknown modes give null.
	 */
	public static PdfAction fromDescriptor(StyleKey descriptor) {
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

	/**
	 * The action of a laid-out hyperlink: an address, a page (counted from 0; destinations are
	 * numbered from 1) or a named page action; null when the link jumps nowhere.
	 */
	public static PdfAction fromLink(Border link) {
		switch (link.getJumpType()) {
			case JumpType.URI:
				return link.getTarget() == null ? null : new UriAction(link.getTarget());
			case JumpType.PAGE:
				return link.getPage() < 0 ? null : new IndexDestination(link.getPage() + 1);
			case JumpType.NEXT_PAGE:
				return NamedAction.nextPage();
			case JumpType.PREVIOUS_PAGE:
				return NamedAction.prevPage();
			case JumpType.FIRST_PAGE:
				return NamedAction.firstPage();
			case JumpType.LAST_PAGE:
				return NamedAction.lastPage();
			default:
				return null;
		}
	}

	public static PdfAction createUri(String uri) {
		return new UriAction(uri);
	}
}
