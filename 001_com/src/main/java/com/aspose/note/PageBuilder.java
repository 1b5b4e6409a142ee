/*
 * Rebuilds a Page from stored records. Header fields come from the DrawingShape hierarchy; GUID,
 * time, author, size and margins come from the ParagraphStyle content settings; the revision
 * summary comes from the DrawingState. The title and child nodes are built through the
 * ModelFactory by item kind. build() and getModel() both call createPage(), so each call yields a
 * new Page.
 */
package com.aspose.note;

import com.aspose.note.internal.DrawingShape;
import com.aspose.note.internal.DrawingState;
import com.aspose.note.internal.ParagraphNode;
import com.aspose.note.internal.ParagraphStyle;
import com.aspose.note.internal.SizeProvider;
import com.aspose.note.internal.TextFormat;
import com.aspose.note.internal.TextStyle;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.StringHelper;

class PageBuilder extends AbstractNoteItemBuilder
{
	private final ModelFactory nodeFactory;
	private final ParagraphStyle contentSettings;
	private final DrawingState revisionInfo;

	public PageBuilder(ModelFactory nodeFactory, Document document, DrawingShape hierarchy, ParagraphStyle contentSettings, DrawingState revisionInfo)
	{
		super(document, hierarchy);
		this.nodeFactory = nodeFactory;
		this.contentSettings = contentSettings;
		this.revisionInfo = revisionInfo;
	}

	public Page createPage()
	{
		Page page = new Page(getDocument());
		page.setCreationTimeInternal(com.aspose.note.internal.core.Buffer.of(((DrawingShape)getHierarchy()).getGeometry().copy()));
		page.setCachedTitleString(((DrawingShape)getHierarchy()).getName());
		page.setLevel((byte)((DrawingShape)getHierarchy()).getDepth());
		page.setPageGuid(contentSettings.getPageHandle().getIdentity().toGuid());
		page.setLastModifiedTimeInternal(com.aspose.note.internal.core.Buffer.of(contentSettings.getTransform().copy()));
		page.setAuthor(contentSettings.getDescription());

		// Width and height are read from the MarginLeft and MarginTop fields and passed through
		// halfInchesToPoints.
		page.setWidth(UnitConverter.halfInchesToPoints(contentSettings.getMarginLeft()));
		page.setHeight(UnitConverter.halfInchesToPoints(contentSettings.getMarginTop()));
		// Left is Indent minus MarginRight when Indent is at least MarginRight, otherwise Indent
		// alone. For example, 2.0 and 1.0 give 1.0 before conversion, while 0.5 and 1.0 give 0.5.
		// Bottom follows the same rule: SpaceAfter 1.0 and MarginBottom 0.4 give 0.6. Top and
		// right use halveFloat instead.
		float left = UnitConverter.halfInchesToPoints(contentSettings.getIndent() >= contentSettings.getMarginRight()
				? contentSettings.getIndent() - contentSettings.getMarginRight()
				: contentSettings.getIndent());
		float bottom = UnitConverter.halfInchesToPoints(contentSettings.getSpaceAfter() >= contentSettings.getMarginBottom()
				? contentSettings.getSpaceAfter() - contentSettings.getMarginBottom()
				: contentSettings.getSpaceAfter());
		float top = UnitConverter.halveFloat(contentSettings.getSpaceBefore());
		float right = UnitConverter.halveFloat(contentSettings.getLineSpacing());
		// Margins receives the values in the order left, top, bottom, right.
		page.setMargin(new Margins(left, top, bottom, right));
		page.setSizeType(contentSettings.getAlignment());

		if (contentSettings.getContent() != null)
		{
			page.setTitle((Title)nodeFactory.buildTitle(getDocument(), contentSettings.getContent()).getModel());
		}

		page.setPageContentRevisionSummary(new RevisionSummary());
		page.getPageContentRevisionSummary().setLastModifiedTimeInternal(com.aspose.note.internal.core.Buffer.of(revisionInfo.getTimestamp().copy()));
		// A revision with no parent leaves the most recent author null.
		page.getPageContentRevisionSummary().setAuthorMostRecent(revisionInfo.getParent() != null
				? revisionInfo.getParent().getName()
				: null);

		// These fallbacks read the revision summary, so it must be filled before them. A default
		// last-modified time is replaced by the revision timestamp, and a null or empty author is
		// replaced by the most recent author.
		if (DateTime.areEqual(page.getLastModifiedTimeInternal(), DateTime.DEFAULT_VALUE))
		{
			page.setLastModifiedTimeInternal(page.getPageContentRevisionSummary().getLastModifiedTimeInternal().copy());
		}
		if (StringHelper.isNullOrEmpty(page.getAuthor()))
		{
			page.setAuthor(page.getPageContentRevisionSummary().getAuthorMostRecent());
		}

		for (SizeProvider item : contentSettings.getItems())
		{
			// Children are chosen by item length: 2 builds an outline, 21 an image and 22 an
			// attached file. Any other value is skipped. Each code must match the record type it
			// is cast to, or a ClassCastException follows.
			switch (item.getLength())
			{
				case 2:
					page.appendChild((INode)nodeFactory.buildOutline(getDocument(), ((ParagraphNode)item)).getModel());
					break;
				case 21:
					page.appendChild((INode)nodeFactory.buildImage(getDocument(), ((TextFormat)item)).getModel());
					break;
				case 22:
					page.appendChild((INode)nodeFactory.buildAttachedFile(getDocument(), ((TextStyle)item)).getModel());
					break;
			}
		}

		return page;
	}

	@Override public Node build()
	{
		return createPage();
	}

	@Override public Object getModel()
	{
		return createPage();
	}
}
