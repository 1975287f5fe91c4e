/*
 * Serves as the lazy initializer for MyMatchesFragment's typefaces: type 0 loads the bold font and
 * any other type the medium font.
 */
package app.matches

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.Fonts

class TypefaceFactory(private val owner: MyMatchesFragment, private val type: Int) :
    () -> Typeface? {
    override fun invoke(): Typeface? {
        return when (type) {
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // typeface is first read.
            0 -> ResourcesCompat.getFont(owner.requireContext(), Fonts.albert_sans_bold)
            else -> ResourcesCompat.getFont(owner.requireContext(), Fonts.albert_sans_medium)
        }
    }
}
