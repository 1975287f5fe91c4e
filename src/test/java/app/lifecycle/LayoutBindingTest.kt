package app.lifecycle

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bridadex.bridadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /** Every layout in Layouts inflates under the app theme. */
    @Test
    fun everyLayoutInflatesUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Bridadex)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val failures = mutableListOf<String>()
        val layouts = Layouts::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }
        for (field in layouts) {
            try {
                inflater.inflate(field.getInt(null), parent, false)
            } catch (e: Exception) {
                failures += "${field.name}: ${e.cause ?: e}"
                continue
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertEquals(80, layouts.size)
    }
}
