/*
 * Prefixes a path with the stored base and adds no separator between them.
 */
package unnamed

object UrlBuilder {

    fun build(path: String): String = ServerConfig.baseUrl() + path
}
