/*
 * Holds five untyped slots (root, owner, paint, state, extra) whose meaning depends on the kind
 * set by the constructor, and each method casts those slots on the assumption that the object is
 * of its matching kind. As a reveal helper (kind 4), it draws a target, an optional background
 * tint and a drawable centred on the reveal point; setPosition, setColor2 and setDrawable change
 * the slots and invalidate the view. As a lazy model holder (kind 1), it builds and caches a model
 * on the first getValue call, and as a sender (kind 8), it packs a ReportEvent into a payload for
 * the runtime's scheduler. As a load-state tracker (kind 2), update merges states and toState
 * exports them, while bind and getRoot serve the binding role. Calling a method on another kind
 * can fail with a cast or null error.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.media.session.g_2
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.binding.ViewBinding
import app.builders.RecordBuilder
import app.callbacks.CallbackDispatcher
import app.coroutines.result.PlayerLayoutBindingFour
import app.dispatch.ContestItemBinding
import app.flow.CacheKeyState
import app.flow.CombinedLoadStates
import app.flow.Event2
import app.flow.HideState
import app.flow.LoadResult
import app.flow.NoneState
import app.flow.PendingResult
import app.functions.Producer
import app.lazy.LazyValue
import app.lifecycle.ViewIds
import app.logging.Logger
import app.reflect.ClassToken
import app.reporting.EventPriority
import app.reporting.PayloadEncoding
import app.reporting.ReportEvent
import app.reveal.RevealInfo
import app.reveal.RevealTarget
import app.scheduling.EventScheduler
import app.transport.EncodedPayload
import app.transport.EventPayload
import app.transport.EventRecord
import app.transport.EventRuntime
import app.util.Geometry
import app.viewmodel.ContestRepository
import app.viewmodel.ModelExtras
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.bridadex.bridadex.views.MyCustomButton
import com.bridadex.bridadex.views.MyCustomTextView
import java.util.HashMap

// Multi-purpose holder: `kind` selects which role the generic fields play.
class ViewWrapper : LazyValue, ViewBinding {
    /**
     * Constructor for the reveal role (kind 4). The target must also be a View, because it is cast
     * and stored in owner. setWillNotDraw(false) keeps the view's own drawing pass from being
     * skipped.
     */
    constructor(target: RevealTarget) {
        kind = 4
        root = target
        val view: View = target as View
        owner = view
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color 0 is fully transparent, so draw skips the
        // background rectangle until setColor2 gives the paint some alpha.
        val paint2: Paint = Paint(1)
        paint = paint2
        paint2.setColor(0)
    }

    /**
     * paint and state start as empty maps, and root holds the ".ttf" suffix. extra receives the
     * callback view's AssetManager; when the callback is not a View, extra stays null and a
     * warning is logged.
     */
    constructor(callback: Drawable.Callback) {
        kind = 10
        owner = PlayerLayoutBindingFour(12)
        paint = HashMap<Any?, Any?>()
        state = HashMap<Any?, Any?>()
        root = ".ttf"

        if (callback !is View) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.")
            extra = null
            return
        }
        
        extra = callback.getContext().getAssets()
    }

    /**
     * Only the producers are stored here; none of them is invoked until getValue is called.
     */
    constructor(modelClass: kotlin.jvm.internal.d_2?, storeProducer: Producer?, factoryProducer: Producer?, extrasProducer: Producer?) {
        kind = 1
        root = modelClass
        owner = storeProducer
        paint = factoryProducer
        state = extrasProducer
    }

    /**
     * root is fixed to the transport name. send later requires owner, root, state and paint to be
     * non-null and extra to be an EventRuntime.
     */
    constructor(context: EventRecord?, encoding: PayloadEncoding?, transformer: CallbackDispatcher?, runtime: EventRuntime?) {
        kind = 8
        owner = context
        root = "FCM_CLIENT_EVENT_LOGGING"
        paint = encoding
        state = transformer
        extra = runtime
    }

    /**
     * Only variants 2 and 9 fill any slots; every other variant leaves all five null. Variant 2
     * starts the three LoadResult slots at NoneState.DEFAULT and state at CacheKeyState.DEFAULT,
     * leaving extra null.
     */
    constructor(variant: Int) {
        kind = variant
        when (variant) {
            2 -> {
                val notLoading: NoneState = NoneState.DEFAULT
                root = notLoading
                owner = notLoading
                paint = notLoading
                val idle: CacheKeyState = CacheKeyState.DEFAULT
                state = idle
            }
            9 -> {
                root = ""
                owner = ""
                paint = ""
                state = ""
                extra = ""
            }
        }
    }

    companion object {
        /**
         * Checks four children in the order btnRetry, imgNodata, txtMsg, txtTitle, and updates id
         * before each lookup so the exception names the first one that was missing. The image is
         * only checked, not kept. The result is kind 7, with root and paint both set to the
         * RelativeLayout, owner to the button, state to the message text and extra to the title
         * text.
         */
        fun bind(view: View): ViewWrapper {
            var id: Int = ViewIds.btnRetry
            val findViewById: MyCustomButton? = g_2.l(id, view) as MyCustomButton?
            if (findViewById != null) {
                id = ViewIds.imgNodata
                if (g_2.l(id, view) as ImageView? != null) {
                    val relativeLayout: RelativeLayout = view as RelativeLayout
                    id = ViewIds.txtMsg
                    val findViewById2: MyCustomTextView? = g_2.l(id, view) as MyCustomTextView?
                    if (findViewById2 != null) {
                        id = ViewIds.txtTitle
                        val findViewById3: MyCustomTextView? = g_2.l(id, view) as MyCustomTextView?
                        if (findViewById3 != null) {
                            return ViewWrapper(relativeLayout as Object?, findViewById as Object?, relativeLayout as Object?, findViewById2 as Object?, findViewById3 as Object?, 7)
                        }
                    }
                }

            }

            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
        }

        // Keeps the current loading state unless the new state is settled or an error.
        fun pick(current: LoadResult?, refresh: LoadResult?, fallback: LoadResult?, incoming: LoadResult?): LoadResult? {
            if (incoming == null) {
                return fallback
            }
            
            return if (current !is HideState) incoming else (if (refresh is NoneState && incoming is NoneState) incoming else (if (incoming is PendingResult) incoming else current))
        }
    }

    /**
     * Draws the target's content first, then the background paint over the whole view when its
     * alpha is nonzero, then the drawable on top. revealing is 1 only when reveal info exists with
     * a finite radius.
     */
    fun draw(canvas: Canvas) {

        val info: RevealInfo? = state as RevealInfo?
        val revealing: Int = (if (info != null && info.radius != Float.MAX_VALUE) 0 else 1) xor 1
        
        val backgroundPaint: Paint = paint as Paint
        val target: RevealTarget = root as RevealTarget
        val view: View = owner as View
        val height: Int  = view.getHeight()
        if (revealing != 0) {
            target.drawContent(canvas)
            if (Color.alpha(backgroundPaint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth().toFloat(), height.toFloat(), backgroundPaint)
            }
        } else {
            target.drawContent(canvas)
            if (android.graphics.Color.alpha(backgroundPaint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth().toFloat(), height.toFloat(), backgroundPaint)
            }
        }
        // The drawable is drawn only while both it and reveal info exist. For bounds starting at
        // the origin, a centerX of 100 and a bounds width of 40 give dx 80, so the drawable spans
        // 80 to 120 and is centred on the reveal point. Translating back restores the canvas.
        val drawable: Drawable? = extra as Drawable?
        if (drawable == null || (state as RevealInfo?) == null) {
            return
        }
        val bounds: Rect = drawable.getBounds()
        val dx: Float = ((state as RevealInfo).centerX - (bounds.width() / 2.0f))
        val dy: Float = ((state as RevealInfo).centerY - (bounds.height() / 2.0f))

        canvas.translate(dx, dy)
        (extra as Drawable).draw(canvas)
        canvas.translate(-dx, -dy)
    }

    /**
     * The model is built only while extra is null. The store, factory and extras producers are
     * invoked in that order, the class token in root selects the model, and the result is cached
     * in extra so later calls skip the producers.
     */
    override fun getValue(): Any? {
        var model: ViewModel? = extra as ViewModel?
        if (model == null) {
            val store: ViewModelStore = (owner as Producer).invoke() as ViewModelStore
            val factory: ViewModelProvider.Factory = (paint as Producer).invoke() as ViewModelProvider.Factory
            val extras: ModelExtras = (state as Producer).invoke() as ModelExtras
            model = ContestRepository(store, factory, extras).get(root as ClassToken)
            extra = model
        }

        return model
    }

    /**
     * Kinds 5 and 6 expect a ConstraintLayout root and all other kinds a RelativeLayout. A null
     * root throws at the !! operator, and a root of the other type throws at the cast.
     */
    override fun getRoot(): View {
        return when (kind) {
            5 -> root as ConstraintLayout?
            6 -> root as ConstraintLayout?
            else -> root as RelativeLayout?
        }!!
    }

    /**
     * Slots are checked in the order owner, root, state, paint, and each missing one throws a
     * NullPointerException naming it. The record copies backend and extras from the stored context
     * and uses DEFAULT priority.
     */
    fun send(event: ReportEvent) {
        val dispatcher: CallbackDispatcher = CallbackDispatcher(15)
        val context: EventRecord = owner as EventRecord? ?: throw NullPointerException("Null transportContext")
        val name: String = root as String? ?: throw NullPointerException("Null transportName")
        state as CallbackDispatcher? ?: throw NullPointerException("Null transformer")

        val encoding: PayloadEncoding = paint as PayloadEncoding? ?: throw NullPointerException("Null encoding")

        val runtime: EventRuntime = extra as EventRuntime

        val priority: EventPriority = EventPriority.DEFAULT
        val builder: RecordBuilder = EventRecord.builder()
        builder.setBackend(context.backend)
        builder.priority = priority
        builder.extras = context.extras
        val record: EventRecord = builder.build()
        val payloadBuilder: ContestItemBinding = ContestItemBinding(7)
        payloadBuilder.metadata = HashMap()
        // Both timestamps are read from the runtime's clocks at send time. The event payload must
        // be a MessagingClientEventExtension, and its bytes are wrapped with the stored encoding.
        payloadBuilder.eventMillis = runtime.eventClock.time()
        payloadBuilder.uptimeMillis = runtime.uptimeClock.time()
        payloadBuilder.transportName = name
        payloadBuilder.payload = EncodedPayload(encoding, (event.payload as MessagingClientEventExtension).toByteArray())
        payloadBuilder.code = null
        val payload: EventPayload = payloadBuilder.build()
        val scheduler: EventScheduler = runtime.scheduler as EventScheduler
        val task: com.cashfree.pg.network.e_2 = com.cashfree.pg.network.e_2(
            scheduler,
            record,
            dispatcher,
            payload,
            3
        )
        // Delivery is left to the scheduler's executor; send reports no outcome to its caller.
        scheduler.executor.execute(task)
    }

    /**
     * A color with alpha 0 switches off the background rectangle in draw, and invalidate requests
     * a redraw so the change shows.
     */
    fun setColor2(color: Int) {
        (this.paint as Paint).setColor(color)
        val view: View = owner as View
        view.invalidate()
    }

    /**
     * Passing null removes the drawable from the last step of draw.
     */
    fun setDrawable(drawable: Drawable?) {
        extra = drawable
        (this.owner as View).invalidate()
    }

    /**
     * null clears the reveal. Otherwise an existing RevealInfo is updated in place, or a new one
     * is built from pos, so the caller's object is never the one stored. A radius within 0.0001 of
     * the farthest corner distance is stored as Float.MAX_VALUE, meaning fully revealed; for
     * example, with a farthest distance of 500, a radius of 499.99995 qualifies.
     */
    fun setPosition(pos: RevealInfo?) {
        val view: View = owner as View
        if (pos == null) {
            this.state = null
        } else {
            val current: RevealInfo? = state as RevealInfo?
            if (current == null) {
                this.state = RevealInfo(pos)
            } else {
                current.centerX = pos.centerX
                current.centerY = pos.centerY
                current.radius = pos.radius
            }
            val farthest: Float = Geometry.farthestCornerDistance(pos.centerX, pos.centerY, view.getWidth(), view.getHeight())
            if (pos.radius + 0.0001f >= farthest) {
                (this.state as RevealInfo).radius = Float.MAX_VALUE
            }
        }
        view.invalidate()
    }

    /**
     * Returns true only when the target is opaque and no partial reveal is in progress, meaning
     * there is no reveal info or its radius is the full-reveal marker.
     */
    fun isAtRest(): Boolean {
        val opaque: Boolean = (root as RevealTarget).isOpaque()
        val info: RevealInfo? = state as RevealInfo?
        return opaque && (info == null || info.radius == Float.MAX_VALUE)
    }

    /**
     * Returns null when no reveal is set. Otherwise it returns a new RevealInfo, and a full-reveal
     * marker radius is replaced with the farthest corner distance, so callers get a finite radius
     * while the stored state stays unchanged.
     */
    fun snapshot(): RevealInfo? {
        val current: RevealInfo = state as RevealInfo? ?: return null
        val copy: RevealInfo = RevealInfo(current)
        if (copy.radius == Float.MAX_VALUE) {
            val x: Float = copy.centerX
            val y: Float = copy.centerY
            val view: View = owner as View
            copy.radius = Geometry.farthestCornerDistance(x, y, view.getWidth(), view.getHeight())
        }
        return copy
    }

    /**
     * flag chooses which CacheKeyState takes the new load state: extra, which may be null and then
     * starts from DEFAULT, or state, which must already be set. root, owner and paint are then
     * recomputed for refresh, prepend and append through pick, with state's value as fallback and
     * extra's as incoming. When extra is null, they simply take state's values.
     */
    fun update(type: Event2, flag: Boolean, loadState: LoadResult) {
        if (flag) {
            val previous: CacheKeyState? = extra as CacheKeyState?
            val updated: CacheKeyState =
                (if (previous == null) CacheKeyState.DEFAULT else previous).withState(type, loadState)
            extra = updated
            updated.equals(previous)
        } else {
            val previous: CacheKeyState = state as CacheKeyState
            val updated: CacheKeyState = previous.withState(type, loadState)
            state = updated
            updated.equals(previous)
        }

        root = pick(
            root as LoadResult?,
            (state as CacheKeyState).refresh,
            (state as CacheKeyState).refresh,
            (extra as CacheKeyState?)?.refresh
        )
        owner = pick(
            owner as LoadResult?,
            (state as CacheKeyState).refresh,
            (state as CacheKeyState).prepend,
            (extra as CacheKeyState?)?.prepend
        )
        paint = pick(
            paint as LoadResult?,
            (state as CacheKeyState).refresh,
            (state as CacheKeyState).append,
            (extra as CacheKeyState?)?.append
        )
    }

    /**
     * root, owner, paint and state must all be non-null, which holds after the variant-2
     * constructor or after update; only extra may be null.
     */
    fun toState(): CombinedLoadStates {
        return CombinedLoadStates(
            (root as LoadResult?)!!,
            (owner as LoadResult?)!!,
            (paint as LoadResult?)!!,
            (state as CacheKeyState?)!!,
            extra as CacheKeyState?
        )
    }

    @JvmField
    val kind: Int
    @JvmField
    var extra: Any? = null
    @JvmField
    var owner: Any? = null
    @JvmField
    var paint: Any? = null
    @JvmField
    var root: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * Positional constructor used by bind. The arguments fill root, owner, paint, state and extra
     * in that order.
     */
    constructor(first: Object?, second: Object?, third: Object?, fourth: Object?, fifth: Object?, variant: Int) {
        kind = variant
        root = first
        owner = second
        paint = third
        state = fourth
        extra = fifth
    }
}
