/*
 * A list of chunk entries that equals another only with the same runtime type, the same count and
 * the same entry objects at each index.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.system.collections.Generic.List;

public class Index extends List<ChunkEntry> implements Equatable<Index>
{
	public boolean isEqualTo(Index obj)
	{

		if (ReflectionHelper.referenceEquals(obj, null))
		{

			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{

			return true;
		}

		// An instance of a subclass of Index never equals a plain Index.
		if (!ReflectionHelper.getType(this).isSameAs(ReflectionHelper.getType(obj)))
		{

			return false;
		}

		if (size() == obj.size())
		{

			// entries are compared by reference
			for (int i = 0; i < size(); i++)
			{

				// Two indexes holding equal but distinct ChunkEntry objects are unequal.
				if (get_Item(i) != obj.get_Item(i))
				{

					return false;
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean equals(java.lang.Object obj)
	{

		if (obj instanceof Index)
		{

			return isEqualTo((Index) obj);
		}

		// A non-Index argument falls back to List's equals.
		return super.equals(obj);
	}

}
