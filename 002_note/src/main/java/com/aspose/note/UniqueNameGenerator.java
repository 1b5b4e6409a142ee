/*
 * Produces names that are unique within one generator instance by splitting a name into a base and
 * an optional "(n)" counter, then counting up until the result has not been handed out before.
 * Each returned name is recorded, so calling again with the same input gives the next free name.
 * For example, "Notes" gives "Notes", then "Notes (2)", then "Notes (3)".
 */
package com.aspose.note;

import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UniqueNameGenerator {

    // Base name, optional "(n)" counter and optional .one extension.
    private final static Pattern NAME_PATTERN = Pattern.compile(
            "^\\s*(.+?)\\s*(?:\\((\\d+)\\))?\\s*(?:\\.one)?\\s*$");

    /**
     * Only the keys are used, as the set of names already returned; the values are always null.
     */
    private final Dictionary<String, Object> usedNames = new Dictionary<>();

    public String makeUniqueName(String name, String defaultName) {
        return makeUniqueNameWithFallback(name, defaultName, StringFormatter.EMPTY);
    }

    public String makeUniqueNameWithFallback(String name, String defaultName, String fallbackPrefix) {
        // The prefix is joined in front of the name, or in front of defaultName when the name is
        // null or empty, before parsing.
        NameCandidate candidate = parseCandidate(StringFormatter.concat(new String[]{fallbackPrefix,
                StringFormatter.isNullOrEmpty(name) ? defaultName : name}));
        // The counter goes up until the candidate is free; for example, "Notes (2).one" starts at
        // "Notes (2)" and moves to "Notes (3)" if that is taken.
        while (usedNames.containsKey(candidate.getCandidate())) {
            candidate.increment();
        }
        usedNames.addItem(candidate.getCandidate(), null);
        return candidate.getCandidate();
    }

    private NameCandidate parseCandidate(String name) {
        name = name != null ? name : StringFormatter.EMPTY;

        String baseName = "";
        String indexText = "";

        Matcher matcher = NAME_PATTERN.matcher(name);
        // An empty input does not match, because the base part needs at least one character, so
        // the base stays "".
        if (matcher.matches()) {
            baseName = matcher.group(1);
            indexText = matcher.group(2);
        }

        long index = 0;

        long[] parsed = {0};
        // parsed starts at 0, which is the index used when the name has no counter.
        LongHelper.tryParse(indexText, parsed);
        index = parsed[0];

        return new NameCandidate(baseName, index);
    }

    private static class NameCandidate {
        private final String baseName;

        private long counter;
        private String candidate;

        public NameCandidate(String baseName, long index) {
            this.baseName = baseName;
            // Counters that are not above zero start at 1, which formats with no suffix.
            counter = Casts.unboxLong(Long.valueOf(index), Casts.UINT32) > 0L ? index : 1L;
            setCandidate(format(this.baseName, counter));
        }

        public String getCandidate() {
            return candidate;
        }

        private void setCandidate(String value) {
            candidate = value;
        }

        public void increment() {
            setCandidate(format(baseName, ++counter));
        }

        private static String format(String name, long index) {
            // A counter of 1 adds no suffix, so the first copy is the bare base name and the
            // second is "base (2)".
            return name + ((index > 1) ? " (" + index + ")" : "");
        }
    }
}
