/*
 * Returns one of the activity's view model inputs, looked up on every call and chosen by source.
 * 0, 3 and 6 give the creation extras, 1, 4 and 7 the provider factory, and 2, 5 and 8 the view
 * model store. Any other value falls back to the creation extras.
 */
package app.ui.update

import androidx.activity.ComponentActivity

class ViewModelSource(
    private val activity: ComponentActivity,
    private val source: Int,
) : () -> Any {
    override fun invoke(): Any = when (source) {
        0 -> activity.defaultViewModelCreationExtras
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        3 -> activity.defaultViewModelCreationExtras
        4 -> activity.defaultViewModelProviderFactory
        5 -> activity.viewModelStore
        6 -> activity.defaultViewModelCreationExtras
        7 -> activity.defaultViewModelProviderFactory
        8 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
