package socketio

import android.app.Application
import app.lifecycle.AppComponent
import app.lifecycle.ContextModule
import app.network2.AppModule
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Builds the application component the first time Hilt_App's component manager is asked for it. */
class ServiceProvider(private val application: Application) : ComponentSupplier {
    override fun get(): Any = AppComponent(ContextModule(application), AppModule())
}
