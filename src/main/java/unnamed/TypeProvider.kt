package unnamed

interface TypeProvider {
    val type: KotlinType?

    object NoTypeProvider: TypeProvider {
        override val type: KotlinType?
            get() = null
    }
}
