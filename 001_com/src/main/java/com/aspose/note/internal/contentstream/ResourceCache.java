/*
 * Maps image paints to the PatternResource built for them, so a paint that shows up again can
 * reuse its existing pattern. Each paint is turned into a ResourceKey whose hash folds in the
 * bounds, image bytes, opacity, transform, wrap mode and colors. Each key is stored in a Hashtable
 * together with a CacheEntry holding the resource. add rejects a second resource for an equal key
 * and get returns null on a miss. contains, add and get all throw UnsupportedOperationException
 * for paints whose type is not 2, so callers check isCacheable first.
 */
package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.NumericHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.ImagePaint;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.exceptions.ArgumentException;

public class ResourceCache
{
	// Only paints of type 2 (image paints) can be cached.
	public static boolean isCacheable(final PaintBase paint)
	{
		if (2 == (paint.getPaintType()))
		{
			return true;
		}
		return false;
	}
	/**
	 * Keys are CacheKey instances and values are CacheEntry wrappers that carry the same key, so
	 * lookups depend on CacheKey.equals and ResourceKey.hashCode.
	 */
	final Hashtable entries = new Hashtable();
	public boolean contains(final PaintBase paint)
	{
		// Unlike isCacheable, this throws rather than returning false for a non-image paint,
		// because toKey does.
		return entries.contains(toKey(paint));
	}

	public void add(final PaintBase paint, final PatternResource resource)
	{
		if (2 == (paint.getPaintType()))
		{
			final CacheKey clazzKey = toKey(paint);
			// A second add for an equal key fails here instead of overwriting the first resource.
			if (entries.contains(clazzKey))
			{
				throw new ArgumentException("An element with the same key already exists.");
			}
			else
			{
				entries.addItem(clazzKey, new CacheEntry(clazzKey, resource));
			}
		}
		else
		{
			throw new UnsupportedOperationException(StringHelper.format("{0} is not supported for caching.", new Object[] { Integer.valueOf(paint.getPaintType()) }));
		}
	}

	public PatternResource get(final PaintBase paint)
	{
		final CacheKey clazzKey = toKey(paint);
		if (entries.contains(clazzKey))
		{
			// The cast cannot fail, since add is the only place values are inserted and it always
			// stores a CacheEntry.
			return ((CacheEntry)entries.get_Item(clazzKey)).getValue();
		}
		else
		{
			return null;
		}
	}

	private static CacheKey toKey(final PaintBase source)
	{
		if (2 == (source.getPaintType()))
		{
			return new ResourceKey((ImagePaint)source);
		}
		throw new UnsupportedOperationException(StringHelper.format("{0} is not supported for caching.", new Object[] { Integer.valueOf(source.getPaintType()) }));
	}

	private static class ResourceKey extends CacheKey
	{
		private ImagePaint source;
		private int hash;

		public ResourceKey(final ImagePaint source)
		{
			super();
			this.source = source;
			// Every hash part is computed once here, so changing the paint after the key is built
			// does not change the stored hash.
			final int boundsHash = source.getBounds().hashCode();
			int imageHash = 137;
			final byte[] bytes = source.getImageData();
			final int lengthInt = bytes.length;
			for (int idx = 0; idx < lengthInt; idx++)
			{
				// Multiplication binds tighter than XOR, so each step is (imageHash * 13) ^ value,
				// with int overflow wrapping silently; if the byte values convert to 1 then 2, 137
				// gives 1781 ^ 1 = 1780, then 23140 ^ 2 = 23142.
				imageHash = imageHash * 13 ^ ByteHelper.toInt(bytes[idx]);
			}
			final int opacityHash = NumericHelper.getHashCode(source.getOpacity());
			final int transformHash = source.getTransform().hashCode();
			final int wrapModeHash = source.getWrapMode();
			int colorsHash;
			if (source.getColors() != null)
			{
				colorsHash = 137;
				final Color2[] colors = source.getColors();
				final int length = colors.length;
				for (int idx = 0; idx < length; idx++)
				{
					colorsHash = colorsHash * 13 ^ colors[idx].hashCode();
				}
			}
			else
			{
				// -1 keeps a null color array apart from an empty one, which leaves colorsHash at 137.
				colorsHash = -1;
			}
			// The six parts are folded in a fixed order with the same multiply-then-XOR step, so
			// reordering them would change every key's hash.
			hash = 137;
			hash = hash * 13 ^ boundsHash;
			hash = hash * 13 ^ imageHash;
			hash = hash * 13 ^ opacityHash;
			hash = hash * 13 ^ transformHash;
			hash = hash * 13 ^ wrapModeHash;
			hash = hash * 13 ^ colorsHash;
		}

		@Override
		public int hashCode()
		{
			return hash;
		}

		@Override
		protected boolean matches(final CacheKey obj)
		{
			// Two keys match only when the other is also a ResourceKey and their combined hash
			// values compare equal; the stored source paint itself is never compared.
			final ResourceKey other = Casts.tryCast(obj, ResourceKey.class);
			if (!ObjectUtil.referenceEquals(null, other))
			{
				return IntegerParser.areEqual(hash, other.hash);
			}
			else
			{
				return false;
			}
		}
	}

	private abstract static class CacheKey
	{
		@Override
		public boolean equals(final Object obj)
		{
			// Any argument that is not a CacheKey is passed on as a failed cast, which
			// ResourceKey.matches treats as no match.
			return matches(Casts.tryCast(obj, CacheKey.class));
		}

		protected abstract boolean matches(
				CacheKey clazzKey);
	}


	private static class CacheEntry
	{
		private CacheKey key;
		private PatternResource value;

		public CacheEntry(final CacheKey key, final PatternResource value)
		{
			this.key = key;
			this.value = value;
		}

		public PatternResource getValue()
		{
			return value;
		}

		public CacheKey getKey()
		{
			return key;
		}

		@Override
		public int hashCode()
		{
			return key.hashCode();
		}

		@Override
		public boolean equals(final Object obj)
		{
			// Accepting either a bare key or another entry lets an entry compare equal to the key
			// it was stored under as well as to an entry with an equal key.
			final CacheKey clazzKey = Casts.tryCast(obj, CacheKey.class);
			if (!ObjectUtil.referenceEquals(null, clazzKey))
			{
				return getKey().equals(clazzKey);
			}
			final CacheEntry entry = Casts.tryCast(obj, CacheEntry.class);
			if (!ObjectUtil.referenceEquals(null, entry))
			{
				return getKey().equals(entry.getKey());
			}
			return false;
		}
	}
}
