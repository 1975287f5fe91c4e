/*
 * Shows the stored player's profile in a form, sends edits, uploads a new photo and asks before
 * deleting the account. setupViews starts the state collectors, fills the form and wires each
 * button. A photo comes from one of two paths. Either requestImagePermission sets imageSource and
 * asks for a permission, whose callback opens the camera or the picker. Or camera and crop results
 * come back through onActivityResult, which crops the picture square and uploads it. imageSource
 * is shared between requestImagePermission and the permission callback, so it must be set before
 * each permission launch.
 */
package com.bridadex.bridadex.ui.profile

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.bankdetails.handlers.CloseableUtils
import app.binding.ProfileDetailsBinding
import app.coroutines.result.RewardHistoryItemBinding
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.lifecycle.StyleIds
import app.lifecycle.ViewIds
import app.profile.listeners.DialogClickListener
import app.profile.listeners.ImagePickerCallback
import app.profile.listeners.ObserveEventsCoroutine
import app.profile.listeners.ObserveLoadStateCoroutine
import app.profile.listeners.ProfileStateCollector
import com.bridadex.bridadex.ui.base.BaseActivity.Companion.validateNotBlank
import app.profile.listeners.ProfileActions
import app.util.createFormDataPart
import app.utils.AppUtils
import app.utils.ToastUtils
import app.viewmodel.ContestPlayersViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import ui.dialog.DateSetListener
import ui.dialog.DialogShowListener
import java.io.File

/** The player's profile: name, email, birth date, gender and phone; saving and deleting the account. */
class ProfileDetailsActivity : Hilt_ProfileDetailsActivity<ProfileDetailsBinding>() {
    /**
     * Created lazily by viewModels() on first access, which happens in setupViews.
     */
    val viewModel: ContestPlayersViewModel by viewModels()

