/*
 * Defines a visitor callback for ClassDescriptor, plus one shared implementation that does
 * nothing.
 */
package unnamed

interface ClassVisitor {

    fun visitClass(classDescriptor: ClassDescriptor)

    /**
     * 空实现的 visitor.
     */
    object EmptyClassVisitor : ClassVisitor {

        override fun visitClass(classDescriptor: ClassDescriptor) {}

    }

}
