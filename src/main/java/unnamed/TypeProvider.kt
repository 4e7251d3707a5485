package unnamed

interface TypeProvider {
    val type: KotlinType?

    object NoTypeProvider: unnamed.TypeProvider {
        override val type: KotlinType?
            get() = null
    }
}
