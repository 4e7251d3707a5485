/*
 * A push type appended to this prefix, such as x, names that type's show counter.
 */
package unnamed

object PushKeys {

    /** The start of the key that counts a push type's shows. */
    fun prefix(): String = "KEY_PUSH_SHOW_COUNT_"
}
