/*
 * Overrides the inherited short-edges setting so window content lays out into the display cutout
 * on every edge.
 */
package app.ui.edgetoedge

import android.view.Window
import android.view.WindowManager

class AlwaysCutoutEdgeToEdge : TransparentEdgeToEdge() {
    override fun setShortEdgesCutout(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
