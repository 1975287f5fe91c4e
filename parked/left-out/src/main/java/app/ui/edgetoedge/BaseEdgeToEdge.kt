/*
 * Styles a window for edge-to-edge drawing. Content is first allowed to draw behind the system
 * bars. Each bar then takes the dark or light scrim of its own SystemBarStyle, according to its
 * dark flag. Finally an insets controller is chosen by SDK level and light bar appearance is set
 * as the inverse of each dark flag. Subclasses may override the whole step.
 */
package app.ui.edgetoedge

import android.os.Build
import android.view.View
import android.view.Window
import app.binding.KeyboardController
import app.compat.InsetsController
import app.compat.WindowUtils
import app.insets.Api30InsetsController
import app.insets.Api35InsetsController
import app.insets.LegacyInsetsController

abstract class BaseEdgeToEdge {
    open fun applySystemBarStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        WindowUtils.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = when {
            statusBarIsDark -> statusBarStyle.darkScrim
            else -> statusBarStyle.lightScrim
        }
        window.navigationBarColor = when {
            navigationBarIsDark -> navigationBarStyle.darkScrim
            else -> navigationBarStyle.lightScrim
        }

        val keyboardController = KeyboardController(view)
        val sdkInt = Build.VERSION.SDK_INT
        // SDK 35 and above uses Api35InsetsController, 30 to 34 Api30InsetsController, anything
        // lower the legacy one; e.g. SDK 33 gets Api30InsetsController.
        val insetsController: InsetsController = when {
            sdkInt >= 35 -> Api35InsetsController(window, keyboardController)
            sdkInt >= 30 -> Api30InsetsController(window, keyboardController)
            else -> LegacyInsetsController(window, keyboardController)
        }
        // Light bar appearance is requested only for a bar that is not dark.
        insetsController.setLightStatusBars(!statusBarIsDark)
        insetsController.setLightNavigationBars(!navigationBarIsDark)
    }
}
