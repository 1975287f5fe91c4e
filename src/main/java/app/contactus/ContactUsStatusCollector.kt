/*
 * Feeds viewModel.commentsState into a kind-1 ContactUsFlowCollector, suspending while collection
 * runs.
 */
package app.contactus

import com.bridadex.bridadex.ui.contactUs.ContactUsActivity

suspend fun ContactUsActivity.collectStatus() {
    viewModel.commentsState.collect(ContactUsFlowCollector(this, 1))
}
