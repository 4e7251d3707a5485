/*
 * Computes the share of memory in use from one fresh MemoryInfo reading.
 */
package unnamed

/** The fill of the tools page's RAM card: the memory in use, in percent. */
object ChartColors {

    val palette = this

    fun primary(): Float {
        val info = StorageInfo.memoryInfo()
        // For example, total 8000 and available 2000 give 6000 * 100 / 8000 = 75.
        return (info.totalMem - info.availMem) * 100f / info.totalMem
    }
}
