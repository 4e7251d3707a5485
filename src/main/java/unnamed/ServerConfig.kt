/*
 * Reads the stored base address on every call, so a changed setting reaches the next caller.
 */
package unnamed

/**
 * Where the app's server is: a stored setting, this machine unless set.
 */
object ServerConfig {

    private const val KEY_BASE_URL = "KEY_SERVER_BASE_URL"

    @JvmStatic
    fun baseUrl(): String = SpUtils.getString(KEY_BASE_URL, "http://localhost:8080")
}
