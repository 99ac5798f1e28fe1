package roro.stellar.manager.util.update

import roro.stellar.manager.R

/**
 * Where the release description is read. Each
 * address is a setting named [key]: a system property, else the preference, else the string resource.
 */
enum class UpdateSource(val key: String, val defaultAddress: Int) {
    GITEE("update_url_mirror", R.string.update_url_mirror),
    GITHUB("update_url_main", R.string.update_url_main),
}
