/*
 * Makes DexFile's static class listing answer from the compiled class files on disk when
 * Robolectric runs tests with this shadow.
 */
package com.lorvaria.cleaner

import dalvik.system.DexFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * The host's part of ARouter's start: on a device, DexFile lists the classes of the APK's dex, where ARouter finds
 * its generated route table. Robolectric has no dex, so this lists the build's class files instead.
 */
@Implements(DexFile::class)
class ShadowDexFile {
    companion object {
        @JvmStatic
        @Implementation
        fun getClassNameList(cookie: Any?): Array<String> {
            // The path is relative to the test's working directory, and the cookie is ignored. A
            // file target/classes/a/b/C.class is listed as a.b.C.
            val root = File("target/classes")
            return root.walk().filter { it.isFile && it.extension == "class" }
                .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
                .toList().toTypedArray()
        }
    }
}
