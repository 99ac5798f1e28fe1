/*
 * Splits a uid into a user id and an app id using fixed per-user blocks of uids.
 */
package roro.stellar.server.util;

public final class UserHandleCompat {
    public static final UserHandleCompat INSTANCE = new UserHandleCompat();

    public static final int PER_USER_RANGE = 100000;

    public int getUserId(int uid) {
        // For example, uid 1010123 gives user 10 and app id 10123.
        return uid / PER_USER_RANGE;
    }

    public int getAppId(int uid) {
        return uid % PER_USER_RANGE;
    }

    private UserHandleCompat() {
    }
}
