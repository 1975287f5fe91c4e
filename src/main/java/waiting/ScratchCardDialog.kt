/*
 * Shows a full-screen, non-cancelable dialog with the user's scratch-card number. When the card is
 * scratched off, it hands the activity and dialog to DelayedDismissJob, which opens the contest
 * room and closes both. A ten-second timer reveals the card unless a scratch has already
 * completed, and both paths share one flag. The class is also a suspending function of a
 * CoroutineScope whose invocation simply calls show, so it can be run as a coroutine block.
 */
package waiting

import com.bridadex.bridadex.R

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.ui.waiting.WaitingActivity
import com.bridadex.bridadex.views.MyCustomConstraintLayout
import app.contest.DismissClickListener
import databinding.DialogScratchWonBinding
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import com.bridadex.bridadex.views.scratchcardlayout.listener.ScratchListener
import com.bridadex.bridadex.views.scratchcardlayout.ui.ScratchCardLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps no state between calls: each show builds a new dialog, binding, flag and timer.
 */
class ScratchCardDialog(
    private val activity: WaitingActivity,
    private val model: ContestModel.UserDataModel?
) : suspend (CoroutineScope) -> Unit {
    // The task form (SwitchRunnable 24) launches the dialog as a coroutine block; the last
    // argument is the block's continuation slot, always null there.
    constructor(activity: WaitingActivity, model: ContestModel.UserDataModel?, continuation: Continuation<Unit>?) :
        this(activity, model)

    /**
     * The scope argument is unused, and show runs to completion without suspending.
     */
    override suspend fun invoke(scope: CoroutineScope) = show()

    fun show() {
        try {
            // While the activity is finishing, no dialog is built or shown and show returns
            // silently.
            if (!activity.isFinishing) {
                val dialog = Dialog(activity.context)
                val binding: DialogScratchWonBinding =
                    DialogScratchWonBinding.inflate(activity.getLayoutInflater())
                dialog.setContentView(binding.getRoot() as MyCustomConstraintLayout)
                dialog.setCancelable(false)
                if (!dialog.isShowing) {
                    dialog.show()
                }
                // Shared between the reveal timer and the scratch listener
                val isScratched = Ref.BooleanRef()
                val window = dialog.getWindow()
                if (window != null) {
                    // Passing -1 for both sizes is MATCH_PARENT, so the dialog fills the screen.
                    // The transparent background then leaves only the inflated layout visible.
                    window.setLayout(-1, -1)
                }
                if (window != null) {
                    window.setBackgroundDrawableResource(R.color.transparent)
                }
                // With a null model, the card number text is set from null.
                binding.scratchNumber.setText(model?.scratchCardNumber)
                // 10 seconds later the card is revealed, unless it has been scratched by then. The
                // scratch listener sets the same flag.
                Handler(Looper.getMainLooper()).postDelayed(
                    { if (!isScratched.element) binding.scratchCard.revealScratch() },
                    10000L
                )
                // A completed scratch (or the reveal) opens the player-draft room.
                binding.scratchCard.setScratchListener(object : ScratchListener {
                    // Start and progress events are ignored; only completion acts.
                    override fun onScratchStarted() {}

                    override fun onScratchProgress(scratchCardLayout: ScratchCardLayout, atLeastScratchedPercent: Int) {}

                    override fun onScratchComplete() {
                        isScratched.element = true
                        // The dialog stays open during DelayedDismissJob's one-second wait and the
                        // room launch, and is dismissed only afterwards.
                        activity.lifecycleScope.launch { DelayedDismissJob(activity, dialog).execute() }
                    }
                })
                binding.closeButton.setOnClickListener(
                    DismissClickListener(
                        dialog,
                        1
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception while building or showing the dialog is printed and not rethrown, so
            // callers never see it.
            e.printStackTrace()
        }
    }
}
