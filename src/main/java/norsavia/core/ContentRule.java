package norsavia.core;

import java.util.regex.Pattern;

/** A content rule of the bases. */
public final class ContentRule {
    public Pattern pattern;
}
