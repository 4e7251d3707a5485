/*
 * Reports data-partition sizes through StatFs on the app's files directory. Memory sizes come
 * through ActivityManager, which fills a new MemoryInfo on each call.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.StatFs
import com.blankj.utilcode.util.Utils

/** Sizes in bytes: the data partition and the memory. */
object StorageInfo {

    fun totalStorage(context: Context?): Long = StatFs(dataDir(context)).totalBytes

    /**
     * Available bytes are those an app may use, which can be fewer than the partition's free
     * bytes.
     */
    fun freeStorage(context: Context?): Long = StatFs(dataDir(context)).availableBytes

    fun totalMemory(): Long = memoryInfo().totalMem

    fun memoryInfo(): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        val manager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getMemoryInfo(info)
        return info
    }

    /**
     * A null context falls back to the app.
     */
    private fun dataDir(context: Context?): String = (context ?: Utils.getApp()).filesDir.absolutePath
}
