/*
 * Supplies java.util.Comparator instances that order PlanePointer items by a geometric property of
 * the LayoutElement each one wraps. createComparer and createReverseComparer map an integer order
 * type to one of the private nested comparers, and throw InvalidOperationException for types they
 * do not handle. Every nested comparer has the same shape: null arguments throw ArgumentException,
 * a NullElement on either side yields 0, values that FloatComparison.areEqual reports equal yield
 * 0, and otherwise a strict less-than test on one float decides the sign. Each class has a typed
 * compareItems and a raw compare that casts both Objects to PlanePointer before delegating.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.internal.comparison.FloatComparison;

/**
 * Holds no state. Each factory call builds a new comparer object, so callers can keep it, share it
 * or drop it without affecting any other caller.
 */
public class PlanePointerComparers
{
	// Factory method that generates comparers for the indicated order type.
	public static java.util.Comparator<PlanePointer> createComparer(int orderType)
	{
		// Starts as null, but every non-default branch assigns it and the default branch throws,
		// so the method never returns null.
		java.util.Comparator<PlanePointer> comparer = null;
		// The order type selects the key: 0 is position Y then X, 1 is bounds top, 2 is bounds X,
		// 3 is bounds right, 4 is bounds bottom, 5 is alternate position X, 6 is secondary
		// position X, 7 is secondary position Y, 8 is height, 9 is width, 10 is width times
		// height, 11 is width over height with larger ratios first, and 12 is z order. Every type
		// except 11 puts smaller values first.
		switch (orderType)
		{
			case 0:
				comparer = new PositionXThenYComparer();
				break;
			case 1:
				comparer = new IndexAscendingComparer();
				break;
			case 2:
				comparer = new XAscendingComparer();
				break;
			case 3:
				comparer = new EdgeAscendingComparer();
				break;
			case 4:
				comparer = new BaselineAscendingComparer();
				break;
			case 5:
				comparer = new AlternateXAscendingComparer();
				break;
			case 6:
				comparer = new SecondaryXAscendingComparer();
				break;
			case 7:
				comparer = new SecondaryYAscendingComparer();
				break;
			case 8:
				comparer = new HeightAscendingComparer();
				break;
			case 9:
				comparer = new WidthAscendingComparer();
				break;
			case 10:
				comparer = new AreaAscendingComparer();
				break;
			case 11:
				comparer = new AspectRatioAscendingComparer();
				break;
			case 12:
				comparer = new ZOrderAscendingComparer();
				break;
			default:
				// Any order type outside 0 to 12, including a negative one, ends here. The method
				// throws instead of returning a null comparer that a later sort would fail on.
				throw new InvalidOperationException("Please report exception. Comparer not implemented.");
		}

		return comparer;
	}

	// factory method that generates comparers for the reversed order of the indicated order type.
	public static java.util.Comparator<PlanePointer> createReverseComparer(int orderType)
	{
		// Unlike createComparer, only seven order types have a reversed form here.
		java.util.Comparator<PlanePointer> comparer = null;
		// Cases 4, 2, 8, 9, 10, 11 and 12 map to the mirrored comparer for the same key. Type 11
		// returns the comparer that puts smaller width/height ratios first, which is the opposite
		// of what createComparer returns for 11.
		switch (orderType)
		{
			case 4:
				comparer = new BaselineDescendingComparer();
				break;
			case 2:
				comparer = new XDescendingComparer();
				break;
			case 8:
				comparer = new HeightDescendingComparer();
				break;
			case 9:
				comparer = new WidthDescendingComparer();
				break;
			case 10:
				comparer = new AreaDescendingComparer();
				break;
			case 11:
				comparer = new AspectRatioDescendingComparer();
				break;
			case 12:
				comparer = new ZOrderDescendingComparer();
				break;
			default:
				// Types 0, 1, 3, 5, 6 and 7 have a forward comparer but no reverse one, so asking
				// for them here throws just as an unknown type does.
				throw new InvalidOperationException("Please report exception. Reverse order comparer not implemented.");
		}

		return comparer;
	}

