// Invented name for kotlin.jvm.internal.Reflection (getOrCreateKotlinClass).
package roro.stellar;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassReferences {
    public static KClass get(Class cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
