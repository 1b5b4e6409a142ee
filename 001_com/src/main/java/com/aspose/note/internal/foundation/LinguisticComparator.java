/*
 * Orders strings case-insensitively one char at a time, puts null before any string, and puts the
 * shorter string first when one is a prefix of the other. StringSortedList uses this singleton
 * when ordinal sorting is off.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.unicode.CharCase;

import java.util.Comparator;

/**
 * Comparator which ignores the case of the strings being compared.
 */
public class LinguisticComparator implements Comparator
{
    /**
     * Static instance of the {@link LinguisticComparator}
     */
    public static final Comparator INSTANCE = new LinguisticComparator();

    private LinguisticComparator()
    {
    }

    /**
     * Compares two objects and returns a value indicating whether one is less than, equal to, or greater than the other.
     */
    @Override
    public int compare(Object object1, Object object2)
    {
        // The same reference, including two nulls, is equal; otherwise a null sorts before any
        // string.
        if (object1 == object2)
        {
            return 0;
        }
        else if (object1 == null)
        {
            return -1;
        }
        else if (object2 == null)
        {
            return 1;
        }
        else
        {
            // Arguments that are not strings fail here with ClassCastException.
            String s1 = (String)object1;
            String s2 = (String)object2;

            int i1 = s1.length();
            int i2 = s2.length();

            char c1;
            char c2;

            for (int i = 0, j = 0; i < i1 && j < i2; i++, j++)
            {
                c1 = s1.charAt(i);
                c2 = s2.charAt(j);

                // True when either char is above 127; only then are CharCase mappings used,
                // comparing the upper forms and then, if those differ, their lower forms.
                if (((c1 | c2) > 127))
                {
                    if (c1 != c2)
                    {
                        char dc1 = CharCase.toUpper(c1);
                        char dc2 = CharCase.toUpper(c2);

                        if (dc1 != dc2)
                        {
                            dc1 = CharCase.toLower(dc1);
                            dc2 = CharCase.toLower(dc2);

                            if (dc1 != dc2)
                            {
                                return dc1 - dc2;
                            }
                        }
                    }
                }
                else
                {
                    // ASCII path: a–z are shifted down by 32 to A–Z, so 'a' (97) vs 'B' (66) gives
                    // 65 - 66 = -1, and '_' (95) sorts after every letter.
                    if (c1 >= 97 && c1 <= 122)
                    {
                        c1 -= (char)32;
                    }
                    if (c2 >= 97 && c2 <= 122)
                    {
                        c2 -= (char)32;
                    }

                    if (c1 != c2)
                    {
                        return (int)c1 - (int)c2;
                    }
                }
            }
            // All compared chars matched, so length decides: "abc" vs "ABCD" gives 3 - 4 = -1.
            return i1 - i2;
        }
    }
}
