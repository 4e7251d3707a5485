/*
 * Looks up constructors, nested classes, classifier names and functions of a given name for a
 * class descriptor, each returned as a collection. EmptyClassScope implements it for classes that
 * contribute nothing.
 */
package unnamed

interface SyntheticClassScope {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<NestedClassDescriptor>

    fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name>

    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>

    /**
     * Every lookup returns an empty list, so callers can iterate the results without null checks.
     */
    object EmptyClassScope : SyntheticClassScope {
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> {
            return emptyList()
        }

        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<NestedClassDescriptor> {
            return emptyList()
        }

        override fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> {
            return emptyList()
        }
    }
}
