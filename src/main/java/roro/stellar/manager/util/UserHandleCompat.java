/*
 * Derives Android user ids from uids by integer division by 100000. The current process's user id
 * is worked out once, during class initialization, from its own uid.
 */
package roro.stellar.manager.util;

import android.system.Os;

/**
 * UserHandle 兼容类
 */
public final class UserHandleCompat {
    public static final UserHandleCompat INSTANCE = new UserHandleCompat();
    public static final int MY_USER_ID;

    public final int getUserId(int uid) {
        // Integer division drops the per-user part, for example uid 1010123 gives user 10 and uid
        // 10123 gives user 0.
        return uid / 100000;
    }

    public final int myUserId() {
        return MY_USER_ID;
    }

    static {
        // Runs after INSTANCE is assigned, because static initializers run in textual order; that
        // is why the instance call here is not made on null.
        MY_USER_ID = INSTANCE.getUserId(Os.getuid());
    }
}
