package com.aspose.note.internal.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression (the ported runtime's Regex over java.util.regex).
 */
public class Regex {
    private final Pattern pattern;

    public Regex(String pattern) {
        // Compiled once. An invalid pattern throws PatternSyntaxException here.
        this.pattern = Pattern.compile(pattern);
    }

    /** Replaces every match; "$1" in the replacement refers to a group. */
    public String replace(String input, String replacement) {
        // '$' and '\' in the replacement are special, so a literal one must be escaped.
        return pattern.matcher(input).replaceAll(replacement);
    }

    public boolean isMatch(String input) {
        // Uses find, not matches: true when any part matches, e.g. "b" in "abc".
        return pattern.matcher(input).find();
    }

    public Matcher match(String input) {
        return pattern.matcher(input);
    }
}
