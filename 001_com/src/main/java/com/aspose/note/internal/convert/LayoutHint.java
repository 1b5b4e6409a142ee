/*
 * Annotation type with hidden, required and maximum-size elements, none defaulted, plus a
 * hand-written implementation with fixed values.
 */
package com.aspose.note.internal.convert;

import java.lang.annotation.Annotation;

public @interface LayoutHint
{
    boolean isHidden();

    boolean isRequired();

    int maxSize();

    /**
     * Supplies not hidden, required, and maxSize 32767, which equals Short.MAX_VALUE;
     * annotationType returns LayoutHint.class, as the Annotation contract expects.
     */
    static class DefaultLayoutHint implements LayoutHint
    {
        @Override
        public boolean isHidden()
        {
            return false;
        }

        @Override
        public boolean isRequired()
        {
            return true;
        }

        @Override
        public int maxSize()
        {
            return 32767;
        }

        @Override
        public Class<? extends Annotation> annotationType()
        {
            return LayoutHint.class;
        }
    }
}
