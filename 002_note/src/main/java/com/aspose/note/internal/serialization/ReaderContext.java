/*
 * Rebuilds an object graph from a tree of named scopes and gives typed values to element
 * serializers while they read. A parser drives it with pushScope, setScopeText and
 * setScopeAttribute, then closes each scope with getSerializers. Closing runs the scope's
 * serializer and hands the resulting Item to the parent scope, or keeps it as the root that
 * getResult returns. Serializers call the get methods, which read attributes or child scopes of
 * currentScope, or of the owner of the active ScopeGuard when there is one. Compound values such
 * as points, fonts and line formats open a ScopeGuard on the found child before reading its
 * fields. Fonts and resource-backed objects are cached in int-keyed maps so repeated references
 * share one instance, and dispose clears the scope state and the font cache.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.CachedObject;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.JumpType;
import com.aspose.note.internal.content.ObjectArrayHolder;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.convert.HexParser;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.FontVariant;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing2.GradientStop;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing2.Alignment;
import com.aspose.note.internal.drawing.DashCap;
import com.aspose.note.internal.drawing.DashStyle;
import com.aspose.note.internal.drawing.LineCap;
import com.aspose.note.internal.drawing.LineJoin;
import com.aspose.note.internal.fonts.FontDataStream;
import com.aspose.note.internal.fonts.FontLoader;
import com.aspose.note.internal.fonts.FontManager;
import com.aspose.note.internal.fonts.FontSource;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.font3.FontStyle;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.CropRect;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.serialization2.ScopeEntry;
import com.aspose.note.internal.serialization2.ScopeGuard;
import com.aspose.note.internal.serialization2.ScopeKind;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.numbers.DoubleParser;
import com.aspose.note.internal.core.EnumParser;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.core.StringFormatter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ReaderContext extends SerializerContext implements Disposable {
	/// <summary>
	/// Stack for keeping scope hierarchy
	/// </summary>
	private Stack<ScopeEntry> scopeStack = new Stack<ScopeEntry>();

	/// <summary>
	/// Scope entry object, that designating current scope to read
	/// </summary>
	private ScopeEntry currentScope;

	/// <summary>
	/// Dictionary for storing loaded fonts
	/// </summary>
	private final Map<Integer, Font2> resourceCache = new HashMap<>();

	/// <summary>
	/// Reference to object, that will be returned as result of object graph reconstruction
	/// </summary>
	private Item result;

	/// <summary>
	/// Dictionary for storing loaded objects
	/// </summary>
	private Map<Integer, CachedObject> objectCache = new HashMap<>();

	/// <summary>
	/// Enters a new scope with the corresponding serializer
	/// </summary>
	public void pushScope(String name, ScopeKind kind, ElementSerializer serializer) {
		// The new entry becomes currentScope at once, so later setScopeText and setScopeAttribute
		// calls land on it until getSerializers closes it.
		currentScope = new ScopeEntry(name, serializer, kind);

		// The stack keeps the enclosing scopes, so getSerializers can find the parent after its
		// pop.
		scopeStack.push(currentScope);
	}

	/// <summary>
	/// Enters a new scope
	/// </summary>
	public void pushScope(String name, ScopeKind kind) {
		// This entry has no serializer, so when it closes getSerializers hands the entry itself to
		// the parent as a child scope instead of building an Item.
		currentScope = new ScopeEntry(name, kind);

		scopeStack.push(currentScope);
	}

	/// <summary>
	/// Gets serializers data and constructs objects with them 
	/// </summary>
	public void getSerializers() {
		// Closes the innermost scope. Each call must match one earlier pushScope, because popping
		// an empty Stack throws EmptyStackException.
		ScopeEntry parent = null;
		// Popping before peeking makes the parent the new top. When pushes and closes are paired,
		// the popped entry is the one currentScope points to.
		scopeStack.pop();

		if (scopeStack.size() != 0)
			parent = scopeStack.peek();

		// A scope with a serializer becomes an Item. Otherwise the raw scope is kept, so the
		// parent's serializer can read it later through findScope and the get methods.
		if (currentScope.hasSerializer()) {
			// The serializer reads through this context while currentScope is still the closing
			// entry. Its getString and findScope calls therefore resolve against that entry's
			// attributes and children.
			Item item = currentScope.getSerializer().read(this);

			// Items gathered from already closed child scopes become children of the new item, in
			// list order. This happens only when the item is a ContainerNode; for other item types
			// they are not attached.
			if (currentScope.hasItems()) {
				ContainerNode container = (item instanceof ContainerNode) ? (ContainerNode) item : null;
				if (container != null) {
					for (Item obj : currentScope.getItems()) {
						container.addChild(obj);
					}
				}

			}

			// Items are stored in the parent under the scope name, where findItem and getObject
			// look them up. With no parent the item is the root of the graph.
			if (parent != null) {
				parent.addItem(currentScope.getName(), item);
			} else {
				result = item;
			}
		} else if (parent != null) {
			// A serializer-less scope at the root is not kept anywhere.
			parent.addScope(currentScope);
		}

		// After the outermost scope closes, currentScope becomes null.
		currentScope = parent;
	}

	/// <summary>
	/// Sets text for current scope
	/// </summary>
	public void setScopeText(String value) {
		// currentScope is null before the first push and after the root scope closes, and values
		// set at those times are dropped.
		if (currentScope != null) {
			currentScope.setText(value);
		}
	}

	/// <summary>
	/// Sets attribute for current scope
	/// </summary>
	public void setScopeAttribute(String name, String value) {
		if (currentScope != null) {
			currentScope.setAttribute(name, value);
		}
	}

	/// <summary>
	/// Gets object, that will be returned as result of object graph reconstruction
	/// </summary>
	public Item getResult() {
		// Stays null until getSerializers closes a root scope that has a serializer.
		return result;
	}

	/// <summary> 
	/// Gets float number from current scope by element name applying culture info
	/// </summary>
	public boolean getFloat(String elementName, float[] value) {
		// The number readers share one shape. They look up the string attribute and parse it with
		// the culture of the context; when the attribute is missing they write 0 and return false.
		String[] stringValue = new String[] { null };
		boolean result = getString(elementName, stringValue);
		String res = stringValue[0];

		if (result) {
			value[0] = FloatParser.parse(res, culture);
			return true;
		} else {
			value[0] = 0;
			return false;
		}
	}

	/// <summary> 
	/// Gets double number from current scope by element name applying culture info
	/// </summary>
	public boolean getDouble(String elementName, double[] value) {
		String[] stringValue = new String[] { null };
		boolean result = getString(elementName, stringValue);
		String res = stringValue[0];

		if (result) {
			value[0] = DoubleParser.parse(res, culture);
			return true;
		} else {
			value[0] = 0;
			return false;
		}
	}

	/// <summary> 
	/// Gets int number from current scope by element name applying culture info
	/// </summary>
	public boolean getInt(String elementName, int[] value) {
		String[] stringValue = new String[] { null };
		boolean result = getString(elementName, stringValue);
		String res = stringValue[0];

		if (result) {
			value[0] = IntParser.parse(res, culture);
			return true;
		} else {
			value[0] = 0;
			return false;
		}
	}

	/// <summary> 
	/// Gets boolean value from current scope by element name
	/// </summary>
	public boolean getBoolean(String elementName, boolean[] value) {
		// A missing element writes false as well as returning false. Only the return value tells a
		// missing flag apart from a stored false.
		String[] stringValue = new String[] { null };
		boolean result = getString(elementName, stringValue);
		String res = stringValue[0];

		if (result) {
			value[0] = BooleanParser.parse(res);
			return true;
		} else {
			value[0] = false;
			return false;
		}
	}

	/// <summary> 
	/// Gets int value of enum by it's name from current node by element name
	/// </summary>
	public boolean getEnumInt(String elementName, int[] value, Class<? extends Object> enumType) {
		// Accepts either an enum constant name or a plain integer: when EnumParser throws, the
		// text is parsed as a decimal int, and non-numeric text then throws NumberFormatException.
		// On a missing element value[0] is left untouched, so the value a caller placed there
		// beforehand stays in it.
		String[] stringValue = new String[] { null };
		boolean result = getString(elementName, stringValue);
		String res = stringValue[0];

		if (result) {
			try {
				value[0] = (int) EnumParser.parse(enumType, res);
			} catch (java.lang.Exception ex) {
				value[0] = Integer.parseInt(res);
			}

			return true;
		}

		return false;
	}

	/// <summary> 
	/// Gets array of floats from current node by element name
	/// </summary>
	public boolean getFloatArray(String elementName, float[][] result) {
		String[] floatArrayAsString = new String[] { null };
		if (getString(elementName, floatArrayAsString)) {
			// Values are separated by spaces, and each token is parsed with the culture; for
			// example "0.5 1.5" yields {0.5f, 1.5f}.
			String[] strings = StringFormatter.split(floatArrayAsString[0], ' ');
			result[0] = new float[strings.length];

			for (int i = 0; i < strings.length; i++) {
				result[0][i] = FloatParser.parse(strings[i], culture);
			}

			return true;
		}

		result[0] = null;
		return false;
	}

	/// <summary> 
	/// Gets matrix type from current node by element name
	/// </summary>
	public boolean getMatrix(String elementName, Matrix[] result) {
		String[] matrixAsString = new String[] { null };

		if (getString(elementName, matrixAsString)) {
			// The first six space-separated numbers become the six Matrix constructor arguments in
			// stored order, so "1 0 0 1 10 20" gives Matrix(1, 0, 0, 1, 10, 20). Fewer than six
			// tokens throws ArrayIndexOutOfBoundsException, and extra tokens are ignored.
			String[] strings = StringFormatter.split(matrixAsString[0], ' ');

			result[0] = new Matrix(
					FloatParser.parse(strings[0], culture),
					FloatParser.parse(strings[1], culture),
					FloatParser.parse(strings[2], culture),
					FloatParser.parse(strings[3], culture),
					FloatParser.parse(strings[4], culture),
					FloatParser.parse(strings[5], culture));

			return true;
		}

		result[0] = null;
		return false;
	}

	/// <summary> 
	/// Gets color  type from current node by element name
	/// </summary>
	public boolean getColor(String elementName, Color2[] result) {
		String[] colorAsString = new String[] { null };
		if (getString(elementName, colorAsString)) {
			// The first character of the stored value is skipped
			int argb = HexParser.parse(StringFormatter.substring(colorAsString[0], 1));
			// The remaining characters are read as one hexadecimal int and passed to Color2
			// unchanged.
			result[0] = new Color2(argb);
			return true;
		}

		result[0] = null;
		return false;
	}

	/// <summary> 
	/// Gets string  type from current node by element name
	/// </summary>
	public boolean getString(String elementName, String[] result) {
		// With no active ScopeGuard the lookup uses the attributes of currentScope, which must
		// then be non-null. Inside a guard it uses the attributes of the guarded scope instead.
		if (ScopeGuard.getCurrent() == null) {
			if (currentScope.getAttributes().containsKey(elementName)) {
				result[0] = currentScope.getAttributes().get(elementName);
				return true;
			} else {
				result[0] = null;
				return false;
			}
		} else {
			ScopeEntry scope = ScopeGuard.getCurrent().getOwner();

			// A guarded scope without attributes reports the element as missing, and a null
			// attribute value also counts as missing.
			if (scope.hasAttributes()) {
				result[0] = scope.getAttribute(elementName);
				return result[0] != null;
			} else {
				result[0] = null;
				return false;
			}
		}
	}

	/// <summary> 
	/// Gets string  type from current scope by element name and return empty string if it is null
	/// </summary>
	public boolean getStringOrDefault(String elementName, String[] result) {
		// Unlike getString, this reads the text of a child scope, not an attribute. A child with
		// null text yields the empty string and true, so only a missing child gives false.
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean searchResult = findScope(elementName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (searchResult) {
			result[0] = scope.getText() != null ? scope.getText() : StringFormatter.EMPTY;

			return true;
		}

		result[0] = null;
		return false;
	}

	/// <summary> 
	/// Gets text of the currently guarded scope
	/// </summary>
	public String getCurrentName() {
		// Requires an active ScopeGuard; with none, ScopeGuard.getCurrent() is null and this throws.
		return ScopeGuard.getCurrent().getOwner().getText();
	}

	/// <summary>
	/// Reads Point
	/// </summary>
	public boolean getPoint(String scopeName, PointF[] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				// The guard targets readPoint's X and Y lookups at the found child, and the
				// finally block disposes it even when parsing throws.
				return readPoint(result);
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		} else {
			// Empty Point structure initialization
			PointF.fromIntPoint(Point2.EMPTY).copyTo(result[0]);
		}

		return false;
	}

	/// <summary>
	/// Reads LayoutSize
	/// </summary>
	public boolean getSize(String scopeName, LayoutSize[] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				// Works the same way as getPoint, but readSize looks up Width and Height on the
				// guarded child.
				return readSize(result);
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		} else {
			// Empty LayoutSize structure initialization
			LayoutSize.EMPTY.copyTo(result[0]);
		}

		return false;
	}

	/// <summary>
	/// Reads Point
	/// </summary>
	public boolean readPoint(PointF[] result) {
		float x = 0;
		float y = 0;
		float[] xObj = new float[] { x };
		float[] yObj = new float[] { y };

		// Evaluation short-circuits, so a missing X means Y is never read. Both are needed for a
		// point.
		boolean readResult = getFloat("X", xObj) && getFloat("Y", yObj);
		x = xObj[0];
		y = yObj[0];

		if (readResult) {
			result[0] = new PointF(x, y);
			return true;
		} else {
			// Empty Point structure initialization
			PointF.EMPTY.copyTo(result[0]);
			return false;
		}
	}

	/// <summary>
	/// Reads LayoutSize
	/// </summary>
	public boolean readSize(LayoutSize[] result) {
		float width = 0;
		float height = 0;
		float[] widthObj = new float[] { width };
		float[] heightObj = new float[] { height };

		// Both Width and Height are needed, and a missing Width skips the Height lookup.
		boolean readResult = getFloat("Width", widthObj) && getFloat("Height", heightObj);
		width = widthObj[0];
		height = heightObj[0];

		if (readResult) {
			result[0] = new LayoutSize(width, height);
			return true;
		} else {
			// Empty LayoutSize structure initialization
			LayoutSize.EMPTY.copyTo(result[0]);
			return false;
		}
	}

	/// <summary>
	/// Reads RectF
	/// </summary>
	public boolean getRectangle(String scopeName, RectF[] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				float x = 0;
				float y = 0;
				float width = 0;
				float height = 0;
				float[] xObj = new float[] { x };
				float[] yObj = new float[] { y };
				float[] widthObj = new float[] { width };
				float[] heightObj = new float[] { height };

				// All four fields are needed. If any is missing, control falls through the finally
				// block to the empty-rectangle path below, so a found scope and a missing scope
				// fail alike.
				boolean readResult = getFloat("X", xObj) && getFloat("Y", yObj)
						&& getFloat("Width", widthObj) && getFloat("Height", heightObj);
				x = xObj[0];
				y = yObj[0];
				width = widthObj[0];
				height = heightObj[0];

				if (readResult) {
					result[0] = new RectF(x, y, width, height);
					return true;
				}
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		}

		// Empty RectF structure initialization
		RectF.EMPTY.copyTo(result[0]);
		return false;
	}

	/// <summary>
	/// Reads Border  
	/// </summary>
	public boolean getHyperlink(String scopeName, Border[] result) {
		// result[0] stays null on every false return: a missing scope, a missing ActiveRect or a
		// missing JumpType.
		result[0] = null;
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				// Reading active area
				RectF activeArea = new RectF();
				RectF[] activeAreaObject = new RectF[] { activeArea };

				// copyTo moves the parsed rectangle into activeArea, the value later converted
				// with toRectangle. The copy runs before the failure check.
				boolean activeAreaFailed = !getRectangle("ActiveRect", activeAreaObject);
				activeAreaObject[0].copyTo(activeArea);

				if (activeAreaFailed) {
					return false;
				}

				// Reading jump type
				int jumpType = 0;
				int[] jumpTypeObj = new int[] { jumpType };
				// JumpType is needed even though its value is used only when neither Page nor
				// Target is present.
				boolean jumpTypeResult = getEnumInt("JumpType", jumpTypeObj, JumpType.class);
				jumpType = jumpTypeObj[0];

				if (!jumpTypeResult) {
					return false;
				}

				int page = 0;
				int[] pageObj = new int[] { page };
				boolean pageResult = getInt("Page", pageObj);
				page = pageObj[0];

				// Precedence is a Page number first, then a Target string, then the jump type
				// alone. For example, with Page 3 and a Target both present, the Border is built
				// from page 3 and Target is never read.
				if (pageResult)
					result[0] = new Border(activeArea.toRectangle(), page);
				else {
					String target = null;
					String[] targetObj = new String[] { target };
					boolean targetResult = getString("Target", targetObj);
					target = targetObj[0];

					if (targetResult)
						result[0] = new Border(activeArea.toRectangle(), target);
					else
						result[0] = new Border(activeArea.toRectangle(), Integer.valueOf(jumpType));
				}

				return true;
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		}

		return false;
	}

	/// <summary>
	/// Reads CropRect  
	/// </summary>
	public boolean getCropRect(String scopeName, CropRect[] result) {
		// result[0] is null on every false return. All four crop values are read as doubles with
		// the culture, and all must be present.
		result[0] = null;
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				double cropLeft = 0;
				double cropRight = 0;
				double cropTop = 0;
				double cropBottom = 0;
				double[] cropLeftObj = new double[] { cropLeft };
				double[] cropRightObj = new double[] { cropRight };
				double[] cropTopObj = new double[] { cropTop };
				double[] cropBottomObj = new double[] { cropBottom };

				boolean readResult = getDouble("CropLeft", cropLeftObj) && getDouble("CropRight", cropRightObj)
						&& getDouble("CropTop", cropTopObj) && getDouble("CropBottom", cropBottomObj);
				cropLeft = cropLeftObj[0];
				cropRight = cropRightObj[0];
				cropTop = cropTopObj[0];
				cropBottom = cropBottomObj[0];

				if (readResult) {
					result[0] = new CropRect(cropLeft, cropRight, cropTop, cropBottom);
					return true;
				}
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		}

		// A found scope with a missing crop field ends here as well, with result[0] still null.
		return false;
	}

	/// <summary>
	/// Reads ColorRange  
	/// </summary>
	public boolean getColorRange(String scopeName, ColorRange[] result) {
		result[0] = null;
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				Color2 highColor = null;
				Color2 lowColor = null;
				Color2[] highColorObj = new Color2[] { highColor };
				Color2[] lowColorObj = new Color2[] { lowColor };

				// HighColor is read first, but the ColorRange constructor takes the low color
				// first.
				boolean readResult = getColor("HighColor", highColorObj) && getColor("LowColor", lowColorObj);
				highColor = highColorObj[0];
				lowColor = lowColorObj[0];

				if (readResult) {
					result[0] = new ColorRange(lowColor, highColor);
					return true;
				}
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		}

		return false;
	}

	/// <summary>
	/// Reads ObjectRef  
	/// </summary>
	public boolean getObject(String scopeName, ObjectRef[] result) {
		ScopeEntry[] lastScopeObject = new ScopeEntry[] { null };
		boolean lastScopeResult = findScope(scopeName, lastScopeObject);
		ScopeEntry lastScope = lastScopeObject[0];

		if (lastScopeResult) {
			// A child scope with this name wins over an item with the same name. True is returned
			// once the scope is found, whatever tryCast gives.
			result[0] = Casts.tryCast(lastScope.getNode(), ObjectRef.class);
			return true;
		}

		// Fall back to checking items
		Item[] itemObject = new Item[] { null };
		// The items searched here are the Items that getSerializers attached from closed child
		// scopes that had serializers.
		boolean itemResult = findItem(scopeName, itemObject);
		Item property = itemObject[0];

		if (itemResult) {
			result[0] = Casts.tryCast(property, ObjectRef.class);
			return true;
		}

		result[0] = null;
		return false;
	}

	/// <summary>
	/// Reads FormatAction 
	/// </summary>
	public boolean getLineFormat(String scopeName, FormatAction[] result) {
		result[0] = null;
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				// Starts from a FormatAction built with Color2.DEFAULT, and each block below
				// overrides one property only when its element is present. Absent elements keep
				// the FormatAction defaults, and true is returned whenever the scope exists.
				result[0] = new FormatAction(Color2.DEFAULT);

				// Alignment
				int alignment = 3;
				int[] alignmentObj = new int[] { alignment };
				boolean alignmentResult = getEnumInt("Alignment", alignmentObj, Alignment.class);
				alignment = alignmentObj[0];

				if (alignmentResult)
					result[0].setAlignment(alignment);

				// CompoundArray
				float[] compoundArray = null;
				float[][] compoundArrayObj = new float[][] { compoundArray };
				boolean compoundArrayResult = getFloatArray("CompoundArray", compoundArrayObj);
				compoundArray = compoundArrayObj[0];

				if (compoundArrayResult)
					result[0].setCompoundArray(compoundArray);

				// DashCap
				int dashCap = 0;
				int[] dashCapObj = new int[] { dashCap };
				boolean dashCapResult = getEnumInt("DashCap", dashCapObj, DashCap.class);
				dashCap = dashCapObj[0];

				if (dashCapResult)
					result[0].setDashCap(dashCap);

				// DashOffset
				float dashOffset = 0f;
				float[] dashOffsetObj = new float[] { dashOffset };
				boolean dashOffsetResult = getFloat("DashOffset", dashOffsetObj);
				dashOffset = dashOffsetObj[0];

				if (dashOffsetResult)
					result[0].setDashOffset(dashOffset);

				// DashPattern
				float[] dashPattern = null;
				float[][] dashPatternObj = new float[][] { dashPattern };
				boolean dashPatternResult = getFloatArray("DashPattern", dashPatternObj);
				dashPattern = dashPatternObj[0];

				if (dashPatternResult)
					result[0].setDashPattern(dashPattern);

				// DashStyle
				int dashStyle = 0;
				int[] dashStyleObj = new int[] { dashStyle };
				boolean dashStyleResult = getEnumInt("DashStyle", dashStyleObj, DashStyle.class);
				dashStyle = dashStyleObj[0];

				if (dashStyleResult)
					result[0].setDashStyle(dashStyle);

				// EndCap
				int endCap = 0;
				int[] endCapObj = new int[] { endCap };
				boolean endCapResult = getEnumInt("EndCap", endCapObj, LineCap.class);
				endCap = endCapObj[0];

				if (endCapResult)
					result[0].setEndCap(endCap);

				// LineJoin
				int lineJoin = 1;
				int[] lineJoinObj = new int[] { lineJoin };
				boolean lineJoinResult = getEnumInt("LineJoin", lineJoinObj, LineJoin.class);
				lineJoin = lineJoinObj[0];

				if (lineJoinResult)
					result[0].setLineJoin(lineJoin);

				// MiterLimit
				float miterLimit = 0f;
				float[] miterLimitObj = new float[] { miterLimit };
				boolean miterLimitResult = getFloat("MiterLimit", miterLimitObj);
				miterLimit = miterLimitObj[0];

				if (miterLimitResult)
					result[0].setMiterLimit(miterLimit);

				// StartCap
				int startCap = 0;
				int[] startCapObj = new int[] { startCap };
				boolean startCapResult = getEnumInt("StartCap", startCapObj, LineCap.class);
				startCap = startCapObj[0];

				if (startCapResult)
					result[0].setStartCap(startCap);

				// Width
				float lineWidth = 0f;
				float[] lineWidthObj = new float[] { lineWidth };
				boolean lineWidthResult = getFloat("Width", lineWidthObj);
				lineWidth = lineWidthObj[0];

				if (lineWidthResult)
					result[0].setWidth(lineWidth);

				// Brush
				Brush brush = null;
				Brush[] brushObj = new Brush[] { brush };
				// The brush is a child scope of the line format, and getBrush opens its own nested
				// ScopeGuard inside the current one.
				boolean brushResult = getBrush("Brush", brushObj);
				brush = brushObj[0];

				if (brushResult)
					result[0].setBrush(brush);

				return true;
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		}

		return false;
	}

	/// <summary>
	/// Reads brush
	/// </summary>
	public boolean getBrush(String scopeName, Brush[] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				// BrushReader reads through this context, so its lookups resolve against the
				// guarded brush scope.
				BrushReader reader = new BrushReader(this);
				return reader.readBrush(result);
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		} else {
			// A missing Brush child leaves the FormatAction brush unset in getLineFormat, because
			// the setter runs only on true.
			result[0] = null;
			return false;
		}
	}

	/// <summary>
	/// Reads font
	/// </summary>
	public boolean getFont(String scopeName, Font2[] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				float sizePoints = 0f;
				int fontStyle = 0;
				String familyName = null;
				float[] sizePointsObj = new float[] { sizePoints };
				int[] fontStyleObj = new int[] { fontStyle };
				String[] familyNameObj = new String[] { familyName };

				// SizePoints, Style and FamilyName are all needed; Capitals and ResourceId are
				// optional.
				boolean readResult = getFloat("SizePoints", sizePointsObj)
						&& getEnumInt("Style", fontStyleObj, FontStyle.class)
						&& getString("FamilyName", familyNameObj);
				sizePoints = sizePointsObj[0];
				fontStyle = fontStyleObj[0];
				familyName = familyNameObj[0];

				if (readResult) {
					int key;
					int capitals = 1;
					int[] capitalsObj = new int[] { capitals };

					// The return value is ignored, so a missing Capitals keeps the preset 1.
					getEnumInt("Capitals", capitalsObj, FontVariant.class);
					capitals = capitalsObj[0];

					int resourceId = 0;
					int[] resourceIdObj = new int[] { resourceId };
					boolean resourceIdResult = getInt("ResourceId", resourceIdObj);
					resourceId = resourceIdObj[0];

					if (resourceIdResult) {
						// For embedded fonts the resource id takes part in the key through key*397
						// XOR resourceId. Their cache entries are therefore keyed apart from a
						// system font built from the same family, style, capitals and size.
						key = computeKey(familyName, fontStyle, capitals, sizePoints);
						key = key * 397 ^ resourceId;

						if (resourceCache.containsKey(key)) {
							result[0] = resourceCache.get(key);
							return true;
						}

						// The resource bytes are wrapped as a font stream and loaded as a font
						// collection. The Font2 is built from that collection, not looked up by
						// family name.
						byte[] fontData = getResources().getResource(resourceId);
						FontDataStream binaryReader = new FontDataStream(fontData);
						FontSource fontCollection = new FontLoader().load(binaryReader, StringFormatter.EMPTY);
						result[0] = new Font2(sizePoints, fontStyle, fontCollection, capitals);
					} else {
						key = computeKey(familyName, fontStyle, capitals, sizePoints);

						if (resourceCache.containsKey(key)) {
							result[0] = resourceCache.get(key);
							return true;
						}

						// Without a resource id, the font is created by family name through the
						// shared FontManager.
						result[0] = FontManager.getInstance().createFont(familyName, sizePoints, fontStyle, capitals);
					}

					// Both branches cache under the key they computed. A later request with the
					// same descriptor then returns the same Font2 instance without loading again.
					resourceCache.put(key, result[0]);

					return true;
				}
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		}

		result[0] = null;
		return false;
	}

	/// <summary>
	/// Reads binary resource
	/// </summary>
	public boolean getBinary(String scopeName, byte[][] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			Disposable guard = new ScopeGuard(scope);
			try {
				// ResourceId
				int resourceId = 0;
				int[] resourceIdObj = new int[] { resourceId };
				// Only the ResourceId attribute is read, and the bytes come from the resources of
				// the context. A missing id gives null and false.
				boolean resourceIdResult = getInt("ResourceId", resourceIdObj);
				resourceId = resourceIdObj[0];

				if (resourceIdResult) {
					result[0] = getResources().getResource(resourceId);
					return true;
				}
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		}

		result[0] = null;
		return false;
	}

	/// <summary>
	/// Reads string list
	/// </summary>
	public boolean getStringList(String scopeName, List<String> result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			ScopeGuard guard = new ScopeGuard(scope);
			try {
				// Each child's text is appended in child order through getCurrentName, which needs
				// the child guard opened just below. A found scope with no children adds nothing
				// and still returns true.
				for (ScopeEntry scopeEntry : guard.getOwner().getChildren()) {
					Disposable elementGuard = new ScopeGuard(scopeEntry);
					try {
						result.add(getCurrentName());
					} finally {
						if (elementGuard != null) {
							elementGuard.dispose();
						}
					}
				}
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		} else {
			result = null;
			return false;
		}

		return true;
	}

	/// <summary>
	/// Fills object holder with array of IObjects
	/// </summary>
	public void resolveObjects(ObjectArrayHolder objectHolder) {
		// A null array is left alone. Each entry is otherwise replaced by, or loaded as, the
		// shared instance for its id.
		if (objectHolder.getObjects() == null) {
			return;
		}

		for (int i = 0; i < objectHolder.getObjects().length; i++) {
			// An id already in the cache swaps in the earlier object, so the same id resolves to
			// one instance across this and later holders. For ids 7, 9, 7 the third slot gets the
			// object read for the first.
			if (objectCache.containsKey(objectHolder.getObjects()[i].getId())) {
				objectHolder.getObjects()[i] = objectCache.get(objectHolder.getObjects()[i].getId());
			} else {
				// An uncached object reads its own content from the resource bytes stored under
				// its id. The reader is disposed even when read throws.
				BinaryReader reader = new BinaryReader(new MemoryStream(getResources()
						.getResource(objectHolder.getObjects()[i].getId())));
				try {
					objectHolder.getObjects()[i].read(reader);
				} finally {
					if (reader != null) {
						reader.dispose();
					}
				}

				// Only the first object stored for an id is kept.
				if (!objectCache.containsKey(objectHolder.getObjects()[i].getId())) {
					objectCache.put(objectHolder.getObjects()[i].getId(), objectHolder.getObjects()[i]);
				}
			}
		}
	}

	/// <summary>
	/// Reads dictionary of name-value pairs of strings
	/// </summary>
	public boolean getAttributeMap(String scopeName, Map<String, String> result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			ScopeGuard guard = new ScopeGuard(scope);
			try {
				for (ScopeEntry scopeEntry : guard.getOwner().getChildren()) {
					Disposable elementGuard = new ScopeGuard(scopeEntry);
					try {
						String name = null;
						String value = null;
						String[] nameObj = new String[] { name };
						String[] valueObj = new String[] { value };

						// An entry needs both Name and Value, and entries missing either are
						// skipped. A repeated Name replaces the earlier value through put.
						boolean readResult = getString("Name", nameObj) && getString("Value", valueObj);
						name = nameObj[0];
						value = valueObj[0];

						if (readResult) {
							result.put(name, value);
						}
					} finally {
						if (elementGuard != null) {
							elementGuard.dispose();
						}
					}
				}
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		} else {
			result = null;
			return false;
		}

		return true;
	}

	/// <summary>
	/// Reads array of colors
	/// </summary>
	public boolean getColorArray(String scopeName, Color2[][] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			ScopeGuard guard = new ScopeGuard(scope);
			try {
				List<Color2> list = new LinkedList<>();

				for (ScopeEntry scopeEntry : guard.getOwner().getChildren()) {
					Disposable elementGuard = new ScopeGuard(scopeEntry);
					try {
						Color2 color = null;
						Color2[] colorObj = new Color2[] { color };
						// Each child contributes its Value color, and children without one are
						// skipped, so the array can be shorter than the child list. No children
						// give an empty array and true.
						boolean colorResult = getColor("Value", colorObj);
						color = colorObj[0];

						if (colorResult) {
							list.add(color);
						}
					} finally {
						if (elementGuard != null) {
							elementGuard.dispose();
						}
					}
				}

				result[0] = list.toArray(new Color2[0]);
				return true;
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		} else {
			result[0] = null;
			return false;
		}
	}

	/// <summary>
	/// Reads array of gradient stops
	/// </summary>
	public boolean getGradientStops(String scopeName, GradientStop[][] result) {
		ScopeEntry[] scopeObject = new ScopeEntry[] { null };
		boolean findResult = findScope(scopeName, scopeObject);
		ScopeEntry scope = scopeObject[0];

		if (findResult) {
			ScopeGuard guard = new ScopeGuard(scope);
			try {
				List<GradientStop> list = new LinkedList<>();

				for (ScopeEntry scopeEntry : guard.getOwner().getChildren()) {
					Disposable elementGuard = new ScopeGuard(scopeEntry);
					try {
						Color2 color = null;
						float position = 0;
						Color2[] colorObj = new Color2[] { color };
						float[] positionObj = new float[] { position };

						// A stop needs both Color and Position, and Position is not read when
						// Color is missing. Stops keep their child order.
						boolean readResult = getColor("Color", colorObj) && getFloat("Position", positionObj);
						color = colorObj[0];
						position = positionObj[0];

						if (readResult) {
							list.add(new GradientStop(color, position));
						}
					} finally {
						if (elementGuard != null) {
							elementGuard.dispose();
						}
					}
				}

				result[0] = list.toArray(new GradientStop[0]);
				return true;
			} finally {
				if (guard != null) {
					guard.dispose();
				}
			}
		} else {
			result[0] = null;
			return false;
		}
	}

	/// <summary>
	/// Searches scope by name
	/// </summary>
	public boolean findScope(String elementName, ScopeEntry[] result) {
		if (ScopeGuard.getCurrent() == null) {
			// Searches the children of currentScope, or of the guarded scope when a ScopeGuard is
			// active, the same choice getString makes. A scope with no children yields null and
			// false.
			result[0] = currentScope.hasChildren() ? currentScope.findChild(elementName) : null;
		} else {
			ScopeEntry parent = ScopeGuard.getCurrent().getOwner();

			result[0] = parent.hasChildren() ? parent.findChild(elementName) : null;
		}

		return result[0] != null;
	}

	/// <summary>
	/// Searches IItem by name
	/// </summary>
	public boolean findItem(String elementName, Item[] result) {
		if (ScopeGuard.getCurrent() == null) {
			// Makes the same scope choice as findScope, but searches the Items attached by
			// getSerializers instead of the child scopes.
			result[0] = currentScope.hasItems() ? currentScope.findItem(elementName) : null;
		} else {
			ScopeEntry parent = ScopeGuard.getCurrent().getOwner();

			result[0] = parent.hasItems() ? parent.findItem(elementName) : null;
		}

		return result[0] != null;
	}

	/// <summary>
	/// Searches scopes by name
	/// </summary>
	public Iterable<ScopeEntry> findScopes(String elementName) {
		if (ScopeGuard.getCurrent() == null) {
			// Returns the children matched by name for repeated elements, taken from the same
			// scope that findScope would search.
			return currentScope.findChildren(elementName);
		} else {
			return ScopeGuard.getCurrent().getOwner().findChildren(elementName);
		}
	}

	/// <summary>
	/// Disposes current scope, clears scope stack and font cache
	/// </summary>
	@Override
	public void dispose() {
		// currentScope is null once the root scope has closed, so after a full read this only
		// clears the stack and the font cache.
		if (currentScope != null)
			currentScope.dispose();

		scopeStack.clear();
		resourceCache.clear();
	}

	private int computeKey(String familyName, int style, int capitals, float size) {
		// Combines the four hashes by repeated multiply-by-397 and XOR, starting from the size.
		// familyName must not be null or hashCode throws. Equal descriptors always give equal
		// keys, so a repeated font finds its cache entry.
		return ((FloatParser.getHashCode(size) * 397 ^ capitals) * 397 ^ style) * 397 ^ familyName.hashCode();
	}
}
