/*
 * Runs a single high-accuracy location fetch for an Activity. Construction builds a blocking
 * progress dialog and the fused client. If ACCESS_FINE_LOCATION is granted, it then checks
 * location settings; otherwise it requests that permission with code 175. checkSettings attaches
 * ContestRepository for success and LocationErrorListener kind 1 for failure, while
 * LocationErrorListener kind 0 sets callback and calls requestUpdates. LocationUpdateCallback
 * shares the callback, client, request and lastLocation fields, and clears the first three after
 * the first fix.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.view.ViewGroup
import android.view.Window
import app.contest.ContestRepository
import androidx.core.content.ContextCompat as ContextColors
import app.lifecycle.ColorRes
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import androidx.core.app.ActivityCompat as PermissionCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Fetches the current device location through the Google Play Services
 * Fused Location Provider, asking for the permission and the location
 * settings first.
 */
class LocationFetcher(val context: Activity,
    val listener: LocationChangeListener?) {

    /**
     * Set in init and nulled by LocationUpdateCallback after a fix. requestUpdates assumes it is
     * non-null whenever request and callback are set.
     */
    var locationClient: FusedLocationProviderClient? = null
    var locationRequest: LocationRequest? = null
    /**
     * Stays null until LocationErrorListener kind 0 assigns one, and requestUpdates returns early
     * while it is null.
     */
    var callback: LocationUpdateCallback? = null
    /**
     * Set true in init once the client exists, and requestUpdates requires it.
     */
    var ready = false
    val tag: String = LocationFetcher::class.java.simpleName
    /**
     * Null until LocationUpdateCallback stores a fix. While it is null, requestUpdates shows the
     * progress dialog.
     */
    var lastLocation: Location? = null
    val activity: Activity = context
    /**
     * The dialog cannot be cancelled and fills the window with a transparent background, so it
     * blocks interaction until LocationUpdateCallback dismisses it.
     */
    val progressDialog: Dialog?
    val stopped: Boolean

    /** Tracks whether this is the first permission request attempt. */
    var firstRequest: Boolean

    init {
        /* --- create full-screen progress dialog --- */
        val dlg = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(Layouts.dialog_location_progress)
            setCancelable(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(
                ColorDrawable(ContextColors.getColor(context, ColorRes.transparent))
            )
        }
        progressDialog = dlg
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        ready = true

        /* the string is fetched but not shown */
        context.getString(StringIds.without_location_you_cant_get_request)

        stopped = false
        firstRequest = true

        /* --- check permission --- */
        if (ContextColors.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            /* already granted -> go check settings */
            checkSettings()

        } else {

            /* permission not granted yet */
            if (firstRequest) {
                firstRequest = false
                // The user's answer arrives in the Activity's onRequestPermissionsResult with
                // request code 175, and nothing here waits for it.
                PermissionCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    175
                )
            } else {
                // Not first time → check if we should show rationale
                if (PermissionCompat.shouldShowRequestPermissionRationale(
                        context, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    PermissionCompat.requestPermissions(
                        context,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        175
                    )
                }
            }
        }

    }

    /**
     * Replaces any previous request with one for updates every 5000 ms, never faster than 2000 ms,
     * at high accuracy. It then asks the settings client whether device settings allow that
     * request. The listeners are activity-scoped, so the Task drops them when the Activity stops.
     */
    fun checkSettings() {
        locationRequest?.let {
            locationRequest = null
        }

        /* Build request */
        locationRequest = LocationRequest().apply {
            interval = (5 * 1000).toLong()
            fastestInterval = (2 * 1000).toLong()
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        /* Add request to settings & ask client */
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest!!)
            .setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(activity as Context)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(context, ContestRepository(this))
        // Kind 1 turns a ResolvableApiException into the system resolution dialog with request
        // code 173.
        task.addOnFailureListener(context, LocationErrorListener(this, 1))
    }

    /**
     * requestUpdates is static so LocationErrorListener can restart updates from a fetcher
     * reference. It returns silently unless request, callback and ready are set and fine-location
     * permission is still granted. The null looper delivers results on the calling thread's
     * Looper.
     */
    companion object {
        /** Starts location updates safely. */
        @JvmStatic
        fun requestUpdates(fetcher: LocationFetcher) {
            // ─────────── 1. REQUIRED OBJECTS READY? ───────────
            if (fetcher.locationRequest == null || fetcher.callback == null || !fetcher.ready) return

            // ─────────── 2. PERMISSION STILL GRANTED? ──────────
            if (ContextColors.checkSelfPermission(fetcher.activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) return

            // ─────────── 3. SHOW PROGRESS WHILE NO LOCATION YET ──
            fetcher.activity.getString(StringIds.fetching_location)
            val dialog = fetcher.progressDialog
            // The dialog appears only before the first fix. If show() throws, the exception is
            // printed and updates still start.
            if (dialog != null && fetcher.lastLocation == null) {
                try {
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // ─────────── 4. ASK GMS FOR LOCATION UPDATES ───────
            fetcher.locationClient!!.requestLocationUpdates(
                fetcher.locationRequest!!,
                fetcher.callback!!,
                /* looper = */ null
            )
        }
    }
}
