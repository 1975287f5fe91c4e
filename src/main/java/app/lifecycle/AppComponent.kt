/*
 * Builds the application component from ten named providers. Each is a ServiceProviderFactory of
 * this component with its own index, wrapped by Dagger's DoubleCheck, so the factory runs on the
 * first get() and that result is returned from then on. preferencesProvider is not a separate
 * binding but the same provider object as preferences, so both give one instance.
 */
package app.lifecycle

import android.content.Context
import app.network2.AppModule
import dagger.internal.DoubleCheck
import javax.inject.Provider
import lifecycle.ApplicationComponent

/** Holds the application context the component's providers build from. */
class ContextModule(@JvmField val context: Context?)

/**
 * The application-wide bindings. Each provider is built by [ServiceProviderFactory] and kept as a
 * single instance once first read.
 */
class AppComponent(
    @JvmField val contextModule: ContextModule,
    @JvmField val appModule: AppModule,
) : ApplicationComponent {
    /**
     * Each factory receives this component before construction ends. DoubleCheck only calls the
     * factory on get(), so a get() made after the constructor returns finds every field set.
     */
    @JvmField val socketViewModelProvider: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 0))
    @JvmField val socketRepository: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 1))
    @JvmField val preferences: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 2))
    @JvmField val preferencesProvider: Provider<Any> = preferences
    @JvmField val socketCallback: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 3))
    @JvmField val contestViewModelProvider: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 4))
    @JvmField val contestApiHolder: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 5))
    @JvmField val apiHelper: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 6))
    @JvmField val apiHelperRequest: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 7))
    @JvmField val apiServices: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 8))
    @JvmField val retrofit: Provider<Any> = DoubleCheck.provider<ServiceProviderFactory, Any>(ServiceProviderFactory(this, 9))
}
