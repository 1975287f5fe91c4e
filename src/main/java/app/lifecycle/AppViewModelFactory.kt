package app.lifecycle

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import components.ComponentProvider

/**
 * Builds the app's view models with their constructor arguments from the application component.
 * A view model with no binding is left to [delegate].
 */
class AppViewModelFactory(
    private val context: Context,
    private val delegate: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val component = (context.applicationContext as ComponentProvider).generatedComponent() as AppComponent
        val provider = ProviderModule(component).viewModelProviders[modelClass]
            ?: return delegate.create(modelClass, extras)
        return modelClass.cast(provider.get())!!
    }
}
