package unnamed

interface BooleanAction<T> : () -> T {

    fun isDone() : Boolean
}
