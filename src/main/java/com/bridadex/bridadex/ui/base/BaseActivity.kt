/*
 * Provides a shared base for ViewBinding screens that handles session expiry, forced app updates,
 * location-gated options and user status checks. onCreate reads cached version data and builds the
 * binding through createBinding, then starts background collectors, while setContentView(View)
 * runs the subclass's setupViews. A session-expire broadcast logs the user out through logout, and
 * a force-update broadcast asks baseViewModel for a version check. showUpdateDialog stores dialog
 * and dialogBinding, which downloadAppUpdate later toggles and dismisses, and showBottomSheet
 * stores bottomSheetBinding, which checkLocationPermission and the permission results fill through
 * showErrorView. locationPermissionState carries the location flow from checkLocationPermission to
 * the request result and on to the sheet's buttons.
 */
package com.bridadex.bridadex.ui.base

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.CheckVersionUpdateModel
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.binding.BottomSheetOptionsBinding
import app.binding.UpdateAppDialogBinding
import app.utils.ToastUtils
import app.download.FileDownloader
import app.download.ResultCallback
import app.format.FormatUtils
import app.invoice.ui.InvoiceCallbacks
import app.location.LocationChangeListener
import app.location.LocationFetcher
import app.utils.GlobalIpFetcher
import app.bankdetails.handlers.PermissionBuilder
import app.ui.update.ActivityClickListener
import app.ui.update.BaseActivityCollector
import app.ui.update.OptionSelectListener
import app.ui.update.UpdateStateHandler
import app.ui.update.restrictedStateCoroutine
import app.utils.AppPreferences
import app.viewmodel.ResultViewModel
import app.viewmodel.SocketViewModel

/**
 * Subclasses must assign preferenceManager and socketViewModel before the members that read them
 * run. onCreate reads preferenceManager right after super.onCreate, so it has to be set before the
 * subclass calls super.onCreate. The LocationChangeListener side receives fixes from the
 * LocationFetcher created in checkLocationPermission.
 */
abstract class BaseActivity<MBinding : ViewBinding> : AppCompatActivity(), LocationChangeListener {
    val context: BaseActivity<MBinding> = this
    private val className: String = javaClass.simpleName
    val baseViewModel: ResultViewModel by viewModels()
    /**
     * Chosen once at construction: READ_MEDIA_IMAGES from API 33 (TIRAMISU) and
     * WRITE_EXTERNAL_STORAGE below it. downloadAppUpdate checks and requests it only below API 30.
     */
    private val storagePermission: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    private val fileDownloader = FileDownloader()
    lateinit var preferenceManager: AppPreferences
    lateinit var binding: MBinding
    lateinit var socketViewModel: SocketViewModel
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    abstract fun setupViews()
    abstract fun createBinding(): MBinding

    /**
     * Only the View overload runs setupViews, so a subclass that passes a layout id skips it.
     * setupViews runs after super.setContentView so the inflated views can already be found.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupViews()
    }

    /**
     * Requires the current content to hold a toolbar with id toolbar and a TextView with id
     * txtTitle. Passing DEFAULT_VALUE (0) keeps the theme's back indicator, and any other resId
     * replaces it. The action bar's own title is hidden, so only txtTitle shows the text.
     */
    fun setupToolbar(resId: Int, title: String) {
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        if (resId != DEFAULT_VALUE) actionBar?.setHomeAsUpIndicator(resId)
        findViewById<TextView>(R.id.txtTitle).text = title
    }

    /**
     * Leaves the text unchanged when no login user is stored. Any error, such as preferenceManager
     * not yet assigned, is swallowed.
     */
    fun setCashText(txtCashBalance: TextView) {
        try {
            val userModel = preferenceManager.getLoginUser()
            userModel?.let {
                txtCashBalance.text =
                    FormatUtils.formatAmount(context, it.totalCash, true)
            }
        } catch (ex: Exception) {
        }
    }

