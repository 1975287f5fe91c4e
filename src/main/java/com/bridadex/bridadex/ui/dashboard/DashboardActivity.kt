/*
 * Hosts the bottom-navigation dashboard. It builds its binding by hand, swaps one fragment per tab
 * into the nav host container, and keeps the toolbar title and wallet balance current. Profile,
 * photo and version requests go out through two view models whenever the whole app returns to the
 * foreground, and flows collected in lifecycleScope deliver the results. The selected tab survives
 * recreation through saved state, and a broadcast receiver, registered between onStart and onStop,
 * refreshes the balance text. Setup also sends the messaging token once and, on newer Android
 * versions, asks for notification permission.
 */
package com.bridadex.bridadex.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.util.Log
import android.view.View
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.BottomNavBinding
import app.callbacks.ActionHandler
import app.callbacks.CallbackDispatcher
import app.callbacks.DashboardCallback
import app.callbacks.collectFcmToken
import app.callbacks.collectSocialLinks
import app.callbacks.collectUserBalance
import app.callbacks.collectVersionCheck
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.bridadex.bridadex.ui.dashboard.me.MeFragment
import com.bridadex.bridadex.ui.notifications.NotificationsActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import com.bridadex.bridadex.views.MyCustomTextView
import app.adapters.HomeFragment
import kotlinx.coroutines.launch
import app.binding.ToolbarBinding
import app.click.ClickHandler
import app.matches.MyMatchesFragment
import app.drawer.NavigationDrawerController
import app.network.ApiStatus
import app.network.ViewState
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.ResultViewModel

