/*
 * Lets one class play several unrelated roles by keeping two untyped fields, primary and
 * secondary, and casting them in each method to whatever that role needs. The roles are a layout
 * root, an invoice activity, an action-mode delegate, a request registry with a counter, an
 * executor with a task, a saved-cards listener, and a WebSocket handshake handler. Callers must
 * fill both fields with the matching pair before calling a role's methods. Otherwise the first
 * cast throws ClassCastException. The companion holds a lazily created shared instance prepared
 * for enqueueCall.
 */
package app.invoice.ui

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import app.binding.ProgressLayoutBinding
import app.coroutines.result.AnalyticsLogger
import app.coroutines.result.PhotoFetchTask
import app.format.FormatUtils
import app.invoice.InvoiceActions
import app.payment.SavedCardsCallback
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.tasks.CallbackTask
import app.threading.TaskRunner
import com.airbnb.lottie.LottieAnimationView
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.cashfree.pg.core.hidden.network.ISavedCardsResponseListener
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import h.c0_2
import h.t_2
import hd.b0_2
import hd.h0_2
import id.b_2
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import n.l_2
import t0.f0_2
import t0.p0_2

class InvoiceCallbacks : m.b_2, b3.a_2, InvoiceActions, hd.f_2, ISavedCardsResponseListener {

    /**
     * Untyped slot whose meaning depends on the role; each method casts it, so storing the wrong
     * type fails only when that method runs.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * bind builds a layout-root instance, and getInstance hands out the shared request-registry
     * instance.
     */
    companion object {
        @JvmField
        var sharedInstance: InvoiceCallbacks? = null

        /**
         * Throws NullPointerException naming the resource if the lookup for the animation ID
         * returns null, and throws ClassCastException if it returns a view that is not a
         * LottieAnimationView.
         */
        @JvmStatic
        fun bind(view: View): InvoiceCallbacks {
            val animationView = ViewIds.animation_view
            if ((android.support.v4.media.session.g_2.l(animationView, view) as LottieAnimationView?) == null) {
                val resourceName = view.resources.getResourceName(animationView)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The view must itself be a RelativeLayout; it is stored in both fields, and getRoot
            // reads it back from secondary.
            val layout = view as RelativeLayout
            return InvoiceCallbacks(layout, layout, false)
        }

        /**
         * Double-checked creation under the class lock, so concurrent first callers build only one
         * instance; it gets a concurrent-backed set in secondary and a counter starting at zero in
         * primary.
         */
        @JvmStatic
        fun getInstance(): InvoiceCallbacks? {
            if (sharedInstance == null) {
                synchronized(InvoiceCallbacks::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = InvoiceCallbacks().also { instance ->
                            instance.secondary = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
                            instance.primary = AtomicInteger()
                        }
                    }
                }
            }
            return sharedInstance
        }
    }

    /**
     * Leaves both fields null; getInstance fills them immediately after construction.
     */
    constructor()

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    // Takes its arguments in the reverse order of the two-argument constructor.
    constructor(secondary: Any?, primary: Any?, swapped: Boolean) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Valid only for instances made by bind or otherwise given a RelativeLayout in secondary.
     */
    override fun getRoot(): View {
        return secondary as RelativeLayout
    }

    /**
     * secondary must be the ViewInvoiceActivity, and its binding must be a ProgressLayoutBinding
     * whose progress view holds the overlay RelativeLayout in primary.
     */
    override fun hideProgress() {
        val relativeLayout =
            ((secondary as ViewInvoiceActivity).getBinding() as ProgressLayoutBinding).progressView.primary as RelativeLayout
        FormatUtils.hideView(relativeLayout)
    }

    override fun b(mode: m.c_2?) {
        (secondary as m.b_2).b(mode)
        // In this role primary must be a c0_2 and secondary an m.b_2, which receives the call
        // first.
        val delegateImpl = (primary as c0_2)
        if (delegateImpl.E != null) {
            delegateImpl.t.decorView.removeCallbacks(delegateImpl.F)
        }
        if (delegateImpl.D != null) {
            // Any animator already stored in G has b() called before a new one replaces it, so G
            // only ever refers to the latest.
            val viewPropertyAnimatorCompat = delegateImpl.G
            if (viewPropertyAnimatorCompat != null) {
                viewPropertyAnimatorCompat.b()
            }
            val animator = p0_2.a(delegateImpl.D)
            animator.a(0.0f)
            delegateImpl.G = animator
            animator.d(
                t_2(
                    this, 2
                )
            )
        }
        // C is passed to the callback before it is set to null, so the callback receives the value
        // that was current.
        val callback = delegateImpl.v
        if (callback != null) {
            callback.onSupportActionModeFinished(delegateImpl.C)
        }
        delegateImpl.C = null
        f0_2.c(delegateImpl.I)
        delegateImpl.J()
    }

