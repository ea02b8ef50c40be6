package features

import java.util.regex.Pattern

/**
 * Shared compiled regex, so callers avoid recompiling it per use.
 */
object PlaceholderPattern {
    /** Matches numbered placeholders such as "{0}". */
    val pattern: Pattern = Pattern.compile("\\{\\d+\\}")
}
