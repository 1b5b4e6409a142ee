/*
 * Abstract rule that turns a list number into its display text.
 */
package com.aspose.note;

abstract class FormatStyle {
    public abstract String format(int number);
}
