/*
 * Lets window content extend into display cutouts along the short screen edges; subclasses may
 * override the cutout mode.
 */
package app.ui.edgetoedge

import android.view.Window
import android.view.WindowManager

abstract class ShortEdgesEdgeToEdge : BaseEdgeToEdge() {
    open fun setShortEdgesCutout(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