    // The dashboard's balance text is an optional view of its content binding.
    @JvmName("setOptionalCashText")
    fun setCashText(txtCashBalance: TextView?) {
        txtCashBalance?.let { setCashText(it) }
    }

    /**
     * Registered in onStart and unregistered in onDestroy. On a matching action it sends the
     * stored session key and a fixed app_version to baseViewModel.checkVersionUpdate.
     */
    private val appForceUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.intent.action.APP_FORCE_UPDATE") {
                intent.getStringExtra(Intent.EXTRA_TEXT)
                HashMap<String, Any?>().also {
                    it["SessionKey"] = preferenceManager.getSessionKey()
                    it["app_version"] = 8
                    baseViewModel.checkVersionUpdate(it)
                }
            }
        }
    }

    /**
     * Counts the session alerts this activity instance has shown, and nothing here resets it. The
     * alert therefore appears at most once per instance, while logout still runs on every
     * broadcast.
     */
    var sessionDialogCount = 0
    /**
     * Registered only between onResume and onPause, so only a resumed screen reacts to a
     * session-expire broadcast. Logout runs before the alert, so preferences are already cleared
     * when the message appears.
     */
    private val sessionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.intent.action.SESSION_EXPIRE") {
                val msg = intent.getStringExtra(Intent.EXTRA_TEXT)
                logout()
                if (sessionDialogCount < 1) {
                    ToastUtils.showAlert(this@BaseActivity.context,
                        msg,
                        getString(R.string.logout_title),
                        getString(R.string.ok),
                        null, false
                    ) { _, _ ->
                    }
                    sessionDialogCount++
                }
            }
        }
    }
    /**
     * Set by showUpdateDialog and stay null until it has built the dialog once. downloadAppUpdate
     * shows or hides remindLaterText and dismisses the dialog through these fields.
     */
    var dialog: Dialog? = null
    var dialogBinding: UpdateAppDialogBinding? = null
    /**
     * Parsed from the CHECK_VERSION_UPDATE preference in onCreate, and again each time
     * showUpdateDialog builds the dialog. It is null when no JSON is stored under that key.
     */
    var versionUpdate: CheckVersionUpdateModel? = null

    /**
     * Cancels every notification, then wipes every key in the preferences file, then launches
     * socketViewModel.connect in that view model's scope. socketViewModel must be assigned before
     * this is called.
     */
    fun logout() {
        cancelNotifications()
        preferenceManager.prefs.edit().clear().apply()
        socketViewModel.viewModelScope.launch {
            socketViewModel.connect()
        }
    }

    // The name the account-deletion result uses.
    fun clearUserSession() = logout()

    /**
     * Errors from the notification service are printed and ignored, so logout still goes on to
     * clear preferences.
     */
    fun cancelNotifications() {
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated force-update triggers don't
     * stack dialogs. Otherwise a new full-screen, non-cancellable dialog replaces the previous
     * reference.
     */
    fun showUpdateDialog() {
        if (dialog != null && dialog?.isShowing == true) return
        try {
            dialog = Dialog(context)
            dialogBinding = UpdateAppDialogBinding.inflate(
                layoutInflater
            )
            if (dialog != null) {
                dialog?.setContentView(dialogBinding!!.root)
            }
            dialog?.setCancelable(false)
            dialog?.show()
            val window = dialog?.window
            // -1 is MATCH_PARENT for both width and height, and the transparent window background
            // leaves only the inflated layout's own backgrounds visible.
            window?.setLayout(-1, -1)
            window?.setBackgroundDrawableResource(R.color.transparent)
            versionUpdate = Gson().fromJson(
                preferenceManager.getString("CHECK_VERSION_UPDATE"),
                CheckVersionUpdateModel::class.java
            )
            // Empty or null feature text yields an empty string instead of the text "null" that
            // toString gives for a null value.
            dialogBinding?.messageText?.text =
                Html.fromHtml(
                    versionUpdate?.androidAppFeatures.toString()
                        .takeIf { !versionUpdate?.androidAppFeatures.isNullOrEmpty() } ?: "",
                    Html.FROM_HTML_OPTION_USE_CSS_COLORS
                )
            // Remind later is hidden only when isAndroidAppUpdateMandatory equals "Yes", ignoring
            // case. Any other value, including null, shows it.
            dialogBinding?.remindLaterText?.visibility =
                if (versionUpdate?.isAndroidAppUpdateMandatory.equals("Yes", true)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // An apk link is not shown; the website address is shown in its place
            dialogBinding?.noteText?.text = getString(
                R.string.updateAvailableMessage_note,
                (Uri.Builder().scheme("https").encodedAuthority("www.appsite.example").build().toString()
                    .takeIf {
                        // Example: an androidAppUrl ending in ".apk" passes takeIf, so the fixed
                        // site address is shown. Any other URL fails takeIf, so the elvis branch
                        // shows androidAppUrl itself, which may be null.
                        versionUpdate?.androidAppUrl?.endsWith(".apk") == true
                    } ?: run {
                    versionUpdate?.androidAppUrl
                })
            )
            dialogBinding?.updateNowText?.setOnClickListener(ActivityClickListener(this, 2))

            dialogBinding?.remindLaterText?.setOnClickListener(ActivityClickListener(this, 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs all-files access from API 30 (R) and the runtime storagePermission below it. When
     * access is held and a network is up, it downloads androidAppUrl and passes the saved file to
     * FormatUtils.install. Without access it either shows a dialog leading to the all-files
     * settings screen, or requests the permission with code 111. A grant for code 111 in
     * onRequestPermissionsResult calls this method again.
     */
    fun downloadAppUpdate() {
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    this,
                    storagePermission
                ) == PackageManager.PERMISSION_GRANTED
            }
        ) {
            try {
                // isConnected stays false if the connectivity lookup throws, which leads to the
                // no-internet toast.
                var isConnected = false
                try {
                    val cm = context?.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val activeNetwork = cm?.activeNetworkInfo
                    isConnected =
                        activeNetwork != null && activeNetwork.isConnectedOrConnecting
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (isConnected) {
                    try {
                        // Remind later is hidden while the download runs. Error shows it again
                        // unless the update is mandatory, and Success with a non-empty path shows
                        // it.
                        dialogBinding?.remindLaterText?.let { it1 -> FormatUtils.gone(it1) }
                        if (versionUpdate?.androidAppUrl.isNullOrEmpty()) {
                            val message = getString(R.string.something_want_wrong)
                            if (context != null && message != null && message.trim()
                                    .isNotEmpty()
                            ) {
                                ToastUtils.showToast(context, message)
                            }
                        } else {
                            // Appending the current time in milliseconds gives each attempt a
                            // distinct file name. The observer is tied to this activity's
                            // lifecycle, so it stops receiving results once the activity is
                            // destroyed.
                            fileDownloader.downloadFile(
                                versionUpdate?.androidAppUrl.toString(),
                                getString(R.string.app_name) + "_" + System.currentTimeMillis()
                            ).observe(this, Observer {
                                when (it) {
                                    is ResultCallback.Loading -> {

                                    }

                                    is ResultCallback.Error -> {
                                        if (!versionUpdate?.isAndroidAppUpdateMandatory.equals("Yes", true)) {
                                            dialogBinding?.remindLaterText?.let { it1 -> FormatUtils.visible(it1) }
                                        }
                                        ToastUtils.showToast(context, it.msg!!)
                                    }

                                    is ResultCallback.Success -> {
                                        // An empty path is ignored, so the dialog stays as it is
                                        // with remind later still hidden.
                                        if (!TextUtils.isEmpty(it.data)) {
                                            dialogBinding?.remindLaterText?.let { it1 ->
                                                FormatUtils.visible(
                                                    it1
                                                )
                                            }
                                            val install =
                                                FormatUtils.install(context, it.data ?: "")
                                            // A true result from FormatUtils.install closes the
                                            // dialog. A false result keeps the dialog open and
                                            // shows a download-failed toast.
                                            if (install) {
                                                dialog?.dismiss()
                                            } else {
                                                ToastUtils.showToast(
                                                    context,
                                                    context.getString(R.string.error_download_fail)
                                                )
                                            }

                                        }
                                    }
                                }

                            })
                        }
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    try {
                        val msg = getString(R.string.error_no_internet)
                        if (context != null && msg != null && msg.trim().isNotEmpty()) {
                            ToastUtils.showToast(context, msg)
                        }
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    try {
                        // Leads to this app's all-files access settings page. Nothing here re-runs
                        // the download when the user returns, so it has to be triggered again.
                        val alertDialogBuilder =
                            AlertDialog.Builder(context, R.style.DatePickerTheme)
                        alertDialogBuilder
                            .setMessage(getString(R.string.msg_storage_file_access_permission))
                            .setCancelable(false)
                            .setPositiveButton(
                                getString(R.string.ok),
                                DialogInterface.OnClickListener { dialog, id ->
                                    try {
                                        val intent = Intent(
                                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                                        )
                                        val uri = Uri.fromParts(
                                            "package",
                                            packageName,
                                            null
                                        )
                                        intent.data = uri
                                        startActivity(intent)
                                    } catch (ex: Exception) {
                                    }
                                })
                        val alert: AlertDialog = alertDialogBuilder.create()
                        alert.setTitle(getString(R.string.permission_request))
                        alert.show()
                    } catch (ex: Exception) {
                    }
                } else {
                    downloadAppUpdate()
                }
            } else {
                // Request code 111 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, arrayOf(storagePermission), 111)
            }
        }
    }

    /**
     * Assigned by showBottomSheet. showErrorView writes into bottomSheetBinding, so error content
     * can only appear once a sheet has been built.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var bottomSheetBinding: BottomSheetOptionsBinding? = null
    /**
     * Builds and shows a new sheet on each call, replacing the previous references.
     * checkLocationPermission runs after the binding is assigned because it may call
     * showErrorView, which does nothing while bottomSheetBinding is null. The primary and
     * secondary buttons pass 1 and 2 to callback through OptionSelectListener. An exception leaves
     * the sheet in whatever state it had reached.
     */
    fun showBottomSheet(context: Context, callback: Function1<Int, Unit>) {
        try {
            bottomSheetBinding = BottomSheetOptionsBinding.inflate(layoutInflater)
            bottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            bottomSheetDialog?.setContentView(bottomSheetBinding!!.root)
            bottomSheetDialog?.show()
            checkLocationPermission()
            bottomSheetBinding?.btnPrimaryOption?.setOnClickListener(OptionSelectListener(this, {
                callback(1)
            }, 0))
            bottomSheetBinding?.btnSecondaryOption?.setOnClickListener(OptionSelectListener(this, {
                callback(2)
            }, 1))
            bottomSheetBinding?.btnLocationSettings?.setOnClickListener {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                bottomSheetDialog?.dismiss()
            }
            // After the shared listener runs, state 2 (permission held but location off) opens
            // location settings and closes the sheet. Any other state stays on the sheet.
            bottomSheetBinding?.btnAllowLocation?.setOnClickListener {
                ActivityClickListener(this, 1).onClick(it)
                if (locationPermissionState == 2) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    bottomSheetDialog?.dismiss()
                }
            }
        } catch (exp: Exception) {

        }

    }

    /**
     * Does nothing when no bottom sheet has been built. Otherwise it reveals layoutError and
     * relabels btnAllowLocation as the error's action button.
     */
    fun showErrorView(title: String, drawable: Int, message: String, button: String) {
        try {
            bottomSheetBinding?.let {
                it.layoutError.visibility = View.VISIBLE
                it.tvErrorTitle.text = title
                it.tvErrorMessage.text = message
                it.btnAllowLocation.text = button
                it.ivError.setImageResource(drawable)
                it.tvImportant.text = getString(R.string.important)
            }
        } catch (ex: Exception) {

        }
    }

    var timestamp: Long = 0L
    /**
     * Created in checkLocationPermission once permission is held, and cleared at the end of each
     * onLocationChanged.
     */
    private var locationHelper: LocationFetcher? = null
    private var currentLatLng: LatLng? = null
    /**
     * Sets locationPermissionState and the sheet's error content. With permission, a location mode
     * other than 0 (off) returns with nothing shown, while mode off sets state 2 and shows the
     * enable-GPS error. A setting that can't be read is treated the same as off. Without
     * permission, state -1 shows the permission error and any other state requests
     * ACCESS_FINE_LOCATION with code 2.
     */
    fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this@BaseActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The fetcher is created before the location-mode check, so it exists even when
            // location is off.
            locationHelper = LocationFetcher(this, this@BaseActivity)
            try {
                if (Settings.Secure.getInt(
                        context.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    ) != 0
                ) {
                    return
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            locationPermissionState = 2
            showErrorView(
                getString(R.string.enable_gps),
                R.drawable.error_location_permission,
                getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                getString(R.string.allow_location_to_proceed)
            )
        } else {
            // Example: a first call without permission finds -1 and shows the error view with no
            // system prompt. After a denial has set state 1, the next call shows the system
            // request.
            if (locationPermissionState == -1) {
                showErrorView(
                    getString(R.string.location_permission),
                    R.drawable.error_location_permission,
                    getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                    getString(R.string.allow_location_to_proceed)
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    2
                )
            }
        }
    }

    /**
     * -1 before any result, 1 after a denied request, and 2 when permission is held but location
     * is off. Nothing here sets it back to -1.
     */
    var locationPermissionState = -1
    /**
     * Pads the view's bottom by the larger of the navigation bar and keyboard insets, since
     * getInsets merges both types side by side. Example: a 48px nav bar with the keyboard closed
     * gives 48, and an 800px keyboard open gives 800. The insets are returned unconsumed so child
     * views still receive them, and a null view does nothing.
     */
    fun applyWindowInsetsListener(view: View?) {
        view?.let {
            try {
                ViewCompat.setOnApplyWindowInsetsListener(it) { v: View?, insets: WindowInsetsCompat ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val bars = insets.getInsets(
                            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime()
                        )
                        v?.updatePadding(bottom = bars.bottom)
                    }
                    insets
                }
            } catch (ex: Exception) {

            }
        }
    }

    /**
     * Reverse-geocodes the fix to a state name (the first address's adminArea) and sends
     * SessionKey and StateName to baseViewModel.loadSummary. An IOException or an empty result
     * sends an empty StateName. locationHelper is cleared afterwards, even when the location is
     * null and otherwise ignored.
     */
    override fun onLocationChanged(location: Location?) {
        location?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            currentLatLng = latLng
            val geocoder = Geocoder(context, Locale.getDefault())
            stateName = try {
                val addresses = geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude, 1
                )
                if (addresses != null && addresses.size > 0) addresses[0].adminArea else null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            currentLatLng?.let { current ->
                val countryGeocoder = Geocoder(context, Locale.getDefault())
                try {
                    val addresses = countryGeocoder.getFromLocation(
                        current.latitude,
                        current.longitude, 1
                    )
                    if (addresses != null && addresses.size > 0) {
                        addresses[0].countryName
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            HashMap<String, Any?>().also { params ->
                params["SessionKey"] = preferenceManager.getSessionKey().orEmpty()
                params["StateName"] = stateName.orEmpty()
                baseViewModel.loadSummary(params)
            }
        }
        locationHelper = null
    }

    /**
     * Starts empty and becomes null when geocoding fails; orEmpty turns both cases into an empty
     * StateName.
     */
    var stateName: String? = ""

    /**
     * The cached version JSON is read right after super.onCreate, so preferenceManager must
     * already be assigned. binding is built here, but nothing here calls setContentView with it.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        versionUpdate = Gson().fromJson(
            preferenceManager.getString("CHECK_VERSION_UPDATE"),
            CheckVersionUpdateModel::class.java
        )
        binding = createBinding()
        try {
            val ipFetcher = GlobalIpFetcher(UpdateStateHandler(this, 0))
            // Launched in GlobalScope on the IO dispatcher, so the IP lookup is not cancelled when
            // this activity is destroyed.
            GlobalScope.launch(Dispatchers.IO) {
                ipFetcher.getIp()
            }
        } catch (ex: Exception) {
        }
        // Each collector gets its own inflated progress view and runs in lifecycleScope, so both
        // stop when the activity is destroyed. Setup failures are swallowed so the screen still
        // opens.
        try {
            val catBinding = InvoiceCallbacks.bind(
                layoutInflater.inflate(
                    R.layout.progress_view_layout, null, false
                )
            )
            lifecycleScope.launch {
                BaseActivityCollector(this@BaseActivity, catBinding).run()
            }
        } catch (e: Exception) {
        }

        try {
            val cContext = InvoiceCallbacks.bind(
                this.layoutInflater.inflate(
                    R.layout.progress_view_layout, null, false
                )
            )
            lifecycleScope.launch {
                restrictedStateCoroutine(
                    this@BaseActivity, cContext
                )
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Pairs with the registration in onStart. Unregistering a receiver that isn't registered
     * throws IllegalArgumentException, which the empty catch absorbs.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(appForceUpdateReceiver)
        } catch (exp: Exception) {
        }
    }

    /**
     * The keyboard is hidden before going back, so it doesn't stay open over the previous screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                imm.hideSoftInputFromWindow(context.window.currentFocus?.windowToken, 0)
            } catch (exp: Exception) {
            }
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * PermissionBuilder.handleResult sees every result first. The when then handles code 2
     * (location) and 111 (storage) and ignores any other code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionBuilder.handleResult(grantResults, requestCode)
        when (requestCode) {
            2 -> {
                val helper = locationHelper
                if (helper != null && requestCode == 175 && grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    LocationFetcher.requestUpdates(helper)
                }
                // On a grant, checkLocationPermission creates the fetcher, and if location is off,
                // state 2 and the enable-GPS error follow. On a denial, state 1 makes the next
                // checkLocationPermission call request again, and the confirmation offers the
                // app's settings page.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationPermission()
                    try {
                        if (Settings.Secure.getInt(
                                context.contentResolver,
                                Settings.Secure.LOCATION_MODE
                            ) != 0
                        ) {
                            return
                        }
                    } catch (e: Settings.SettingNotFoundException) {
                        e.printStackTrace()
                    }
                    locationPermissionState = 2
                    showErrorView(
                        getString(R.string.enable_gps),
                        R.drawable.error_location_permission,
                        getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                        getString(R.string.allow_location_to_proceed)
                    )
                } else {
                    locationPermissionState = 1
                    showErrorView(
                        getString(R.string.location_permission),
                        R.drawable.error_location_permission,
                        getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                        getString(R.string.allow_location_to_proceed)
                    )
                    ToastUtils.showConfirmation(
                        context,
                        getString(R.string.permissions_location_required),
                        getString(R.string.go_to_settings),
                        getString(R.string.cancel)
                    ) { _, _ ->
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    }
                }
            }

            111 -> {
                // A grant retries the download. A denial joins the three storage messages and
                // offers the app's settings page.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadAppUpdate()
                } else {
                    ToastUtils.showConfirmation(
                        context,
                        getString(R.string.msgStorageOffPermissionError) +
                                getString(R.string.msgPathPermission) +
                                getString(R.string.msgEnableStorage),
                        getString(R.string.go_to_settings),
                        getString(R.string.cancel)
                    ) { _, _ ->
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. The registration pairs with the
     * unregister in onPause.
     */
    override fun onResume() {
        super.onResume()
        ContextCompat.registerReceiver(
            context,
            sessionReceiver,
            IntentFilter("android.intent.action.SESSION_EXPIRE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(sessionReceiver)
        } catch (exp: Exception) {
        }
    }

    /**
     * Pairs with onDestroy rather than onStop, so the receiver keeps listening while the activity
     * is stopped.
     */
    override fun onStart() {
        super.onStart()
        ContextCompat.registerReceiver(
            context,
            appForceUpdateReceiver,
            IntentFilter("android.intent.action.APP_FORCE_UPDATE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }

    /**
     * True when aadharStatus is "Not Submitted" or "Rejected", ignoring case. No stored user, or
     * any error, gives false.
     */
    fun isAadharActionRequired(): Boolean {
        try {
            val userData = preferenceManager.getLoginUser()
            userData?.let {
                return it.aadharStatus
                    .equals("Not Submitted", true) || it.aadharStatus
                    .equals("Rejected", true)
            }
            return false
        } catch (ex: Exception) {

        }
        return false
    }

    /**
     * Case-insensitive match on "Pending". No stored user, or any error, gives false.
     */
    fun isAadharPending(): Boolean {
        try {
            val userData = preferenceManager.getLoginUser()
            userData?.let {
                return it.aadharStatus.equals("Pending", true)
            }
            return false
        } catch (ex: Exception) {

        }
        return false
    }

    /**
     * True when panStatus is "Not Submitted" or "Rejected", ignoring case. No stored user, or any
     * error, gives false.
     */
    fun isPanActionRequired(): Boolean {
        try {
            val userData = preferenceManager.getLoginUser()
            userData?.let {
                return it.panStatus
                    .equals("Not Submitted", true) || it.panStatus
                    .equals("Rejected", true)
            }
            return false
        } catch (ex: Exception) {

        }
        return false
    }

    /**
     * panStatus may hold several comma-separated values, and every one must equal "Verified",
     * ignoring case. Example: "Verified,verified" gives true and "Verified,Pending" gives false. A
     * null status becomes "", which splits into one empty part and gives false.
     */
    fun isPanVerified(): Boolean {
        try {
            val userData = preferenceManager.getLoginUser()
            userData?.let { data ->
                return data.panStatus.orEmpty().split(",").all {
                    it.equals("Verified", true)
                }
            }
            return false
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * true makes the status bar icons dark, for light backgrounds. Nothing happens if the window
     * has no insets controller.
     */
    fun setLightStatusBar(lightStatusBar: Boolean) {
        ViewCompat.getWindowInsetsController(window.decorView)?.let {
            it.isAppearanceLightStatusBars = lightStatusBar
        }
    }

    companion object {
        /**
         * Passed to setupToolbar to keep the default back indicator.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Trimming with it <= ' ' strips spaces and control characters, so text made only of
         * spaces or tabs counts as blank.
         */
        fun isBlank(editText: EditText): Boolean {
            val text = editText.text.toString().trim { it <= ' ' }
            return TextUtils.isEmpty(text)
        }

        /**
         * Returns true when the field is blank, after focusing it and setting error. Example: "  "
         * gives true and shows the error, while "a" gives false and leaves any existing error in
         * place.
         */
        fun EditText.validateNotBlank(error: String?): Boolean {
            val stringText = this.text.toString().trim { it <= ' ' }
            return if (TextUtils.isEmpty(stringText)) {
                this.requestFocus()
                this.error = error
                true
            } else {
                false
            }
        }

    }
}

/** The screen's binding, under the getter name the dispatchers call. */
fun <B : ViewBinding> BaseActivity<B>.getBinding(): B = binding
