/*
 * onAttach fetches the preferences from the application's component, onCreate builds the binding,
 * onCreateView hands back its root and onViewCreated calls initViews, in that order. Subclasses
 * supply only createBinding and initViews.
 */
package app.ui.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.lifecycle.AppComponent
import app.lifecycle.AppViewModelFactory
import app.utils.AppPreferences
import components.ComponentProvider

/**
 * Base of the dashboard's tab fragments: [binding] is made in onCreate, [initViews] runs once the
 * view exists, and view models are built with their constructor arguments.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment() {
    lateinit var binding: B
    lateinit var mContext: Context
    lateinit var preferenceManager: AppPreferences

    abstract fun createBinding(): B

    abstract fun initViews(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The application context must implement ComponentProvider and its component must be an
        // AppComponent, or these casts throw ClassCastException.
        val component = (context.applicationContext as ComponentProvider).generatedComponent() as AppComponent
        preferenceManager = component.preferencesProvider.get() as AppPreferences
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is made once per fragment instance, before any container exists, so
        // createBinding inflates without a parent and a recreated view gets the same root.
        binding = createBinding()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    /**
     * Wraps the default factory in AppViewModelFactory; reading this before the fragment is
     * attached throws, since requireContext does.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(requireContext(), super.defaultViewModelProviderFactory)
}
