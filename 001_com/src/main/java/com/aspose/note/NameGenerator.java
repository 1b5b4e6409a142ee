/*
 * Hands out names that are unique within one generator. The chosen name is split by a regular
 * expression into a base and a numeric counter, and the counter is raised until the built name has
 * not been issued before. Every issued name is recorded in usedNames, so repeated requests for the
 * same name give different results.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ensures the uniqueness of the generated names.
 */
class NameGenerator
{
    private static final Pattern  pattern   = Pattern.compile(StringDecoder.decode(new byte[]{}));
    /**
     * Used as a set: only the keys matter, and each value is null.
     */
    private final Dictionary<String, Object> usedNames = new Dictionary<String, Object>();

    public String generateName(String name, String fallbackName)
    {
        return this.generateName(name, fallbackName, StringHelper.EMPTY);
    }

    public String generateName(String name, String fallbackName, String prefix)
    {
        // Uses name unless it is null or empty, otherwise fallbackName. The prefix is put in front
        // before parsing, so it becomes part of the base.
        NameCounter nameCounter = parseName(StringHelper.concat(new String[]{prefix,
            !(StringHelper.isNullOrEmpty(name)) ? name : fallbackName}));

        // Trace with a parsed counter of 1: the first request returns the base alone, because
        // buildName appends the counter only above 1. A second request for the same name finds
        // that name used, increments the counter to 2 and returns the base with 2 appended.
        while (this.usedNames.containsKey(nameCounter.getName()))
        {
            nameCounter.increment();
        }

        this.usedNames.addItem(nameCounter.getName(), null);

        return nameCounter.getName();
    }

    private NameCounter parseName(String name)
    {
        if (name == null) name = StringHelper.EMPTY;

        String baseName = StringDecoder.decode(new byte[0]);
        String counter = StringDecoder.decode(new byte[0]);

        // Group 1 of the pattern gives the base name and group 2 the counter text; without a
        // match, both keep their decoded defaults.
        Matcher match = pattern.matcher(name);
        if (match.matches())
        {
            baseName = match.group(1);
            counter = match.group(2);
        }

        // The one-slot array starts at 0 and receives the value that UInt32Helper.tryParse reads
        // from the counter text.
        long[] tmp = new long[] {0L};
        UInt32Helper.tryParse(counter, tmp);
        long number = tmp[0];

        return new NameCounter(baseName, number);
    }

    private static class NameCounter
    {
        private final String      baseName;
        private long               counter;
        private String            name;

        public NameCounter(String baseName, long counter)
        {
            this.baseName = baseName;
            // A counter for which Casts.compare against Casts.UINT32 is not positive is replaced
            // by 1, so counting starts from 1.
            this.counter = Casts.compare(Long.valueOf(counter), Casts.UINT32) > 0L ? counter : 1L;
            this.setName(buildName(this.baseName, this.counter));
        }

        public String getName()
        {
            return this.name;
        }

        private void setName(String value)
        {
            this.name = value;
        }

        public void increment()
        {
            this.setName(buildName(this.baseName, ++this.counter));
        }

        private static String buildName(String baseName, long counter)
        {
            // A counter of 1 or less yields the base name alone; above 1, the number is appended
            // between two decoded strings.
            return baseName + (counter > 1L ? StringDecoder.decode(new byte[]{}) + counter + StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0]));
        }
    }
}