class DashboardActivity : Hilt_DashboardActivity<BottomNavBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0
    }

    /**
     * Registered in setupViews and launched there when notifications are disabled;
     * DashboardCallback receives the result.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Stays null until setupViews creates it, so onResume queries update info only after setup has
     * run.
     */
    var appUpdateManager: AppUpdateManager? = null

    /**
     * profileViewModel handles profile loading and the device-token update; configViewModel
     * handles the photo and app-version requests.
     */
    val profileViewModel: ContestPlayersViewModel by viewModels()

    val configViewModel: ResultViewModel by viewModels()

    /**
     * missingId tracks the last outer id looked up, and includeMissingId tracks the last id looked
     * up inside the included toolbar. A failure inside the include therefore reports the child
     * view; for example, a toolbar without txtTotalBalance throws naming txtTotalBalance rather
     * than include.
     */
    override fun createBinding(): BottomNavBinding {
        val view = layoutInflater.inflate(Layouts.activity_dashboard, null, false)
        var missingId = ViewIds.bottom_container
        if (ViewBindings.findChildViewById(view, missingId) as FrameLayout? != null) {
            missingId = ViewIds.bottom_navigation
            val navigationView = ViewBindings.findChildViewById(view, missingId) as BottomNavigationView?
            if (navigationView != null) {
                missingId = ViewIds.include
                val includeView = ViewBindings.findChildViewById<View>(view, missingId)
                if (includeView != null) {
                    var includeMissingId = ViewIds.imgWallet
                    var contentBinding: ToolbarBinding? = null
                    if (ViewBindings.findChildViewById(includeView, includeMissingId) as ShapeableImageView? != null) {
                        includeMissingId = ViewIds.layWallet
                        val layWallet = ViewBindings.findChildViewById(includeView, includeMissingId) as ConstraintLayout?
                        if (layWallet != null) {
                            includeMissingId = ViewIds.toolbar
                            if (ViewBindings.findChildViewById(includeView, includeMissingId) as Toolbar? != null) {
                                includeMissingId = ViewIds.txtTitle
                                val txtTitle = ViewBindings.findChildViewById(includeView, includeMissingId) as MyCustomTextView?
                                if (txtTitle != null) {
                                    includeMissingId = ViewIds.txtTotalBalance
                                    val txtTotalBalance =
                                        ViewBindings.findChildViewById(includeView, includeMissingId) as MyCustomTextView?
                                    if (txtTotalBalance != null) {
                                        contentBinding = ToolbarBinding.bind(includeView)
                                    }
                                }
                            }
                        }
                    }
                    // contentBinding stays null unless all five toolbar children were found, and
                    // only in that case is the include bound.
                    if (contentBinding == null) {
                        val resourceName = includeView.resources.getResourceName(includeMissingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                    val rootLayout = view as ConstraintLayout
                    missingId = ViewIds.navHostFragment
                    if (ViewBindings.findChildViewById(view, missingId) as FrameLayout? != null) {
                        return BottomNavBinding(rootLayout, navigationView, contentBinding, rootLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setLightStatusBar(false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(0))
        ViewCompat.setOnApplyWindowInsetsListener(binding.navigationView, CallbackDispatcher(1))

        // On a fresh start the home tab is selected. After recreation, the saved id (defaulting to
        // nav_home) is restored on the bar, and selectTab shows its fragment explicitly.
        if (savedInstanceState == null) {
            binding.navigationView.selectedItemId = ViewIds.nav_home
        } else {
            val savedTabId = savedInstanceState.getInt("selected_tab", ViewIds.nav_home)
            binding.navigationView.selectedItemId = savedTabId
            selectTab(savedTabId)
        }

        cancelNotifications()
        // Coming back to the foreground refreshes the profile and balance.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processStartObserver)
    }

    /**
     * Observes the process, not this activity, so it fires when the app as a whole comes to the
     * foreground. Because a newly added observer is brought up to the current state, registering
     * it while the app is already started also delivers ON_START at once.
     */
    private val processStartObserver =
        LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_START) loadUserProfile() }

    /**
     * Stores the tab under the same "selected_tab" key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_tab", binding.navigationView.selectedItemId)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.tab_home))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        appUpdateManager = AppUpdateManagerFactory.create(this)
        binding.navigationView.setPadding(0, 0, 0, 0)
        setToolbarTitle(getString(StringIds.tab_home))
        binding.navigationView.setOnItemSelectedListener(DashboardCallback(this))

        binding.contentBinding.layWallet?.setOnClickListener(ClickHandler(this, 5))

        // Each collector runs in its own coroutine tied to this activity's lifecycle and is
        // cancelled with it. Results of the requests made in loadUserProfile and sendFcmToken
        // reach the UI through these collectors.
        lifecycleScope.launch { collectUserBalance(this@DashboardActivity) }
        lifecycleScope.launch { collectVersionCheck(this@DashboardActivity) }
        lifecycleScope.launch { collectSocialLinks(this@DashboardActivity) }
        lifecycleScope.launch { collectFcmToken(this@DashboardActivity) }


        FirebaseMessaging.getInstance().token.addOnCompleteListener(DashboardCallback(this))

        // The token is sent from here only while the FCM_TOKEN_SEND preference is false or absent.
        if (!preferenceManager.prefs.getBoolean("FCM_TOKEN_SEND", false)) {
            sendFcmToken()
        }

        loadUserProfile()
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            DashboardCallback(this),
        )

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request. It is also skipped when notifications are already enabled.
        if (Build.VERSION.SDK_INT > 32) {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Builds the request from the session key and the stored FCM_TOKEN, using a fixed literal when
     * none is stored. It marks deviceTokenState as LOADING before the call starts, then runs
     * updateDeviceToken in the view model's scope, so the call is not tied to this activity.
     */
    fun sendFcmToken() {
        val paramMap = HashMap<String, Any>().apply {
            put("SessionKey", preferenceManager.getSessionKey().orEmpty())
            put("DeviceToken", preferenceManager.getString("FCM_TOKEN") ?: "dummy_token_123456")
        }
        val viewModel = profileViewModel
        viewModel.deviceTokenState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch { viewModel.updateDeviceToken(paramMap) }
    }

    /**
     * Sends three requests, each keyed by the session key: the profile with a comma-separated list
     * of fields to return, loadPhotos, and the version check with app_version sent as an integer.
     * A missing session key or user GUID becomes an empty string.
     */
    fun loadUserProfile() {
        val paramMap = HashMap<String, Any>().apply {
            put("SessionKey", preferenceManager.getSessionKey().orEmpty())
            put("UserGUID", preferenceManager.getUserGuId().orEmpty())
            put(
                "Params",
                "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName," +
                    "MiddleName,LastName,About,About1,About2,Email,Username," +
                    "Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal," +
                    "CountryCode,CountryName,CityName,StateName,PhoneNumber," +
                    "Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL," +
                    "LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount," +
                    "WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus," +
                    "BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN," +
                    "MediaBANK,MediaAadhar,PlayingHistory,SessionKey," +
                    "ContestAdminPercent,WinningAmount,ExtraCash," +
                    "CountryName,CountryCode,DiscountPoint",
            )
            put("WithdrawText", "Yes")
        }

        profileViewModel.loadPlayers(paramMap)

        val paramMap2 = HashMap<String, Any>().apply {
            put("SessionKey", preferenceManager.getSessionKey().orEmpty())
        }
        configViewModel.loadPhotos(paramMap2)

        val paramMap3 = HashMap<String, Any>().apply {
            put("SessionKey", preferenceManager.getSessionKey().orEmpty())
            put("app_version", 8)
        }
        configViewModel.checkAppVersion(paramMap3)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds a single notifications item with id 2, which onOptionsItemSelected matches to open
        // NotificationsActivity.
        menu.add(2, 2, 2, StringIds.notifications)
            ?.setIcon(Drawables.ic_notifications)
            ?.setShowAsAction(2)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled ids still fall through to the superclass, whose result is returned.
        if (item.itemId == 1) {
            context.startActivity(Intent(context, MyWalletActivity::class.java))
        } else if (item.itemId == 2) {
            context.startActivity(Intent(context, NotificationsActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each resume queries update info again, and ActionHandler receives a successful result.
        // The balance text is then refreshed through setCashText.
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo.addOnSuccessListener { info ->
                ActionHandler(this, 0).invoke(info)
            }
        }
        setCashText(binding.contentBinding.txtTotalBalance)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is inspected, and a non-OK result is only logged.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("Update Fail", "Update flow failed! Result code: $resultCode")
            }
        }
    }

    /**
     * Any broadcast with the UPDATE_USER_DATA action rewrites the balance text while the receiver
     * is registered.
     */
    val mUpdateUserDataBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setCashText(binding.contentBinding.txtTotalBalance)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps the receiver active only while the
        // activity is started. ContextCompat requires an explicit exported flag, and any exception
        // is only printed.
        try {
            ContextCompat.registerReceiver(
                context,
                mUpdateUserDataBroadcastReceiver,
                IntentFilter("android.intent.action.UPDATE_USER_DATA"),
                ContextCompat.RECEIVER_EXPORTED,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        try {
            // Unregistering a receiver that is not registered throws, for example after a failed
            // registration in onStart. The catch keeps onStop going, so super.onStop is still
            // called.
            unregisterReceiver(mUpdateUserDataBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // ProcessLifecycleOwner lives for the whole process, so the observer is removed here to
        // stop it from calling loadUserProfile on a destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processStartObserver)
        super.onDestroy()
    }

    /**
     * replace is committed without a back-stack entry, so Back does not step through earlier tabs.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.commit {
            replace(ViewIds.navHostFragment, fragment)
        }
    }

    /**
     * Each call creates a new fragment with an empty arguments bundle, and an unknown id falls
     * back to the home fragment.
     */
    fun selectTab(itemId: Int) {
        when (itemId) {
            ViewIds.nav_home -> showFragment(HomeFragment().apply { arguments = Bundle() })
            ViewIds.nav_matches -> showFragment(MyMatchesFragment().apply { arguments = Bundle() })
            ViewIds.nav_me -> showFragment(MeFragment().apply { arguments = Bundle() })
            ViewIds.nav_more -> showFragment(NavigationDrawerController().apply { arguments = Bundle() })
            else -> showFragment(HomeFragment().apply { arguments = Bundle() })
        }
    }

    fun setToolbarTitle(title: String) {
        binding.contentBinding.txtTitle.text = title
    }
}
