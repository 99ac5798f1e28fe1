/*
 * Wraps a Locale so that equality, hashing and toString all go through its language tag. Two
 * wrappers whose locales share a tag are therefore interchangeable as map or set keys.
 */
package roro.stellar;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleWrapper {
    public final Locale locale;

    public LocaleWrapper(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LocaleWrapper)) {
            return false;
        }
        if (this != obj) {
            // Equality compares language tags, which keeps it consistent with hashCode, since that
            // also hashes the tag.
            return Intrinsics.areEqual(this.locale.toLanguageTag(), ((LocaleWrapper) obj).locale.toLanguageTag());
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return this.locale.toLanguageTag();
    }
}