	// comparison of PlanePointers based on Baseline position in descending order
	private static class BaselineDescendingComparer implements java.util.Comparator
	{
		/**
		 * Orders by bounds bottom, larger bottom first. With bottoms 10 and 20, x at 10 gets 1, so
		 * the element at 20 sorts ahead.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				// A null PlanePointer stops the sort with ArgumentException. The element inside a
				// non-null pointer is not null-checked, so getElement has to return an object
				// before getBounds is called on it.
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				// A NullElement on either side is reported equal to the other item whatever that
				// item's geometry, so bounds are never read from a NullElement.
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getBottom(), yPElem.getBounds().getBottom()))
			{
				// The equality test runs before the strict less-than below, so two bottoms that
				// FloatComparison.areEqual treats as equal never produce 1 or -1.
				return 0;
			}
			else if (xPElem.getBounds().getBottom() < yPElem.getBounds().getBottom())
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}

		/**
		 * Raw Comparator entry point used by sorting code. An argument that is not a PlanePointer
		 * fails with ClassCastException at the cast.
		 */
		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on baseline position in ascending order
	private static class BaselineAscendingComparer implements java.util.Comparator
	{
		/**
		 * Mirror of the descending bottom comparer. Bottoms 10 and 20 give -1 for x at 10, so the
		 * smaller bottom comes first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getBottom(), yPElem.getBounds().getBottom()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getBottom() < yPElem.getBounds().getBottom())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on alternative x position in ascending order
	private static class AlternateXAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on the X of getAlternatePosition instead of the bounds. Alternate X values 5 and 8
		 * give -1, so the element at 5 comes first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getAlternatePosition().getX(), yPElem.getAlternatePosition().getX()))
			{
				return 0;
			}
			else if (xPElem.getAlternatePosition().getX() < yPElem.getAlternatePosition().getX())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on x position in ascending order
	private static class XAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on bounds X. X values 30 and 12 give 1, so the element at 12 sorts first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getX(), yPElem.getBounds().getX()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getX() < yPElem.getBounds().getX())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on x position in descending order
	private static class XDescendingComparer implements java.util.Comparator
	{
		/**
		 * Same key as the ascending X comparer with the two outer results swapped. X values 30 and
		 * 12 give -1, so 30 sorts first. Ties and NullElement still yield 0.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getX(), yPElem.getBounds().getX()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getX() < yPElem.getBounds().getX())
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on secondary x position in ascending order
	private static class SecondaryXAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on the X of getSecondaryPosition. Secondary X values 2 and 6 give -1, so the 2
		 * comes first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getSecondaryPosition().getX(), yPElem.getSecondaryPosition().getX()))
			{
				return 0;
			}
			else if (xPElem.getSecondaryPosition().getX() < yPElem.getSecondaryPosition().getX())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on secondary y position in ascending order
	private static class SecondaryYAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on the Y of getSecondaryPosition. Secondary Y values 7 and 3 return 1, which places
		 * the 3 first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getSecondaryPosition().getY(), yPElem.getSecondaryPosition().getY()))
			{
				return 0;
			}
			else if (xPElem.getSecondaryPosition().getY() < yPElem.getSecondaryPosition().getY())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on area in ascending order
	private static class AreaAscendingComparer implements java.util.Comparator
	{
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else
			{
				// Area is recomputed as width times height for both sides on each call. Bounds of
				// 2 by 3 and 4 by 1 give areas 6 and 4, so x returns 1 and the smaller area sorts
				// first.
				float xArea = xPElem.getBounds().getWidth() * xPElem.getBounds().getHeight();
				float yArea = yPElem.getBounds().getWidth() * yPElem.getBounds().getHeight();
				if (FloatComparison.areEqual(xArea, yArea))
				{
					return 0;
				}
				else if (xArea < yArea)
				{
					return -1;
				}
				else
				{
					return 1;
				}

			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on area in descending order
	private static class AreaDescendingComparer implements java.util.Comparator
	{
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else
			{
				// Same area product as the ascending version. For areas 6 and 4 this returns -1,
				// so the larger area sorts first.
				float xArea = xPElem.getBounds().getWidth() * xPElem.getBounds().getHeight();
				float yArea = yPElem.getBounds().getWidth() * yPElem.getBounds().getHeight();
				if (FloatComparison.areEqual(xArea, yArea))
				{
					return 0;
				}
				else if (xArea < yArea)
				{
					return 1;
				}
				else
				{
					return -1;
				}

			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on height in ascending order
	private static class HeightAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on bounds height. Heights 5 and 9 return -1, so the shorter element sorts first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getHeight(), yPElem.getBounds().getHeight()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getHeight() < yPElem.getBounds().getHeight())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on height in descending order
	private static class HeightDescendingComparer implements java.util.Comparator
	{
		/**
		 * Heights 5 and 9 return 1 here, so the taller element at 9 sorts ahead.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getHeight(), yPElem.getBounds().getHeight()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getHeight() < yPElem.getBounds().getHeight())
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on width in ascending order
	private static class WidthAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on bounds width. Widths 10 and 4 return 1, so the narrower element sorts first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getWidth(), yPElem.getBounds().getWidth()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getWidth() < yPElem.getBounds().getWidth())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on width in descending order
	private static class WidthDescendingComparer implements java.util.Comparator
	{
		/**
		 * Widths 10 and 4 return -1 here, so the wider element sorts first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getWidth(), yPElem.getBounds().getWidth()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getWidth() < yPElem.getBounds().getWidth())
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on aspect ratio (width / height), larger ratios first
	private static class AspectRatioAscendingComparer implements java.util.Comparator
	{
		/**
		 * Larger width/height ratios come first. A 4 by 2 box (ratio 2) against a 3 by 3 box
		 * (ratio 1) returns -1, so the 4 by 2 box sorts ahead.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (xPElem.getBounds().isEmpty() || yPElem.getBounds().isEmpty())
			{
				// Bounds that isEmpty reports empty throw before any division, so the ratio is
				// computed only for bounds that are not empty. The NullElement test runs earlier,
				// so a NullElement never reaches this check.
				throw new ArgumentException("Please report exception. Empty bounding box found for PageElement instance.");
			}
			else
			{
				// Width over height is computed in float for both sides on every comparison, then
				// compared with the same tie test as the other keys.
				float xRatio = xPElem.getBounds().getWidth() / xPElem.getBounds().getHeight();
				float yRatio = yPElem.getBounds().getWidth() / yPElem.getBounds().getHeight();
				if (FloatComparison.areEqual(xRatio, yRatio))
				{
					return 0;
				}
				else if (xRatio < yRatio)
				{
					return 1;
				}
				else
				{
					return -1;
				}
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on aspect ratio (width / height), smaller ratios first
	private static class AspectRatioDescendingComparer implements java.util.Comparator
	{
		/**
		 * Smaller width/height ratios come first. Ratio 1 against ratio 2 returns -1.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (xPElem.getBounds().isEmpty() || yPElem.getBounds().isEmpty())
			{
				// Follows the same empty-bounds rule as the other ratio comparer, which keeps
				// every division in this class on bounds that are not reported empty.
				throw new ArgumentException("Please report exception. Empty bounding box found for PageElement instance.");
			}
			else
			{
				float xRatio = xPElem.getBounds().getWidth() / xPElem.getBounds().getHeight();
				float yRatio = yPElem.getBounds().getWidth() / yPElem.getBounds().getHeight();
				if (FloatComparison.areEqual(xRatio, yRatio))
				{
					return 0;
				}
				else if (xRatio < yRatio)
				{
					return -1;
				}
				else
				{
					return 1;
				}
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on y position, breaking ties using x position
	private static class PositionXThenYComparer implements java.util.Comparator
	{
		/**
		 * Y is the primary key and X the secondary key, both read from getPosition rather than
		 * from the bounds. The sign comes from the difference x minus y, not from a direct
		 * comparison.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getPosition().getY(), yPElem.getPosition().getY()))
			{
				// Reached only when the Y values count as equal. Points (5,10) and (2,10) share Y,
				// and 5 minus 2 is positive, so this returns 1 and (2,10) sorts first.
				if (FloatComparison.areEqual(xPElem.getPosition().getX(), yPElem.getPosition().getX()))
				{
					return 0;
				}
				else if (xPElem.getPosition().getX() - yPElem.getPosition().getX() < 0)
				{
					return -1;
				}
				else
				{
					return 1;
				}
			}
			else if ((xPElem.getPosition().getY() - yPElem.getPosition().getY()) < 0)
			{
				// A differing Y decides alone. (100,3) sorts before (0,8) because 3 minus 8 is
				// negative, whatever the X values are.
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on edge position in ascending order
	private static class EdgeAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on the right edge of the bounds. Rights 40 and 25 return 1, so the element at 25
		 * sorts first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getRight(), yPElem.getBounds().getRight()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getRight() < yPElem.getBounds().getRight())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on z order in descending order
	private static class ZOrderDescendingComparer implements java.util.Comparator
	{
		/**
		 * Z order is compared through FloatComparison.areEqual and then by less-than, with the
		 * higher z order first. A z order of 1 against 3 returns 1.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getZOrder(), yPElem.getZOrder()))
			{
				return 0;
			}
			else if (xPElem.getZOrder() < yPElem.getZOrder())
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on z order in ascending order
	private static class ZOrderAscendingComparer implements java.util.Comparator
	{
		/**
		 * Lower z order comes first. A z order of 1 against 3 returns -1, and orders that areEqual
		 * treats as equal return 0.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getZOrder(), yPElem.getZOrder()))
			{
				return 0;
			}
			else if (xPElem.getZOrder() < yPElem.getZOrder())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}

	// comparison of PlanePointers based on index in ascending order
	private static class IndexAscendingComparer implements java.util.Comparator
	{
		/**
		 * Keys on the top edge of the bounds. Tops 0 and 15 return -1, so the element with the
		 * smaller top comes first.
		 */
		public int compareItems(PlanePointer x, PlanePointer y)
		{
			if (x == null || y == null)
			{
				throw new ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
			}
			LayoutElement xPElem = x.getElement();
			LayoutElement yPElem = y.getElement();
			if (xPElem instanceof NullElement || yPElem instanceof NullElement)
			{
				return 0;
			}
			else if (FloatComparison.areEqual(xPElem.getBounds().getTop(), yPElem.getBounds().getTop()))
			{
				return 0;
			}
			else if (xPElem.getBounds().getTop() < yPElem.getBounds().getTop())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			// This comparer is what createComparer returns for order type 1. It has no reversed
			// form in createReverseComparer.
			return compareItems((PlanePointer)o1, (PlanePointer)o2);
		}

	}
}