    // Hides the progress overlay and offers the downloaded PDF through the system share sheet.
    override fun sharePdf() {
        val invoiceActivity = (secondary as ViewInvoiceActivity)
        val progressLayoutBinding = invoiceActivity.getBinding() as ProgressLayoutBinding
        val relativeLayout = progressLayoutBinding.progressView.primary as RelativeLayout
        FormatUtils.hideView(relativeLayout)
        // In this role primary is the absolute path of the PDF and secondary the activity that
        // starts the chooser.
        val file = File(primary as String)
        val context = invoiceActivity.context
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // Without the read grant, the receiving app could not open the content URI that
            // FileProvider produces.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    context.getString(StringIds.file_provider_authority),
                    file
                )
            )
            intent.type = "application/pdf"
            invoiceActivity.startActivity(
                Intent.createChooser(
                    intent,
                    invoiceActivity.resources.getText(StringIds.send_to)
                )
            )
        } catch (e: Exception) {
            // A toast appears only when a context exists, the exception has a message, and
            // d2.a_2.d of that message is non-zero; otherwise the failure passes silently.
            val fatalError = e.message
            if (!(context == null || fatalError == null || d2.a_2.d(fatalError) == 0)) {
                Toast.makeText(context, fatalError, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun d(mode: m.c_2?, menu: Menu?): Boolean {
        f0_2.c((primary as c0_2).I)
        return (secondary as m.b_2).d(mode, menu)
    }

    override fun e(mode: m.c_2?, item: MenuItem?): Boolean {
        return (secondary as m.b_2).e(mode, item)
    }

    override fun f(mode: m.c_2?, menu: l_2?): Boolean {
        return (secondary as m.b_2).f(mode, menu)
    }

    /**
     * Expects the shared instance from getInstance; two separate try blocks mean a failure adding
     * to the set still lets the request be numbered and submitted.
     */
    fun enqueueCall(request: k4.c_2) {
        try {
            (secondary as MutableSet<Any?>).add(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The sequence comes from incrementAndGet, so the first request gets 1 and the next
            // gets 2; request.x of 4 chooses executor b, any other value chooses a, and the
            // returned future is kept in request.l.
            request.c = (primary as AtomicInteger).incrementAndGet()
            if (request.x == 4) {
                request.l = (l4.c_2.j().e as l4.d_2).b.submit(RequestRunnable(request))
            } else {
                request.l = (l4.c_2.j().e as l4.d_2).a.submit(RequestRunnable(request))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the error event through the AnalyticsLogger in primary before handing the same response
     * to the SavedCardsCallback in secondary.
     */
    override fun onFailure(response: CFErrorResponse?) {
        AnalyticsLogger.logEvent(
            primary as AnalyticsLogger,
            UserEvents.cfevent_saved_card_fetch_error,
            response
        )
        (secondary as SavedCardsCallback).onError(response)
    }

    /**
     * Both branches post work to the executor in primary rather than running it on the caller's
     * thread; an id of 0 wraps result.a, and any other id wraps the id itself.
     */
    fun dispatchEvent(result: q0.g_2) {
        val id = result.b
        val executor = primary as Executor
        val task = secondary as PhotoFetchTask
        if (id == 0) {
            executor.execute(
                CallbackTask(
                    23,
                    task,
                    result.a
                )
            )
        } else {
            executor.execute(com.google.android.material.datepicker.g_2(id, 4, task))
        }
    }

    /**
     * Transport failures go straight to secondary's c, the same sink onResponse uses for its own
     * errors.
     */
    override fun onFailure(call: hd.e_2, e: IOException?) {
        (secondary as ud.f_2).c(e)
    }

    // Checks the negotiated permessage-deflate parameters before the socket is opened.
    override fun onResponse(call: hd.e_2, response: h0_2) {
        // If checking the response or obtaining the streams throws IOException, the exchange is
        // released, the response is closed, the error is reported, and setup stops.
        val exchange = response.u
        val streams: ld.k_2
        try {
            (secondary as ud.f_2).a(response, exchange)
            streams = exchange!!.c()
        } catch (e: IOException) {
            exchange?.a(true, true, null)
            (secondary as ud.f_2).c(e)
            b_2.c(response)
            return
        }
        // Every header whose name matches, ignoring case, is scanned, so offers spread over
        // several header lines are combined.
        val headers = response.n
        val size = headers.size()
        var agreed = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unexpectedValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        var i2 = 0
        while (i2 < size) {
            val next = i2 + 1
            if (ed.n_2.D(headers.c(i2), "Sec-WebSocket-Extensions", true)) {
                val value = headers.f(i2)
                var i3 = 0
                while (i3 < value.length) {
                    // The text from i3 to parameterEnd is the extension token; i3 then moves past
                    // the separator, and the parameters run up to headerEnd.
                    val headerEnd = b_2.g(value, ',', i3, 0, 4)
                    val parameterEnd = b_2.e(value, ';', i3, headerEnd)
                    val extensionToken = b_2.z(i3, parameterEnd, value)
                    i3 = parameterEnd + 1
                    if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate offer sets the flag, but parsing continues
                        // and its parameters can overwrite the earlier ones.
                        if (agreed) {
                            unexpectedValues = true
                        }
                        while (i3 < headerEnd) {
                            val parameterEnd2 = b_2.e(value, ';', i3, headerEnd)
                            val equalsIndex = b_2.e(value, '=', i3, parameterEnd2)
                            val name = b_2.z(i3, equalsIndex, value)
                            var value3: String?
                            if (equalsIndex < parameterEnd2) {
                                val parameterValueBegin = equalsIndex + 1
                                value3 = b_2.z(parameterValueBegin, parameterEnd2, value)
                                // Drops one pair of surrounding quotes when the value has at least
                                // two characters and both checks pass, so a quoted 10 becomes 10.
                                if (value3.length >= 2 && ed.f_2.b0(value3, "\"") && ed.n_2.C(value3, "\"")) {
                                    value3 = value3.substring(1, value3.length - 1)
                                }
                            } else {
                                value3 = null
                            }
                            i3 = parameterEnd2 + 1
                            // A repeated parameter sets the flag; a missing value, or one that
                            // ed.m_2.B turns into null, skips the continue and is flagged below.
                            if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) {
                                    unexpectedValues = true
                                }
                                clientMaxWindowBits = if (value3 == null) null else ed.m_2.B(value3)
                                if (clientMaxWindowBits != null) {
                                    continue
                                }
                            } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                // These flags must appear without a value; a value is flagged, but
                                // the flag is still recorded as true.
                                if (clientNoContextTakeover) {
                                    unexpectedValues = true
                                }
                                if (value3 != null) {
                                    unexpectedValues = true
                                }
                                clientNoContextTakeover = true
                                continue
                            } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) {
                                    unexpectedValues = true
                                }
                                serverMaxWindowBits = if (value3 == null) null else ed.m_2.B(value3)
                                if (serverMaxWindowBits != null) {
                                    continue
                                }
                            } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) {
                                    unexpectedValues = true
                                }
                                if (value3 != null) {
                                    unexpectedValues = true
                                }
                                serverNoContextTakeover = true
                                continue
                            }
                            // Reached for any unknown parameter name, or for a window-bits
                            // parameter without a usable number.
                            unexpectedValues = true
                        }
                        agreed = true
                        continue
                    }
                    // Any extension token other than permessage-deflate makes the negotiation
                    // unexpected.
                    unexpectedValues = true
                }
            }
            i2 = next
        }
        (secondary as ud.f_2).d = ud.g_2(
            agreed,
            clientMaxWindowBits,
            clientNoContextTakeover,
            serverMaxWindowBits,
            serverNoContextTakeover,
            unexpectedValues
        )
        // Accepted only when nothing was unexpected and no client_max_window_bits was given; a
        // server value must lie between 8 and windowBitsRange.j, so 7 is rejected and an absent
        // value is accepted.
        var extensionsValid = false
        if (!unexpectedValues && clientMaxWindowBits == null) {
            if (serverMaxWindowBits == null) {
                extensionsValid = true
            } else {
                val windowBitsRange: bd.a_2 = bd.c_2(8, 15, 1)
                val intValue: Int = serverMaxWindowBits
                if (8 <= intValue && intValue <= windowBitsRange.j) {
                    extensionsValid = true
                }
            }
        }
        // On rejection, o is cleared and b is called with the reason while the socket object is
        // locked; execution then continues to the stream setup below.
        if (!extensionsValid) {
            val webSocket = secondary as ud.f_2
            synchronized(webSocket) {
                webSocket.o.clear()
                webSocket.b(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        try {
            // Any exception from naming, stream setup, scheduling or e() is reported through c
            // instead of propagating.
            val s2 =
                b_2.g + " WebSocket " + (primary as b0_2).a.h()
            (secondary as ud.f_2).d(s2, streams)
            val listener = (secondary as ud.f_2).a
            // The listener task receives response.n.e() and is handed to TaskRunner before e() is
            // called on the socket object.
            val task: Runnable =
                CallbackTask(listener, response.n.e(), 7, false)
            TaskRunner.execute(task)
            (secondary as ud.f_2).e()
        } catch (e: Exception) {
            (secondary as ud.f_2).c(e)
        }
    }

    /**
     * Forwards the response unchanged; unlike the failure path, it logs no analytics event.
     */
    override fun onSuccess(response: SavedCardsResponse?) {
        (secondary as SavedCardsCallback).onSavedCardsLoaded(response)
    }
}