    /** A message to show once the refreshed profile arrives. */
    var pendingValue: String? = null

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the result API requires. The picked Uri, or null when the
     * user backs out, goes to ImagePickerCallback kind 0.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        ImagePickerCallback(this, 0).onActivityResult(it)
    }

    /** Phone-number verification; result 80 means the number changed and the profile is reloaded. */
    val verificationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Gets the whole ActivityResult, code and Intent, rather than a Uri.
        ImagePickerCallback(this, 1).onActivityResult(it)
    }

    /** The photo sheet's choice: 1 the camera, 2 the photos. */
    private var imageSource = 2

    /**
     * imageSource is read when the answer arrives, not when the request is made. With imageSource
     * 1 and permission granted, the camera opens; with any other value and permission granted, the
     * picker opens for images only. A denial does nothing and shows no message.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted && imageSource == 1) CloseableUtils.openCamera(this)
        else if (granted) imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun createBinding(): ProfileDetailsBinding = ProfileDetailsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsetsListener(binding.root)
    }

    /**
     * Each collector gets its own coroutine because collect suspends the coroutine that runs it; a
     * second collect in the same launch would wait behind the first.
     */
    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.tab_profile))
        lifecycleScope.launch { ObserveEventsCoroutine(this@ProfileDetailsActivity).observeEvents() }
        lifecycleScope.launch { ObserveLoadStateCoroutine(this@ProfileDetailsActivity).observeLoadState() }
        lifecycleScope.launch { viewModel.updateProfileState.collect(ProfileStateCollector(this@ProfileDetailsActivity, 2)) }
        lifecycleScope.launch { viewModel.filterState.collect(ProfileStateCollector(this@ProfileDetailsActivity, 3)) }
        populateUserFields()
        binding.root.findViewById<View>(ViewIds.imgProfile).setOnClickListener {
            // A fresh sheet and dialog are built on every tap; the two DialogClickListener kinds,
            // 0 and 1, separate the camera row from the photos row.
            val sheet = RewardHistoryItemBinding.inflate(layoutInflater)
            val dialog = BottomSheetDialog(this, StyleIds.AppBottomSheetDialogTheme)
            dialog.setContentView(sheet.rootLayout)
            sheet.llCamera.setOnClickListener(DialogClickListener(dialog, this, 0))
            sheet.llSendImage.setOnClickListener(DialogClickListener(dialog, this, 1))
            dialog.show()
        }
        binding.edtDOB.setOnClickListener {
            // Built with only a context, so the picker opens on today's date rather than the date
            // already in the field.
            val picker = DatePickerDialog(this)
            picker.setOnDateSetListener(DateSetListener(this))
            picker.setOnShowListener(DialogShowListener(picker, this))
            picker.show()
        }
        binding.root.findViewById<View>(ViewIds.btnUpdateProfile).setOnClickListener { updateProfile() }
        binding.root.findViewById<View>(ViewIds.btnDeleteAccount).setOnClickListener {
            // The deletion itself runs only through ProfileActions kind 3, which receives the
            // dialog's buttons.
            ToastUtils.showConfirmDialog(context, getString(StringIds.delete_account_message), getString(StringIds.delete_account),
                getString(StringIds.ok), getString(StringIds.cancel), true, ProfileActions(this, 3))
        }
    }

    /** Fills the form from the saved user. */
    fun populateUserFields() {
        // Without a saved user the method returns at once and the form keeps its layout defaults.
        val user = preferenceManager.getLoginUser() ?: return
        binding.root.findViewById<EditText>(ViewIds.edtName).setText(user.firstName)
        binding.root.findViewById<EditText>(ViewIds.edtEmail).setText(user.email)
        binding.root.findViewById<EditText>(ViewIds.edtDOB).setText(user.birthDate)
        // Gender is compared ignoring case, so "male" checks rbMale. Any value other than male or
        // female, such as an empty one, leaves both buttons unchecked.
        binding.root.findViewById<RadioButton>(ViewIds.rbMale).isChecked = user.gender.equals("Male", true)
        binding.root.findViewById<RadioButton>(ViewIds.rbFemale).isChecked = user.gender.equals("Female", true)
        binding.etPhoneNumber.setText(user.phoneNumber)
        AppUtils.loadImage(context, user.profilePic, Drawables.profile_placeholder, binding.root.findViewById<ImageView>(ViewIds.imgProfile))
    }

    /** Asks for the profile again; the answer arrives on loadPlayersState. */
    fun fetchProfileParams() {
        // The spinner is shown before the request and is not hidden here.
        binding.progressLayout.progressView.visibility = View.VISIBLE
        viewModel.getProfile(
            hashMapOf(
                "SessionKey" to preferenceManager.getSessionKey(),
                "UserGUID" to preferenceManager.getUserGuId(),
                "Params" to "FirstName,Email,Gender,BirthDate,PhoneNumber,ProfilePic,ReferralCode,TotalCash",
            )
        )
    }

    /** Sends the edited fields; the answer arrives through ProfileStateCollector kind 2. */
    fun updateProfile() {
        // Returns early when validateNotBlank returns true for the name field, passing it the
        // empty-name message. Email, birth date and phone are not checked.
        if (binding.root.findViewById<EditText>(ViewIds.edtName).validateNotBlank(getString(StringIds.error_enter_your_name))) return
        binding.progressLayout.progressView.visibility = View.VISIBLE
        // Values are trimmed, so " Ann " is sent as "Ann". Gender is "Female" only when rbFemale
        // is checked; with neither button checked it is sent as "Male".
        viewModel.updateProfile(
            hashMapOf(
                "SessionKey" to preferenceManager.getSessionKey(),
                "FirstName" to binding.root.findViewById<EditText>(ViewIds.edtName).text.toString().trim(),
                "Email" to binding.root.findViewById<EditText>(ViewIds.edtEmail).text.toString().trim(),
                "BirthDate" to binding.root.findViewById<EditText>(ViewIds.edtDOB).text.toString().trim(),
                "Gender" to if (binding.root.findViewById<RadioButton>(ViewIds.rbFemale).isChecked) "Female" else "Male",
                "PhoneNumber" to binding.etPhoneNumber.text.toString().trim(),
            )
        )
    }

    /** The camera's picture is cropped square; the square crop of it or of the picked photo is uploaded; ProfileStateCollector kind 3 then saves the profile. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When getImagePath yields a file path, that file goes to the square crop. The crop's own
        // result is expected back in this method under UCrop.REQUEST_CROP, which the next check
        // requires.
        CloseableUtils.getImagePath(this, requestCode, resultCode, data)?.let { AppUtils.startSquareCrop(Uri.fromFile(File(it)), this) }
        // A cancelled crop, any other request code or a missing Intent ends here without
        // uploading.
        if (requestCode != UCrop.REQUEST_CROP || resultCode != Activity.RESULT_OK || data == null) return
        // No upload happens when the crop gives no output path or no part can be built from it.
        val image = createFormDataPart("ProfilePic", UCrop.getOutput(data)?.path) ?: return
        // A missing session key becomes an empty body, so the SessionKey part is always present;
        // exactly one image part is sent.
        viewModel.uploadImage(hashMapOf("SessionKey" to preferenceManager.getSessionKey().orEmpty().toRequestBody()), arrayListOf(image))
    }

    /** 1 asks for the camera, 2 for the photos; the camera or the picker opens once granted. */
    fun requestImagePermission(code: Int) {
        // Stored first so that the permission callback, which runs later, knows whether to open
        // the camera or the picker.
        imageSource = code
        // Code 1 asks for CAMERA. Any other code asks for photo access: READ_MEDIA_IMAGES on
        // Android 13 (API 33) and later, READ_EXTERNAL_STORAGE below. For example, code 2 on API
        // 34 asks for READ_MEDIA_IMAGES.
        permissionLauncher.launch(
            if (code == 1) Manifest.permission.CAMERA
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
