/*
 * Feeds viewModel.photosState into a kind-0 ContactUsFlowCollector, suspending while collection
 * runs.
 */
package app.contactus

import com.bridadex.bridadex.ui.contactUs.ContactUsActivity

suspend fun ContactUsActivity.collectMessages() {
    viewModel.photosState.collect(ContactUsFlowCollector(this, 0))
}
