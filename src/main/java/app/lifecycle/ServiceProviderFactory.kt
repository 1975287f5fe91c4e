/*
 * Serves as a single provider for many of the component's bindings, choosing the branch by
 * providerId. Each branch gets its dependencies through the component's other providers, casting
 * the untyped results to the expected classes. Branches that need an Android context throw
 * NullPointerException when the context module has none, before any object is built.
 */
package app.lifecycle

import app.contest2.ApiRepository
import app.contest2.SocketManager
import app.network.ApiHelper
import app.network.AppConfig
import app.utils.AppPreferences
import app.viewmodel.ContestViewModel
import app.viewmodel.SocketViewModel
import com.google.gson.GsonBuilder
import com.bridadex.bridadex.data.remote.ApiServices
import com.bridadex.bridadex.di.BaseResponseTypeAdapterFactory
import io.socket.client.IO
import io.socket.client.Socket
import dagger.internal.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Creates the component's bindings; [providerId] selects which one. */
class ServiceProviderFactory(
    val component: AppComponent,
    val providerId: Int
) : Provider<Any> {
    override fun get(): Any = when (providerId) {
        0 -> with(component) { SocketViewModel(
            socketRepository.get() as SocketManager) }
        1 -> with(component) {
            val preferenceManager = preferences.get() as AppPreferences
            val context = contextModule.context
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // The socket is set after construction, so the SocketManager constructor cannot use
            // it; it comes from socketCallback.
            SocketManager(preferenceManager, context).also {
                it.socket = socketCallback.get() as Socket } }
        2 -> with(component) {
            val context = contextModule.context
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            AppPreferences(context) }
        3 -> with(component) {
            val prefs = (preferences.get() as AppPreferences).prefs
            val socket: Socket
            // Only a logged-in user gets websocket-only transport, a userId query and Accept and
            // Authorization headers; otherwise the socket is created with null options. The choice
            // follows the preferences as they are when this branch runs.
            if (prefs.getBoolean("IS_USER_ALREADY_LOGIN", false)) {
                val options = IO.Options()
                options.transports = arrayOf("websocket")
                // When no user id is stored, the query becomes "userId=" followed by the default
                // value.
                options.query = "userId=" + prefs.getString("APPUSERID", "")
                options.extraHeaders = mapOf(
                    "Accept" to listOf("application/json"),
                    "Authorization" to listOf(prefs.getString("USER_AUTH_KEY", "").toString()),
                )
                socket = IO.socket(AppConfig.address("https", "socket.service.example"), options)
            } else {
                socket = IO.socket(AppConfig.address("https", "socket.service.example"), null)
            }
            socket }
        4 -> with(component) { ContestViewModel(
            contestApiHolder.get() as ApiRepository,
            socketRepository.get() as SocketManager,
            preferences.get() as AppPreferences) }
        5 -> with(component) { ApiRepository(apiHelper.get() as ApiHelper) }
        // The instance from apiHelperRequest is returned as it is, only cast, so this binding
        // aliases that provider.
        6 -> with(component) { apiHelperRequest.get() as ApiHelper }
        7 -> with(component) {
            val services = apiServices.get() as ApiServices
            val context = contextModule.context
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            ApiHelper(services, context).also {
                // mPreferenceManager is assigned after construction, so the ApiHelper constructor
                // cannot use it.
                it.mPreferenceManager = preferences.get() as AppPreferences } }
        // Retrofit generates the ApiServices implementation from the interface at runtime.
        8 -> with(component) { (retrofit.get() as Retrofit).create(ApiServices::class.java) }
        9 -> with(component) {
            val context = contextModule.context
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // Response bodies are parsed by this Gson, so types that
            // BaseResponseTypeAdapterFactory handles go through its adapters.
            val gson = GsonBuilder().registerTypeAdapterFactory(BaseResponseTypeAdapterFactory()).create()
            // The context is assigned to appModule before httpClient.value is read on the next
            // line, so it is already in place when the client is first accessed.
            appModule.context = context
            Retrofit.Builder().client(appModule.httpClient.value)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(AppConfig.address("https", "api.service.example")).build() }
        else -> throw AssertionError(providerId)
    }
}
