// Invented name for kotlin.text.Regex (match = matchEntire).
package roro.stellar;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class TextRegex {
    private final Regex regex;

    public TextRegex(String pattern) {
        regex = new Regex(pattern);
    }

    public static RegexMatch match(TextRegex regex, CharSequence input) {
        MatchResult result = regex.regex.matchEntire(input);
        return result == null ? null : new RegexMatch(result);
    }
}
