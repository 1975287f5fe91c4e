/*
 * Packs many small deferred jobs into one Runnable: taskId picks the job, target is the object it
 * acts on and argument is its input, each cast to the types that branch expects. The jobs include
 * view tag stamping, surface swaps, payment result hand-offs, future chaining for background work,
 * checkout error display, saved-card removal, UPI app grid building and analytics database
 * inserts. The runnable keeps no state of its own, so all effects land on target or argument. Ids
 * with no branch of their own, such as 11, 12, 24 and 25, fall to the last branch, which finishes
 * a scheduled job.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Base64
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.gridlayout.widget.GridLayout
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse
import com.cashfree.pg.core.api.persistence.CFPersistence
import com.cashfree.pg.core.api.state.TxnState
import com.cashfree.pg.core.api.utils.AnalyticsUtil
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.core.api.view.CFNetworkImageView
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.cashfree.pg.core.hidden.payment.handler.CFCardPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFPayLaterPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFUpiIntentPaymentHandler
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.card.MaterialCardView
import app.analytics.db.AnalyticsDatabase
import app.analytics.db.OrderItemPayload
import app.analytics.db.SessionPayload
import app.checkout.CheckoutResponseListener
import app.checkout.CheckoutTask
import app.checkout.DeleteCardListener
import app.checkout.dialog.VerificationCallback
import app.checkout.dialog.VerificationDialog
import app.checkout.res.R
import app.checkout.savedcards.SavedCardsAdapter
import app.checkout.views.UpiView
import app.concurrent.ListenableResult
import app.constraints.ConstraintListener
import app.constraints.state.ConstraintState
import app.constraints.state.ConstraintsMet
import app.constraints.state.ConstraintsNotMet
import app.constraints.trackers.ConstraintTracker
import app.contest.PaymentClickListener
import app.coroutines.result.CacheWriter
import app.coroutines.result.ExecutorHolder
import app.enums.EnumOrdinals
import app.executor.SerialTaskExecutor
import app.flow.StringUtils
import app.fonts.FontRequestCallback
import app.futures.FutureCancellation
import app.futures.SettableResult
import app.imagecache.ImageCache
import app.imagecache.tasks.CacheWriteTask
import app.logging.SdkLogger
import app.logsupport.LogUtils
import app.ui.edgetoedge.BackDispatcher
import app.util.SupportUtils
import app.work.WorkRetryResult
import app.work.foreground.ForegroundRunnable
import app.work.impl.WorkRunner
import app.work.impl.WorkToken
import app.work.launch.WorkLauncher
import payment.bridge.PaymentEventParams
import java.util.AbstractMap
import java.util.Objects
import java.util.concurrent.ExecutorService

/**
 * Runs one of several small deferred tasks, selected by [taskId], on [target] with [argument].
 */
