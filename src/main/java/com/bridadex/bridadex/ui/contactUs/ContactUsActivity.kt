/*
 * Sends a support message and opens the app's social profiles. setupViews starts the message and
 * status collectors, calls loadPhotos with the session key at once, and wires submit to
 * loadComments once the message is non-empty. The social links are parsed again from the JSON
 * saved under SOCIAL_LINKS_DATA on every tap rather than once, so a later save is picked up
 * without reopening the screen.
 */
package com.bridadex.bridadex.ui.contactUs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ContactUsBinding
import app.contactus.collectMessages
import app.contactus.collectStatus
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.utils.ToastUtils
import app.viewmodel.ResultViewModel
import com.bridadex.bridadex.models.SocialLinksModel
import com.google.gson.Gson
import kotlinx.coroutines.launch

/** A support message form and the app's social links (saved by the social-links request). */
class ContactUsActivity : Hilt_ContactUsActivity<ContactUsBinding>() {
    val viewModel: ResultViewModel by viewModels()

    override fun createBinding(): ContactUsBinding = ContactUsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.contact_us))
        lifecycleScope.launch { collectMessages() }
        lifecycleScope.launch { collectStatus() }
        viewModel.loadPhotos(hashMapOf("SessionKey" to preferenceManager.getSessionKey().orEmpty()))

        val edtMessage = binding.root.findViewById<EditText>(ViewIds.edtMessage)
        binding.root.findViewById<View>(ViewIds.btnSubmit).setOnClickListener {
            val message = edtMessage.text.toString().trim()
            // A blank or whitespace-only message shows an inline error on the field and sends
            // nothing.
            if (message.isEmpty()) {
                edtMessage.error = getString(StringIds.error_message)
            } else {
                viewModel.loadComments(
                    hashMapOf("SessionKey" to preferenceManager.getSessionKey().orEmpty(), "Message" to message)
                )
            }
        }
        // When fromJson yields null, the ?. chain hands open a null URL, which it ignores.
        val links = { Gson().fromJson(preferenceManager.getString("SOCIAL_LINKS_DATA"), SocialLinksModel::class.java) }
        binding.root.findViewById<View>(ViewIds.imgFacebook).setOnClickListener { open(links()?.facebook) }
        binding.root.findViewById<View>(ViewIds.imgInstagram).setOnClickListener { open(links()?.instagram) }
        binding.root.findViewById<View>(ViewIds.imgTwitter).setOnClickListener { open(links()?.twitter) }
        binding.root.findViewById<View>(ViewIds.imgTelegram).setOnClickListener { open(links()?.telegram) }
        val whatsApp = View.OnClickListener { open(links()?.whatsAppNumber?.let { "https://wa.me/$it" }) }
        binding.root.findViewById<View>(ViewIds.imgWhatsapp).setOnClickListener(whatsApp)
        binding.root.findViewById<View>(ViewIds.btnContactOnWhatsApp).setOnClickListener(whatsApp)
    }

    /**
     * Null or blank URLs are dropped silently. Any exception from startActivity, such as no app
     * that can handle the link, is shown as a toast with its message.
     */
    private fun open(url: String?) {
        if (url.isNullOrBlank()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ToastUtils.showToast(context, e.message)
        }
    }
}
