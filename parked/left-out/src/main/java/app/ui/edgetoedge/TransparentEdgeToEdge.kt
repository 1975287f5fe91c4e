/*
 * Edge-to-edge styling that makes both system bars fully transparent instead of applying the
 * scrims. Contrast enforcement is turned off for the status bar and kept on for the navigation
 * bar. The insets controller is chosen by SDK level, as in the base class, and light bar
 * appearance follows the inverse of each dark flag. It inherits the short-edges cutout mode.
 */
package app.ui.edgetoedge

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import app.binding.KeyboardController
import app.compat.InsetsController
import app.compat.WindowUtils
import app.insets.Api30InsetsController
import app.insets.Api35InsetsController
import app.insets.LegacyInsetsController

open class TransparentEdgeToEdge : ShortEdgesEdgeToEdge() {
    override fun applySystemBarStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        WindowUtils.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // With enforcement kept only for navigation, the system may still draw a contrast scrim
        // behind the navigation bar while the status bar stays clear.
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = true

        val keyboardController = KeyboardController(view)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController: InsetsController = when {
            sdkInt >= 35 -> Api35InsetsController(window, keyboardController)
            sdkInt >= 30 -> Api30InsetsController(window, keyboardController)
            else -> LegacyInsetsController(window, keyboardController)
        }
        insetsController.setLightStatusBars(!statusBarIsDark)
        insetsController.setLightNavigationBars(!navigationBarIsDark)
    }
}
