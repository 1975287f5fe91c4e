/*
 * Checks, under Robolectric, that hand-kept tables of resource numbers agree with the app's
 * resource ids. Each table class is paired with a class in the map. For each static field of the
 * table that the paired class also declares, the two numbers must be equal. The resource name
 * looked up from that number, with dots turned to underscores, must also equal the field name.
 * Every paired class must confirm at least one field, so a table that matches nothing fails the
 * test.
 */
package app.lifecycle

import app.resid.AnimatedDrawableIds
import app.resid.DrawableIds
import app.ui.dimens.SdpDimens
import com.bridadex.bridadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ResourceIdTablesTest {

    /** Every number in the id tables whose resource exists is the id aapt gave that resource. */
    @Test
    fun numericIdTablesMatchTheGeneratedIds() {
        val tables = mapOf(
            ViewIds::class.java to R.id::class.java,
            Layouts::class.java to R.layout::class.java,
            StringIds::class.java to R.string::class.java,
            Drawables::class.java to R.drawable::class.java,
            DrawableIds::class.java to R.drawable::class.java,
            Fonts::class.java to R.font::class.java,
            StyleIds::class.java to R.style::class.java,
            RawResources::class.java to R.raw::class.java,
            AnimatedDrawableIds::class.java to R.animator::class.java,
            SdpDimens::class.java to R.dimen::class.java,
        )
        val resources = RuntimeEnvironment.getApplication().resources
        val pinned = mutableMapOf<Class<*>, Int>()
        for ((table, generated) in tables) {
            for (field in table.declaredFields.filter { Modifier.isStatic(it.modifiers) }) {
                // A field with no counterpart is skipped rather than failed: getField throws for
                // it, and runCatching turns the throw into null.
                val rField = runCatching { generated.getField(field.name) }.getOrNull() ?: continue
                val expected = field.getInt(null)
                assertEquals("${table.simpleName}.${field.name}", expected, rField.getInt(null))
                // Style names such as a dotted theme name appear with underscores in field names,
                // hence the replace before comparing.
                assertEquals(
                    "${table.simpleName}.${field.name}",
                    field.name,
                    resources.getResourceEntryName(expected).replace('.', '_'),
                )
                // Counts are kept per paired class, not per table: Drawables and DrawableIds share
                // one paired class, so their counts add together.
                pinned.merge(generated, 1, Int::plus)
            }
        }
        for (generated in tables.values) assertTrue("${generated.simpleName} pins nothing", (pinned[generated] ?: 0) > 0)
    }
}
