/*
 * Describes a callable's optional extension receiver, arguments and return type; suspend and
 * inline default to false.
 */
package unnamed

interface CallableDescriptorLike : DeclarationLike {
    val extensionReceiver: ReceiverParameterLike?
    val arguments: Collection<ValueArgumentLike>
    val returnType: TypeReference?
    fun isSuspend(): Boolean = false
    fun isInline(): Boolean = false
}
