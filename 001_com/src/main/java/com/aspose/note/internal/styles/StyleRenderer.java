package com.aspose.note.internal.styles;

import com.aspose.note.internal.html.CssClassName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns style sheets into CSS classes: each distinct set of declarations gets one class (prefix
 * plus a number), and named style sheets are kept under their own selector. The rules go either
 * into the document itself (inline renderer, no style sheet path) or into the external style sheet
 * the document links to.
 */
public class StyleRenderer
{
	private final String styleSheetPath;
	private final CssClassName className;
	private final String outputPath;
	private final Map<String, String> classes = new LinkedHashMap<String, String>();
	private final Map<String, StyleSheet> named = new LinkedHashMap<String, StyleSheet>();

	/**
	 * @param styleSheetPath the address the document links to, or null for rules in the document
	 * @param className the class name prefix
	 * @param outputPath where the style sheet is written, or null when the caller writes it
	 */
	public StyleRenderer(String styleSheetPath, CssClassName className, String outputPath)
	{
		this.styleSheetPath = styleSheetPath;
		this.className = className;
		this.outputPath = outputPath;
	}

	/**
	 * The class name prefix, e.g. "stl_".
	 */
	public String getUniqueName()
	{
		return className.getCssClassName();
	}

	public String getStyleSheetPath()
	{
		return styleSheetPath;
	}

	public String getOutputPath()
	{
		return outputPath;
	}

	public boolean isInline(StyleSheet styleSheet)
	{
		return styleSheetPath == null;
	}

	public String renderInline(StyleSheet styleSheet)
	{
		return renderClass(styleSheet);
	}

	/**
	 * The class of the declarations, made on first use, e.g. "stl_3".
	 */
	public String renderClass(StyleSheet styleSheet)
	{
		return renderClass(styleSheet, getUniqueName());
	}

	public String renderClass(StyleSheet styleSheet, String baseClassName)
	{
		String declarations = styleSheet.toString();
		String key = baseClassName + "\u0000" + declarations;
		String name = classes.get(key);
		if (name == null)
		{
			name = baseClassName + classes.size();
			classes.put(key, name);
		}
		return name;
	}

	public boolean containsStyleSheet(String name)
	{
		return named.containsKey(name);
	}

	public void addStyleSheet(String name, StyleSheet styleSheet)
	{
		named.put(name, styleSheet);
	}

	/**
	 * All rules: the named style sheets first, then one rule per class.
	 */
	public String getCss()
	{
		StringBuilder css = new StringBuilder();
		for (Map.Entry<String, StyleSheet> entry : named.entrySet())
		{
			css.append(entry.getKey()).append('{').append(entry.getValue()).append("}\n");
		}
		for (Map.Entry<String, String> entry : classes.entrySet())
		{
			String declarations = entry.getKey().substring(entry.getKey().indexOf('\u0000') + 1);
			css.append('.').append(entry.getValue()).append('{').append(declarations).append("}\n");
		}
		return css.toString();
	}

	/**
	 * Forgets the classes made so far (the numbering starts again).
	 */
	public void reset()
	{
		classes.clear();
	}

	/**
	 * Forgets the named style sheets.
	 */
	public void clear()
	{
		named.clear();
	}
}
