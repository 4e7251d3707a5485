/*
 * Checks small library classes of the package through their public calls, under Robolectric so
 * Android types such as View, Path and Bitmap run on the JVM. Inputs are built by hand, often as
 * anonymous objects of the interfaces, and results are compared by value or, with assertSame, by
 * identity.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Path
import android.view.View
import com.airbnb.lottie.parser.moshi.JsonReader
import com.nostra13.universalimageloader.core.assist.LoadedFrom
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/** The library pieces of the unnamed package, through their public calls. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * A getter, so each use asks Robolectric for the running test's application.
     */
    private val context get() = org.robolectric.RuntimeEnvironment.getApplication()

    @Test
    fun floatParserScalesAndFloatValueNamesItsType() {
        // The parsed number is multiplied by the scale: 1.5 times 2 is exactly 3, hence the zero
        // tolerance.
        assertEquals(3f, FloatParser.INSTANCE.parse(JsonReader.of(Buffer().writeUtf8("1.5")), 2f), 0f)
        // The module's built-ins expose this one object, so getType can be checked by identity.
        val floatType = object : KotlinType {}
        val module = object : ModuleDescriptor {
            override val builtIns = object : KotlinBuiltIns { override val floatType = floatType }
        }
        assertEquals("1.5.toFloat()", FloatValue(1.5f).toString())
        assertSame(floatType, FloatValue(1.5f).getType(module))
    }

    @Test
    fun shapeGroupAddsItsPathsLastFirst() {
        val group = ShapeGroup()
        val order = mutableListOf<Int>()
        for (i in 1..2) {
            // Each content records its index when its path is read, and lineTo keeps every path
            // non-empty.
            group.addContent(object : ShapeContent(Path().apply { lineTo(i * 10f, 0f) }) {
                override fun getPath() = super.getPath().also { order += i }
            })
        }
        val out = Path()
        group.applyTo(out)
        // Added as 1 then 2, read as 2 then 1.
        assertEquals(listOf(2, 1), order)
        assertFalse(out.isEmpty)
    }

    @Test
    fun offsetEntryReadsUnsignedWordsInTheHeadersByteOrder() {
        val file = File.createTempFile("table", ".bin").apply { deleteOnExit() }
        // Eight filler bytes come first, then 01 00 00 00 and FE FF FF FF, which the expected
        // words show index 1 reads.
        file.writeBytes(byteArrayOf(9, 9, 9, 9, 9, 9, 9, 9, 1, 0, 0, 0, -2, -1, -1, -1))
        RandomAccessFile(file, "r").use { raf ->
            val reader = DataReader(raf.channel)
            val little = OffsetEntry(reader, HeaderInfo(false), 0, 1)
            assertEquals(1L, little.firstWord)
            // FE FF FF FF read little-endian is 0xFFFFFFFE, not -2, because the words come back
            // unsigned as Long.
            assertEquals(0xFFFFFFFEL, little.secondWord)
            val big = OffsetEntry(reader, HeaderInfo(true), 0, 1)
            assertEquals(0x01000000L, big.firstWord)
            assertEquals(0xFEFFFFFFL, big.secondWord)
            // Index 2 would start at byte 16, the end of the file, so reading it must fail.
            assertThrows(IOException::class.java) { OffsetEntry(reader, HeaderInfo(false), 0, 2) }
        }
    }

    @Test
    fun fadeInAnimatorRaisesAlphaToOne() {
        val view = View(context)
        val animators = FadeInAnimator(0.25f).createAnimators(view)
        assertEquals(1, animators.size)
        // Starting sets the alpha to the given 0.25, and end() jumps it to 1.
        animators[0].start()
        assertEquals(0.25f, view.alpha, 0f)
        animators[0].end()
        assertEquals(1f, view.alpha, 0f)
    }

    @Test
    fun smallPiecesDoWhatTheySay() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        var shown: Bitmap? = null
        ImageBitmapDisplayer().display(bitmap, { shown = it }, LoadedFrom.NETWORK)
        assertSame(bitmap, shown)

        val view = View(context)
        val tag = ViewTag()
        view.tag = tag
        assertSame(tag, ViewTagHelper.getViewTag(view))
        view.tag = "other"
        // A tag of another type is cast, not checked, so it throws rather than giving null.
        assertThrows(ClassCastException::class.java) { ViewTagHelper.getViewTag(view) }

        val holder = Api21PipelineHolder()
        assertSame(holder.pipeline, holder.getPipeline())
        // The steps are expected in this order: network fetch, disk cache, bitmap decode.
        assertEquals(listOf(NetworkFetcher::class.java, DiskCacheStep::class.java, BitmapDecodeStep::class.java),
            holder.getPipeline().steps.map { it.javaClass })

        val cls = object : ClassDescriptor {}
        val scope = SyntheticClassScope.EmptyClassScope
        assertTrue(scope.getConstructors(cls).isEmpty() && scope.getNestedClasses(cls).isEmpty()
            && scope.getClassifierNames(cls).isEmpty() && scope.getFunctions(object : Name {}, cls).isEmpty())
        ClassVisitor.EmptyClassVisitor.visitClass(cls)
        assertNull(TypeProvider.NoTypeProvider.type)

        // 0.3 maps to 0.3, as a linear interpolator gives.
        assertEquals(0.3f, Constants.DEFAULT_INTERPOLATOR.getInterpolation(0.3f), 0f)
        assertEquals(Constants.FLOAT_ZERO, Constants.DEFAULT_ZERO_COPY)
        assertArrayEquals(arrayOf<Int>(), Constants.EMPTY_INTEGER_ARRAY)
    }
}
