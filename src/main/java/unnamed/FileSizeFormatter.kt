/*
 * Joins value and unit with no space, so 1536 gives 1.50KB.
 */
package unnamed

/** A size in bytes as one text, e.g. "1.50MB". */
object FileSizeFormatter {

    fun format(bytes: Long): String = SizeFormatter.format(bytes).let { it.first + it.second }
}
