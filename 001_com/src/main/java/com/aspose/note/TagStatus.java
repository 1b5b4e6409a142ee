package com.aspose.note;

import com.aspose.note.internal.convert.EnumBase;

/// <summary>
/// Tag Status.
/// </summary>
public final class TagStatus extends EnumBase
{
	private TagStatus()
	{
	}
	/// <summary>
	/// Tag status open.
	/// </summary>
	public static final int Open = 0;
	/// <summary>
	/// Tag status completed.
	/// </summary>
	public static final int Completed = 1;
	/// <summary>
	/// Tag status disabled.
	/// </summary>
	public static final int Disabled = 2;

	static
	{
		register(new SingleValueEnumInfo(TagStatus.class, Integer.class)
		{
			{
				define(StringDecoder.decode(new byte[] {}), Open);
				define(StringDecoder.decode(new byte[] {}), Completed);
				define(StringDecoder.decode(new byte[] {}), Disabled);
			}
		});
	}
}
