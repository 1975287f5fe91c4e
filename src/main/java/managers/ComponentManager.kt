/*
 * Builds, on first request and at most once per manager, an activity component over the
 * application's AppComponent and a SavedStateHandleHolder from the activity's default creation
 * extras. The casts require the application to be a ComponentProvider and the activity a
 * ComponentActivity.
 */
package managers

import android.app.Activity
import androidx.activity.ComponentActivity
import app.lifecycle.ActivityComponent
import app.lifecycle.AppComponent
import components.ComponentProvider
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** Creates an activity's component from the application's component. */
class ComponentManager(private val activity: Activity) : ComponentProvider {
    private val component by lazy {
        ActivityComponent((activity.application as ComponentProvider).generatedComponent() as AppComponent)
    }

    private val holder by lazy {
        SavedStateHandleHolder((activity as ComponentActivity).defaultViewModelCreationExtras)
    }

    override fun generatedComponent(): Any = component

    fun getSavedStateHandleHolder(): SavedStateHandleHolder = holder
}
