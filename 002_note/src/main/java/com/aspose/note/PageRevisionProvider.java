/*
 * Builds a page's revision record when its value is requested. The record is a Dimension for the
 * revision object id, named after the page's most recent author, with its length set from the last
 * modified time. The author name is first written through the factory's string list writer, keyed
 * by the page node id, and the id it returns is stored with the name.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.StringValue;
import com.aspose.note.internal.store.ObjectId;

class PageRevisionProvider implements INodeSerializer
{
	private final Page page;

	private final ObjectId revisionSource;

	private final NodeSerializerFactory contextProvider;

	@Override
	public Object getValue()
	{
		return this.buildRevision();
	}

	public PageRevisionProvider(Page page, ObjectId revisionSource, NodeSerializerFactory contextProvider)
	{
		this.page = page;
		this.revisionSource = revisionSource;
		this.contextProvider = contextProvider;
	}

	public Dimension buildRevision()
	{
		Dimension revision = new Dimension(this.revisionSource);

		String authorName = this.page.getPageContentRevisionSummary().getAuthorMostRecent();

		ObjectId revisionId = this.contextProvider.createStringListWriter().process(this.page.getNodeId(), 0, authorName);

		revision.setName(new StringValue(revisionId, authorName));

		revision.setLength(this.page.getPageContentRevisionSummary().getLastModifiedTimeInternal());

		return revision;
	}
}
