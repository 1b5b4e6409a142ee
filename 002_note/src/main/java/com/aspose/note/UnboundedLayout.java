/*
 * A PageLayoutOperation that differs only by reporting Integer.MAX_VALUE as its page type.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.DocumentTree;

class UnboundedLayout extends PageLayoutOperation {
	public UnboundedLayout(ModelBuilderFactory factory, DocumentTree tree, Document target) {
		super(factory, tree, target);
	}

	@Override
	protected int getPageType() {
		return Integer.MAX_VALUE;
	}
}
