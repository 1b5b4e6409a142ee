package com.aspose.note.internal.layout;

/**
 * Property ids of note tags and their definitions.
 */
final class TagProperties
{
	/** The tag states of a node (array of property sets). */
	static final int STATES = 13449;
	/** The definition a tag state refers to (object id). */
	static final int DEFINITION = 13448;
	static final int CREATED = 13422;
	static final int COMPLETED = 13423;
	static final int DUE_DATE = 13419;
	static final int ACTION_STATUS = 13424;
	static final int ACTION_TYPE = 13411;
	static final int SHAPE = 13412;
	static final int HIGHLIGHT_COLOR = 13413;
	static final int TEXT_COLOR = 13414;
	static final int STATUS = 13415;
	static final int LABEL = 13416;

	/**
	 * Holds constants only; the private constructor stops any instance being made.
	 */
	private TagProperties()
	{
	}
}
