/*
 * Pads a view on the left, top and right by the system bar insets, and at the bottom by the
 * keyboard inset while the keyboard is shown, otherwise by the navigation bar inset.
 */
package app.ui.update

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class CursorMapper(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars: Insets = insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
        val imeBars: Insets = insets
            .getInsets(WindowInsetsCompat.Type.ime())

        val bottomEdge = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            imeBars.bottom // IME visible → keep the space above keyboard
        } else {
            systemBars.bottom // IME hidden → keep space above nav bar
        }

        // Padding is replaced on each call, not added, so a keyboard inset of 300 falls back to a
        // bar inset of 48 once the keyboard hides.
        view.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            bottomEdge
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