class SwitchRunnable(
    val taskId: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val stamper = target as ViewTagStamper
                val views = argument as Array<View>
                // A key of -1 disables that pass. Every view gets the nanoTime timestamp before
                // the clearing loop runs, so if both keys are the same the tag ends up null.
                if (stamper.timestampTagKey != -1) {
                    for (view in views) {
                        view.setTag(stamper.timestampTagKey, System.nanoTime())
                    }
                }
                if (stamper.clearedTagKey != -1) {
                    for (view in views) {
                        view.setTag(stamper.clearedTagKey, null)
                    }
                }
                return
            }
            1 -> {
                PlayerView.a(target as PlayerView, argument as Bitmap?)
                return
            }
            2 -> {
                val activity = target as ComponentActivity
                val dispatcher = argument as BackDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(activity, dispatcher)
                return
            }
            3 -> {
                val view = target as SphericalGLSurfaceView
                // The old texture and surface are kept before the swap, so they can be released
                // only after the view points at the new ones.
                val oldSurfaceTexture = view.o
                val oldSurface = view.p
                val surfaceTexture = argument as SurfaceTexture
                val surface = Surface(surfaceTexture)
                view.o = surfaceTexture
                view.p = surface
                val iterator = view.e.iterator()
                if (iterator.hasNext()) {
                    SupportUtils.requireListener(iterator.next())
                    throw NullPointerException()
                }
                // On the first swap there is no previous texture or surface, and the safe calls
                // skip the release.
                oldSurfaceTexture?.release()
                oldSurface?.release()
                return
            }
            4 -> {
                // Tasks 4, 5 and 6 pass a possibly null PaymentResponse to the static a of the
                // card, pay-later and UPI intent handlers respectively.
                CFCardPaymentHandler.a(target as CFCardPaymentHandler, argument as PaymentResponse?)
                return
            }
            5 -> {
                CFPayLaterPaymentHandler.a(target as CFPayLaterPaymentHandler, argument as PaymentResponse?)
                return
            }
            6 -> {
                CFUpiIntentPaymentHandler.a(target as CFUpiIntentPaymentHandler, argument as PaymentResponse?)
                return
            }
            7 -> {
                CFUPIUtil.a(target as Context?, argument as CFUPIUtil.UPIAppsCallback?)
                return
            }
            8 -> {
                val upsertRunnable = argument as Runnable
                val coroutinesTryFinallyRunnable = target as SerialTaskExecutor
                // The finally block makes scheduleNext run even when the task throws, so the
                // serial executor moves on to its next task. The exception still propagates out of
                // run.
                try {
                    upsertRunnable.run()
                } finally {
                    coroutinesTryFinallyRunnable.scheduleNext()
                }
                return
            }
            9 -> {
                val workerFuture = target as WorkRunner
                val con = argument as ListenableResult
                // Only a cancelled worker result future cancels the inner result, with
                // interruption allowed. In every other state the inner result is left to finish on
                // its own.
                if (workerFuture.resultFuture.value is FutureCancellation) {
                    con.cancel(true)
                }
                return
            }
            10 -> {
                CFNetworkImageView.d(target as CFNetworkImageView, argument as ByteArray?)
                return
            }
            13 -> {
                val constraintTrackingTask = target as WorkLauncher
                constraintTrackingTask.processor.stopWork(
                    argument as WorkToken,
                    3
                )
                return
            }
            14 -> {
                (target as FontRequestCallback).onTypefaceRetrieved(argument as Typeface)
                return
            }
            15 -> {
                // Each listener's controller judges the tracker's current state. An unsatisfied
                // constraint sends ConstraintsNotMet with the controller's priority, otherwise
                // ConstraintsMet is sent. trySend never suspends and its result is ignored, so a
                // full or closed channel simply drops the state.
                val constraintsList = target as List<ConstraintListener>
                val tracker = argument as ConstraintTracker
                for (constrainedWork in constraintsList) {
                    // The state is read again for every listener, so listeners late in the list
                    // may see a newer state than earlier ones.
                    val currentState = tracker.currentState
                    val controller = constrainedWork.controller
                    val state: ConstraintState = if (controller.isConstraintUnsatisfied(currentState)) {
                        ConstraintsNotMet(controller.getPriority())
                    } else {
                        ConstraintsMet
                    }
                    constrainedWork.scope.channel.trySend(state)
                }
                return
            }
            16 -> {
                val callable = target as ForegroundRunnable
                val con = argument as SettableResult
                // While the parent future is not cancelled, con follows the worker's
                // foreground-info request. Otherwise con is cancelled with interruption allowed.
                if (callable.future.value !is FutureCancellation) {
                    con.setFuture(callable.worker.requestForegroundInfo())
                } else {
                    con.cancel(true)
                }
                return
            }
            17 -> {
                val checkoutActivity = target as CashfreeNativeCheckoutActivity
                // The adapter is created only while t is null. Later runs keep the first adapter
                // and ignore the new SavedCardsResponse.
                if (checkoutActivity.t == null) {
                    val container = checkoutActivity.l
                    val savedCards = (argument as SavedCardsResponse).savedCards
                    val theme = checkoutActivity.v
                    checkoutActivity.t = SavedCardsAdapter(
                        container,
                        savedCards,
                        checkoutActivity,
                        theme
                    )
                }
                return
            }
            18 -> {
                val delegate = target as CheckoutResponseListener
                val activity = delegate.activity
                // A CheckoutTask with 0 is posted to the UI thread. The current dialog B is
                // dismissed before being replaced, so only one verification dialog stays open, and
                // the new one is shown only while the activity is alive.
                activity.runOnUiThread(CheckoutTask(activity, 0))
                val dialog = activity.B
                if (dialog != null && dialog.isShowing) {
                    activity.B.dismiss()
                }
                activity.B =
                    VerificationDialog(activity, argument as String, activity.v, activity)
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.B.show()
                }
                return
            }
            19 -> {
                val delegate = target as CheckoutResponseListener
                val checkoutActivity = delegate.activity
                checkoutActivity.runOnUiThread(CheckoutTask(checkoutActivity, 0))
                val cFErrorResponse = argument as CFErrorResponse
                val errorCode = cFErrorResponse.code
                var errorCodeInt: Int
                // Any exception from parseErrorCode is replaced by 8 before the ordinal lookup.
                // The ordinal returned by EnumOrdinals, not the raw code, selects the branch
                // below.
                errorCodeInt = try {
                    SupportUtils.parseErrorCode(errorCode)
                } catch (unused: java.lang.Exception) {
                    8
                }
                when (EnumOrdinals.ordinalOf(errorCodeInt)) {
                    // Each field-error branch checks that its view exists before marking the
                    // field, so the analytics events are still sent when that view was never
                    // created.
                    0 -> {
                        val upiView = checkoutActivity.n
                        if (upiView != null) {
                            val textInputLayout = upiView.upiIdLayout
                            textInputLayout.error = "Please enter a valid upi id."
                            textInputLayout.isErrorEnabled = true
                        }
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_processing_error,
                            PaymentEventParams(checkoutActivity, cFErrorResponse, 19)
                        )
                        // The payment_ended event here is built from an explicit map: mode UPI,
                        // channel UPI and status cancelled. This branch does not clear the stored
                        // txn id.
                        val paymentEnded = UserEvents.cfevent_payment_ended
                        val map: AbstractMap<String, String> = PaymentEventParams()
                        map.put("payment_mode", "UPI")
                        map.put("channel", "UPI")
                        map.put("payment_attempt_status", "cancelled")
                        AnalyticsUtil.addEvent(paymentEnded, map)
                    }
                    // Marks the pay-later phone field, logs the processing-error and payment-ended
                    // events, then clears the stored txn id.
                    1 -> {
                        val payLaterView = checkoutActivity.q
                        if (payLaterView != null) {
                            val phoneLayout = payLaterView.phoneLayout
                            phoneLayout.error = "Phone number given not eligible for payment method"
                            phoneLayout.isErrorEnabled = true
                        }
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_processing_error,
                            PaymentEventParams(checkoutActivity, cFErrorResponse, 25)
                        )
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, PaymentEventParams(checkoutActivity, 26))
                        CFPersistence.getInstance().clearTxnID()
                    }
                    // Ordinals 3 and 4 mark the card holder name and the card number field
                    // respectively. Both log two events and clear the txn id.
                    3 -> {
                        val cardView = checkoutActivity.r
                        if (cardView != null) {
                            val nameLayout = cardView.cardHolderLayout
                            nameLayout.error = "Enter valid card holder's name."
                            nameLayout.isErrorEnabled = true
                        }
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_processing_error,
                            PaymentEventParams(cFErrorResponse, 21)
                        )
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_ended,
                            PaymentEventParams(checkoutActivity, 22)
                        )
                        CFPersistence.getInstance().clearTxnID()
                    }
                    4 -> {
                        val cardView = checkoutActivity.r
                        if (cardView != null) {
                            val numberLayout = cardView.cardNumberLayout
                            numberLayout.error = "Enter a valid card number."
                            numberLayout.isErrorEnabled = true
                        }
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_processing_error,
                            PaymentEventParams(cFErrorResponse, 23)
                        )
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_ended,
                            PaymentEventParams(checkoutActivity, 24)
                        )
                        CFPersistence.getInstance().clearTxnID()
                    }
                    // Ordinals 5 and 6 log only payment_ended and clear the txn id, with no field
                    // error.
                    5, 6 -> {
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_ended,
                            PaymentEventParams(checkoutActivity, 11)
                        )
                        CFPersistence.getInstance().clearTxnID()
                    }
                    else -> {
                        AnalyticsUtil.addEvent(
                            UserEvents.cfevent_payment_ended,
                            PaymentEventParams(checkoutActivity, 12)
                        )
                        CFPersistence.getInstance().clearTxnID()
                        checkoutActivity.s(cFErrorResponse)
                    }
                }
                return
            }
            20 -> {
                val listener = target as DeleteCardListener
                val activity = listener.activity
                // Dialog C is dismissed first, whether or not the card is found.
                activity.C.dismiss()
                val savedCardsAdapter = activity.t
                val str = argument as String
                val arrayList = savedCardsAdapter.savedCards
                var index = -1
                // The loop does not stop at the first match, so the last card with a matching
                // instrumentID is removed. For example, with ids [A, B, A] and str A, index 2 is
                // removed. No match leaves index at -1 and the list unchanged.
                for (position in arrayList.indices) {
                    if (Objects.equals((arrayList[position] as SavedCardsResponse.SavedCards).instrumentID, str)) {
                        index = position
                    }
                }
                if (index > -1) {
                    arrayList.removeAt(index)
                    // The adapter is told that one item was removed at index, so only that row
                    // updates.
                    savedCardsAdapter.adapter.a_3.f(index, 1)
                }
                if (arrayList.isEmpty()) {
                    // 8 is View.GONE. The container is hidden whenever the list is empty after
                    // this run, including when nothing was removed.
                    savedCardsAdapter.container.visibility = 8
                }
                return
            }
            21 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val innerFuture = argument as ListenableResult
                // The check of o and the write to p both happen under lock n. When o is set, p
                // gets a WorkRetryResult; otherwise p follows the inner future's outcome.
                synchronized(constraintTrackingWorker.n) {
                    if (constraintTrackingWorker.o) {
                        constraintTrackingWorker.p.set(WorkRetryResult())
                    } else {
                        constraintTrackingWorker.p.setFuture(innerFuture)
                    }
                }
                return
            }
            22 -> {
                val callback = target as VerificationCallback
                // The stored status becomes SUCCESS before the listener receives the session's
                // order id, and the dialog closes last.
                CFPersistence.getInstance().setStatus(TxnState.SUCCESS)
                val dialog = callback.dialog
                dialog.verificationListener.onPVVerified((argument as CFDropCheckoutPayment).cfSession.orderId)
                dialog.dismiss()
                return
            }
            23 -> {
                val upiView = target as UpiView
                val appViews = upiView.appViews
                // The stored app views are cleared before rebuilding, but views already in
                // appsGrid are not removed here.
                appViews.clear()
                val cFUPIApps = argument as ArrayList<CFUPIApp>
                // At most the first six apps get a card. For example, nine apps give six cards and
                // four apps give four.
                for (cFUPIApp in cFUPIApps.subList(0, cFUPIApps.size.coerceAtMost(6))) {
                    val view: View =
                        upiView.inflater.inflate(
                            R.layout.cf_item_upi_option,
                            upiView.root as ViewGroup,
                            false
                        )
                    val cardView: MaterialCardView = view.findViewById(R.id.cv_app)
                    cardView.tag = cFUPIApp.appId
                    // Each card's click listener gets the view, the app, the full app list and 2.
                    // Tagging the card with appId lets it be matched to its app later.
                    cardView.setOnClickListener(
                        PaymentClickListener(
                            upiView,
                            cFUPIApp,
                            cFUPIApps, 2
                        )
                    )
                    val imageView: ImageView = view.findViewById(R.id.iv_cf_upi_app)
                    // The icon is decoded with NO_WRAP, and malformed Base64 throws
                    // IllegalArgumentException out of run. If BitmapFactory returns null, the app
                    // gets no image and no cache write, but its card is still added.
                    val decode = Base64.decode(cFUPIApp.base64Icon, Base64.NO_WRAP)
                    val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                    if (bitmap != null) {
                        val imageCache = ImageCache.instance
                        // The cache key is "upi:/" plus appId, and the timestamp is in whole
                        // seconds. The raw bytes are written by a CacheWriteTask on the writer's
                        // executor, off this thread.
                        val key = "upi:/" + cFUPIApp.appId
                        val timestamp = System.currentTimeMillis() / 1000L
                        val writer = imageCache.store as CacheWriter
                        val task = CacheWriteTask(writer, key, decode, timestamp)
                        (writer.executor as ExecutorService).execute(task)
                        imageView.setImageBitmap(bitmap)
                    }
                    view.findViewById<TextView>(R.id.tv_name).text = cFUPIApp.displayName
                    appViews.add(cardView)
                    // -2 for height and width is ViewGroup.LayoutParams.WRAP_CONTENT, and every
                    // card gets an 8-pixel top margin.
                    val params = GridLayout.LayoutParams()
                    params.height = -2
                    params.width = -2
                    params.topMargin = 8
                    params.a()
                    params.b = GridLayout.l(Int.MIN_VALUE, 1, GridLayout.I, 1.0f)
                    view.layoutParams = params
                    upiView.appsGrid.addView(view)
                }
                return
            }
            26 -> {
                val executorHolder = target as ExecutorHolder
                val sessionPayload = argument as SessionPayload
                val b = sessionPayload.id
                // A session with an empty id is skipped entirely. An existing PAYMENT_EVENT row
                // with the same _id also skips the insert, so repeating the same payload writes
                // one row.
                if (!StringUtils.isEmpty(b)) {
                    try {
                        val writableDatabase = (executorHolder.helper as AnalyticsDatabase).writableDatabase
                        val query = writableDatabase.query(
                            "PAYMENT_EVENT",
                            arrayOf("_id"),
                            "_id = ?",
                            arrayOf<String>(b),
                            null,
                            null,
                            null
                        )
                        val count = query.count > 0
                        // The lookup cursor is closed before the insert, so it is not left open on
                        // the write path. If the query throws, though, this close is skipped.
                        query.close()
                        if (!count) {
                            val contentValues = ContentValues()
                            contentValues.put("_id", b)
                            contentValues.put("environment", sessionPayload.environment)
                            contentValues.put("sdk_version", sessionPayload.sdkVersion)
                            contentValues.put("release_version", sessionPayload.releaseVersion)
                            contentValues.put("source", sessionPayload.source)
                            contentValues.put("request_id", sessionPayload.requestId)
                            contentValues.put("contexts", sessionPayload.contexts)
                            contentValues.put("timestamp", sessionPayload.timestamp)
                            writableDatabase.insert("PAYMENT_EVENT", null, contentValues)
                        }
                    } catch (e: Exception) {
                        // Any database exception is logged as handled under "CFAnalyticsDatabase"
                        // and swallowed, so the runnable ends normally.
                        val logger = SdkLogger.getInstance()
                        LogUtils.logHandledException(
                            e,
                            StringBuilder("Handled Gracefully, message:: "),
                            logger,
                            "CFAnalyticsDatabase"
                        )
                    }
                }
                return
            }
            27 -> {
                val executorHolder2 = target as ExecutorHolder
                val orderItemPayload = argument as OrderItemPayload
                // Unlike task 26, no existence check is made: each run with a non-empty id
                // attempts a new USER_EVENT insert.
                if (!StringUtils.isEmpty(orderItemPayload.id)) {
                    try {
                        val writableDatabase2 = (executorHolder2.helper as AnalyticsDatabase).writableDatabase
                        val contentValues2 = ContentValues()
                        contentValues2.put("_id", orderItemPayload.id)
                        contentValues2.put("name", orderItemPayload.name)
                        contentValues2.put("network_type", orderItemPayload.networkType)
                        contentValues2.put("free_ram", orderItemPayload.freeRam)
                        contentValues2.put("extra_params", orderItemPayload.extraParams)
                        contentValues2.put("timestamp", orderItemPayload.timestamp)
                        writableDatabase2.insert("USER_EVENT", null, contentValues2)
                    } catch (e: Exception) {
                        val logger = SdkLogger.getInstance()
                        LogUtils.logHandledException(
                            e,
                            StringBuilder("Handled Gracefully, message:: "),
                            logger,
                            "CFAnalyticsDatabase"
                        )
                    }
                }
                return
            }
            else -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
                return
            }
        }
    }
}
