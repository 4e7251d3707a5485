/*
 * Describes a value parameter: its optional name, its type, and whether it has a default value.
 */
package unnamed

interface ValueParameterLike : ParameterOwnerLike {
    val name: Name?
    val type: TypeLike
    fun hasDefaultValue(): Boolean
}
