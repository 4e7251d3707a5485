/*
 * Declares bare marker interfaces for descriptor types, and only three of them carry members. A
 * module exposes its built-ins, the built-ins expose a float type, and a constant pairs a fixed
 * value with a type it resolves per module.
 */
package unnamed

// The descriptor types that the library interfaces of this package name. Nothing here needs
// more of them than the type.

interface ModuleSettingsHolder

interface KotlinType

interface Name

interface TypeLike

interface TypeReference

interface ParameterOwnerLike

interface DeclarationLike

interface ReceiverParameterLike

interface ValueArgumentLike

interface DeclarationDescriptor

interface Annotated

interface CopyableDescriptor<T>

interface ReceiverParameterDescriptor

interface TypeParameterDescriptor

interface ClassDescriptor

interface ClassConstructorDescriptor

interface NestedClassDescriptor

interface KotlinBuiltIns {
    val floatType: KotlinType
}

interface ModuleDescriptor {
    val builtIns: KotlinBuiltIns
}

/** A constant of a declaration, with its type in a module. */
abstract class ConstantValue<T>(val value: T) {
    /**
     * Each subclass resolves its type against the module it is given; value is fixed at
     * construction.
     */
    abstract fun getType(module: ModuleDescriptor): KotlinType
}
