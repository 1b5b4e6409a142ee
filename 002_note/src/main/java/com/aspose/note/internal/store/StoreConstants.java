package com.aspose.note.internal.store;

import com.aspose.note.internal.core.Guid;

/**
 * Identifiers fixed by the file format: the file type and file format guids of the header, and
 * the well-known extended ids of the revision store and of the alternative packaging.
 */
public final class StoreConstants
{
	/**
	 * This class only holds constants and is never instantiated.
	 */
	private StoreConstants()
	{
	}

	/** File type of a section (.one) file. */
	public static final Guid SECTION_FILE_FORMAT = new Guid("7B5C52E4-D88C-4DA7-AEB1-5378D02996D3");

	/** File type of a table of contents (.onetoc2) file. */
	public static final Guid TOC_FILE_FORMAT = new Guid("43FF2FA1-EFD9-4C76-9EE2-10EA5722765F");

	/** File format of the revision store. */
	public static final Guid REVISION_STORE_FORMAT = new Guid("109ADD3F-911B-49F5-A5D0-1791EDC8AED8");

	/** File format of the alternative packaging (a storage index and data elements). */
	public static final Guid ALTERNATE_FILE_FORMAT = new Guid("638DE92F-A6D4-4BC1-9A36-B3FC2511A5B7");

	/**
	 * The ids below are aliases. Each is the same instance as one of the four guids above, so they
	 * also compare equal by reference.
	 */
	public static final Guid FILE_TYPE_ID = SECTION_FILE_FORMAT;

	public static final Guid FILE_FORMAT_ID = REVISION_STORE_FORMAT;

	/**
	 * ITEM_LAYOUT_ID and EXPECTED_DOCUMENT_TYPE are the section file type, so a table of contents
	 * file never matches them.
	 */
	public static final Guid ITEM_LAYOUT_ID = SECTION_FILE_FORMAT;

	public static final Guid LAYOUT_FORMAT_ID = ALTERNATE_FILE_FORMAT;

	public static final Guid EXPECTED_DOCUMENT_TYPE = SECTION_FILE_FORMAT;

	public static final Guid EXPECTED_FILE_FORMAT = ALTERNATE_FILE_FORMAT;

	/** Format id of a revision store file; maps to the 2010 file format. */
	public static final Guid SUPERSCRIPT_ID = REVISION_STORE_FORMAT;

	/** Format id of a packaged file; maps to the online file format. */
	public static final Guid SUBSCRIPT_ID = ALTERNATE_FILE_FORMAT;

	/** Cell schema of a packaged section. */
	public static final Guid BLOB_STORE_GUID = new Guid("1F937CB4-B26F-445F-B9F8-17E20160E461");

	/** Cell schema of a packaged table of contents. */
	public static final Guid FILE_DATA_STORE_GUID = new Guid("0EB93394-571D-41E9-AAD3-880D92D31955");

	/**
	 * NIL_ID is ObjectId.EMPTY itself, not a separate value.
	 */
	public static final ObjectId NIL_ID = ObjectId.EMPTY;

	/** Context of the revisions kept as page history. */
	public static final ObjectId VERSION_HISTORY_CONTEXT_ID = new ObjectId(new Guid("7111497F-1B6B-4209-9491-C98B04CF4C5A"), 1L);

	/** Root of the default content of a packaged revision. */
	public static final ObjectId ID_VERSION_1 = new ObjectId(new Guid("4A3717F8-1C14-49E7-9526-81D942DE1741"), 1L);

	/** Root cell of a packaged storage manifest. */
	public static final ObjectId ID_COMPOSITE = new ObjectId(new Guid("84DEFAB9-AAA3-4A0D-A3A8-520C77AC7073"), 2L);
}
