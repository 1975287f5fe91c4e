package com.bridadex.bridadex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.utils.AppPreferences
import com.bridadex.bridadex.models.UserModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServers
import java.io.File
import java.time.Duration

/** Runs the app the way its host does: the real App, its content providers, the launcher activity. */
object Launcher {
    /** Points the app's settings (backend, socket.io, IP lookup) at the stand-ins. */
    fun pointAt(servers: StubServers) {
        System.setProperty("api.service.example", servers.backend.baseUrl())
        System.setProperty("socket.service.example", servers.socket.url())
        System.setProperty("api.ipify.org", "http://127.0.0.1:" + servers.ipLookup.port() + "/")
        System.setProperty("api6.ipify.org", "http://127.0.0.1:" + servers.ipLookup.port() + "/")
    }

    /** Posts [fields] as JSON to the backend stand-in's [path] and returns its envelope. */
    fun post(servers: StubServers, path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = Gson().toJson(mapOf(*fields)).toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(servers.backend.baseUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body.string()).asJsonObject }
    }

    /** Saves [user] as the login, as the OTP screen saves one. */
    fun saveLogin(prefs: AppPreferences, user: UserModel) {
        prefs.saveUser(user)
        prefs.prefs.edit().putString("USER_AUTH_KEY", user.sessionKey).putBoolean("IS_USER_ALREADY_LOGIN", true).apply()
    }

    /** The application Robolectric created from the manifest, with every manifest content provider created. */
    fun app(): App {
        val app = RuntimeEnvironment.getApplication() as App
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            for (authority in provider.authority.split(';')) {
                app.contentResolver.acquireContentProviderClient(authority)?.close()
            }
        }
        return app
    }

    /** Starts the activity of the launcher intent and returns it resumed, before any delayed task runs. */
    @Suppress("UNCHECKED_CAST")
    fun launch(app: App): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits [millis] of main-looper time and returns the intent the activity started then, if any. */
    fun next(activity: Activity, millis: Long): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        return shadowOf(activity).nextStartedActivity
    }

    /** Starts the activity an intent names and lets its first calls to the stand-ins answer. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The answers arrive on background threads and reach the screen through the main looper.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return activity
    }

    /** Touches [view] as a finger does: scrolled into sight, then down and up at the centre of its part on the screen. */
    fun tap(view: View) {
        val place = inSight(view)
        touch(view, place.exactCenterX(), place.exactCenterY())
    }

    /** Scrolls [view] into sight and returns its visible part on the screen. */
    fun inSight(view: View): Rect {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val place = Rect()
        check(view.isShown && view.getGlobalVisibleRect(place)) { "not on the screen: $view" }
        return place
    }

    /** A finger down and up at ([x], [y]) of [view]'s window. */
    fun touch(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Touches the shown text [text] under [root], as a user touches the words that show. */
    fun tapText(root: View, text: String) {
        val labels = mutableListOf<TextView>()
        fun find(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.toString() == text) labels.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(root)
        tap(checkNotNull(labels.firstOrNull()) { "no \"$text\" shows" })
    }

    /** The texts a user sees: shown text views, and the hint of an empty field. */
    fun visibleTexts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return into
        if (view is TextView) {
            val text = if (view is EditText && view.text.isEmpty()) view.hint else view.text
            if (!text.isNullOrBlank()) into.add(text.toString())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), into)
        return into
    }

    /** Draws the window once, as the display does each frame: a pager's scroll to a touched tab's page ends as it is drawn. */
    fun drawFrame(activity: Activity) {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Location allowed and on, the device in [state] (the geocoder shadow WalletJobsTest.PlaceGeocoder answers it). */
    fun placeIn(app: App, state: String) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putInt(app.contentResolver, "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        WalletJobsTest.PlaceGeocoder.state = state
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 26.1; longitude = 91.7; time = System.currentTimeMillis() })
    }
}
