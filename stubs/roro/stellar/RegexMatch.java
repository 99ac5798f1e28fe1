// Invented name for kotlin.text.MatchResult (groupValues).
package roro.stellar;

import kotlin.text.MatchResult;

public final class RegexMatch {
    private final MatchResult result;

    RegexMatch(MatchResult result) {
        this.result = result;
    }

    public Object groupValues() {
        return new ListWrapper(0, result.getGroupValues());
    }
}
