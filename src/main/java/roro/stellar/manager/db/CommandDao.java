/*
 * Command storage access. Each method takes a Kotlin Continuation, so it follows the suspend
 * calling convention.
 */
package roro.stellar.manager.db;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CommandDao {
    Object insertAll(List commands, Continuation continuation);

    Object getAll(Continuation continuation);

    Object deleteAll(Continuation continuation);
}
