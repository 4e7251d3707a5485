package unnamed

interface TypeProvider {
    val type: KotlinType2?

    object NoTypeProvider: unnamed.TypeProvider {
        override val type: KotlinType2?
            get() = null
    }
}
