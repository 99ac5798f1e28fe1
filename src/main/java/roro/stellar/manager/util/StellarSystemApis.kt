/*
 * Lists device users through the hidden UserManager API when the Stellar binder answers, and
 * otherwise falls back to a single "Owner" entry for the current user. It also keeps a cached copy
 * for lookups by id. The init block registers a listener with SystemServiceBinder that returns
 * each binder wrapped in StellarBinderWrapper.
 */
package roro.stellar.manager.util

import rikka.hidden.compat.UserManagerApis
import rikka.hidden.compat.util.SystemServiceBinder
import roro.stellar.Stellar
import roro.stellar.StellarBinderWrapper

object StellarSystemApis {

    init {
        SystemServiceBinder.setOnGetBinderListener {
            StellarBinderWrapper(it)
        }
    }

    private val users = mutableListOf<UserInfoCompat>()

    fun getUsers(): List<UserInfoCompat> {
        if (!Stellar.pingBinder()) return listOf(
            UserInfoCompat(UserHandleCompat.myUserId(), "Owner")
        )
        
        return try {
            UserManagerApis.getUsers(true, true, true).map {
                UserInfoCompat(it.id, it.name)
            }
        } catch (e: Throwable) {
            listOf(UserInfoCompat(UserHandleCompat.myUserId(), "Owner"))
        }
    }

    /**
     * The lock on users makes the refresh and the copy happen together. An empty cache is refilled
     * even when useCache is true, and callers get a copy, not the live list.
     */
    fun getUsers(useCache: Boolean): List<UserInfoCompat> = synchronized(users) {
        if (!useCache || users.isEmpty()) {
            users.clear()
            users.addAll(getUsers())
        }
        users.toList()
    }

    fun getUserInfo(userId: Int): UserInfoCompat {
        // An id missing from the cache yields the current user's id labelled "Unknown", not the id
        // that was asked for.
        return getUsers(true).find { it.id == userId } ?: UserInfoCompat(UserHandleCompat.myUserId(), "Unknown")
    }
}
