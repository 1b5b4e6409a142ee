/*
 * Static helpers that give booleans the comparison, equality, hashing, parsing and text behaviour
 * of a boxed Boolean, with "True" and "False" as the text forms. Parsing trims the input and
 * matches either word case-insensitively under the invariant culture. tryParse wraps parse and
 * turns a FormatException into a false return.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.FormatException;

public class BooleanHelper 
{
    public static final String FALSE_STRING = "False";
    public static final String TRUE_STRING = "True";

    /**
     * Orders false before true, so compare(false, true) is -1.
     */
    public static int compare(boolean first, boolean other ) 
    {
        if (first == other)
            return 0;
        return (first == false) ? -1 : 1 ;
    }

    /**
     * Unlike valueEquals, this throws for a non-Boolean argument; only null is tolerated, and it
     * ranks below any value.
     */
    public static int compareTo(boolean thisBoolValue, Object arg0) 
    {
        if (arg0 == null)
            return 1;
        if (arg0.getClass() != Boolean.class)
            throw new ArgumentException("Object is not a Boolean.");

        boolean thatBoolValue = Convert.toBoolean(arg0);

        if (thisBoolValue == true && thatBoolValue == false)
            return 1;
        if (thisBoolValue == thatBoolValue)
            return 0;

        return -1;
    }

    public static boolean valuesEqual(boolean thisBoolValue, boolean thatBoolValue) 
    {
        return thisBoolValue==thatBoolValue;
    }

    /**
     * Returns false for null or for any other class instead of throwing.
     */
    public static boolean valueEquals(boolean boolValue, Object oObject) 
    {
        if (oObject==null || oObject.getClass()!=Boolean.class)
            return false;

        return Convert.toBoolean(oObject) == boolValue;
    }

    public static int toInt(boolean boolValue) 
    {
        return (boolValue?1:0);
    }

    public static int getHashCodeSeed() 
    {
        // A fixed seed, not the value getHashCode returns.
        return 3;
    }

    public static boolean parse(String value) 
    {
        if (value == null)
            throw new ArgumentNullException("value");

        // Surrounding whitespace is removed first, so " true " parses as true while "yes" or "1"
        // throws FormatException.
        value = StringHelper.trim(value);
        if ( StringHelper.compare(value, TRUE_STRING, true, CultureInfo.getInvariantCulture()) == 0)
            return true;
        if ( StringHelper.compare(value, FALSE_STRING, true, CultureInfo.getInvariantCulture()) == 0)
            return false;

        throw new FormatException("Value is not equivalent to either TrueString or FalseString.");
    }

    public static boolean tryParse(String value, boolean[] result) 
    {
        // The slot is cleared first, so every false return leaves false in it; result must be a
        // non-null array with at least one slot.
        result[0] = false;
        if (value == null)
            return false;

        value = StringHelper.trim(value);
        
        try{
            result[0] = parse(value);
            return true;
        }
        catch(com.aspose.note.system.exceptions.FormatException e){            
            // Only FormatException is caught; null was handled above, so parse's
            // ArgumentNullException cannot arise here.
            return false;
        }                              
    }

    public static String toText(boolean boolValue)
    {
        return boolValue ? TRUE_STRING : FALSE_STRING;
    }

    public static String toText(boolean boolValue, FormatProvider provider)
    {
        // The provider is ignored; the text is always "True" or "False".
        return toText(boolValue);
    }

    public static boolean areEqual(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equal(boolean a, boolean b) {
        return a == b;
    }

    /** 1 for true, 0 for false, as the ported runtime hashes booleans. */
    public static int getHashCode(boolean value) {
        return value ? 1 : 0;
    }

    public static int hashOf(boolean value) {
        return getHashCode(value);
    }

    public static int hashCodeOf(boolean value) {
        return getHashCode(value);
    }

    public static String format(boolean value, FormatProvider provider) {
        return toText(value, provider);
    }
}
