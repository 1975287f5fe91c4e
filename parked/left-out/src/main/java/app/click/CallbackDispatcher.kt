/*
 * One class implements a group of unrelated callbacks: each instance holds a target object and an
 * integer kind, and each interface method casts target to the type it needs before acting. The
 * larger paths rebuild stored payment sessions with their order items and enqueue one request per
 * session. Other paths maintain an event database inside SQLite transactions: reading
 * dropped-event counts, counting and deleting expired events, clearing drop records and
 * rescheduling pending events. Kind 22 creates a second instance with kind 26 and uses its apply
 * as the row handler for its count query, so both run inside one transaction. A target that does
 * not match the method called throws ClassCastException.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.view.View
import app.accessibility.Callback
import app.accessibility.ResultListener
import app.callback.EventListener
import app.coroutines.result.ExecutorHolder
import app.coroutines.result.TaskRunner
import app.defaults.EmptyLoggerDefaults
import app.entity.OrderItem
import app.entity.SessionEntity
import app.integrity.IntegrityResult
import app.json.JsonObjectReader
import app.logging.Logger2
import app.mapping.CursorMapper
import app.transaction.PaymentSettlementFragment
import app.metrics.LogDropResult
import app.metrics.LogReason
import app.payload.SessionPayload
import app.persistence.EventDatabaseCleaner
import app.persistence.EventDatabaseHolder
import app.persistence.EventStore
import app.persistence.TaskHandler
import app.records.EventRecord
import app.repository.TaskRepository
import app.request.RequestModel
import app.scheduling.DatabaseHolder
import app.scheduling.EventCoordinator
import app.session.NewSessionTask
import app.session.SessionTask
import app.sync.ValueListener
import app.ui.update.QueryFunction
import androidx.activity.result.ActivityResult
import com.cashfree.pg.base.d_2
import com.cashfree.pg.core.api.network.request.INetworkDetails
import com.cashfree.pg.core.hidden.payment.handler.GooglePlayIntegrityHandler
import com.cashfree.pg.network.c_2
import com.cashfree.pg.ui.api.a_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CompletableDeferred

// Shared callback; [kind] selects which behaviour each method runs with [target].
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : d_2,
    OnSuccessListener<Any?>, OnFailureListener, Callback, ResultListener, EventListener,
    c_2, OnCompleteListener<Any?>, ValueListener,
    TaskHandler {

    /**
     * Binds the EmptyLoggerDefaults singleton as target with kind 9.
     */
    constructor() : this(EmptyLoggerDefaults.INSTANCE, 9)

    /**
     * Kind 0 flips the collector's isActive flag and only then refreshes and dispatches, so the
     * dispatched state already reflects the new flag. Every other kind expects serializable to be
     * a list of SessionPayload and target to be a NewSessionTask.
     */
    override fun a(serializable: Serializable) {
        when (kind) {
            0 -> {
                val t = target as FlowCollectorLambda
                t.isActive = !t.isActive
                t.refresh()
                t.dispatchState()
            }
            else -> {
                // Re-sends the stored sessions together with their items
                val target = target as NewSessionTask
                val restoreData = serializable as List<SessionPayload>

                // An empty list skips the loop, so no request is built or enqueued.
                if (restoreData.size > 0) {
                    for (sessionData in restoreData) {
                        // Each session gets its own SessionTask listener, which is later handed to
                        // that session's TaskRunner as its callback.
                        val onSessionListener =
                            SessionTask(0, target, sessionData)

                        val session = sessionData.paymentSessionId
                        val sb = sessionData.metadata
                        val upiEnabled = sessionData.upiEnabled
                        val merchantId = sessionData.merchantId
                        val customerId = sessionData.customerId
                        val orderId = sessionData.orderId
                        val environment = sessionData.environment
                        val expiryTime = sessionData.expiryTime

                        // Arguments follow the SessionEntity constructor order, which is not the
                        // order the fields are read above: merchantId first, then the session id,
                        // customer, order, metadata, upiEnabled, environment and expiry.
                        val session_orm = SessionEntity(
                            merchantId,
                            session,
                            customerId,
                            orderId,
                            sb,
                            upiEnabled,
                            environment,
                            expiryTime
                        )

                        val orderItemList = ArrayList<OrderItem>()

                        for (orderItemData in sessionData.orderItems) {
                            // Each item is linked to its session through the payment session id
                            // and takes target.context, which must be a Context. The second
                            // constructor argument is always null here.
                            val orderItem = OrderItem(
                                orderItemData.name,
                                null,
                                session,
                                target.context as Context
                            )
                            orderItem.itemId = orderItemData.itemId
                            orderItem.description = orderItemData.description
                            orderItem.type = orderItemData.type
                            orderItem.status = orderItemData.status

                            val params = orderItemData.paramsJson

                            // The params JSON is copied key by key into the map using opt values.
                            // If parsing or iteration throws, the message is logged under
                            // "CFEvent" and the item keeps only the keys copied before the
                            // failure, possibly none, so one bad item does not stop the session.
                            val hashMap = HashMap<String, Any?>()
                            try {
                                val jSONObject = JsonObjectReader(params)
                                val keys: Iterator<*> = jSONObject.keys()

                                while (keys.hasNext()) {
                                    val str = keys.next() as String
                                    hashMap[str] = jSONObject.opt(str)
                                }
                            } catch (e: Exception) {
                                Logger2.getInstance().log("CFEvent", e.message)
                            }

                            orderItem.params = hashMap
                            orderItemList.add(orderItem)
                        }

                        session_orm.orderItems = orderItemList
                        // The state is copied after the items are attached, so the entity is
                        // complete before it is wrapped in the request.
                        session_orm.state = sessionData.state

                        val request = RequestModel(session_orm)

                        // The runner needs the request, the executor taken from target's
                        // executorHolder, target's network checks and this session's listener. The
                        // enqueue call below reads these back from the runner.
                        val taskRunner = TaskRunner(
                            request,
                            (target.executorHolder as ExecutorHolder).executor as ExecutorService,
                            target.networkChecks as a_2,
                            onSessionListener
                        )

                        // The only query parameter sent is payment_session_id. For example, a
                        // session "s1" is enqueued with {payment_session_id=s1}.
                        val queryParams = HashMap<String, Any>()
                        queryParams["payment_session_id"] = sessionData.paymentSessionId
                        (taskRunner.handler as TaskRepository).enqueue(
                            taskRunner.payload as RequestModel,
                            queryParams,
                            taskRunner,
                            taskRunner.networkChecks as a_2
                        )
                    }
                }
            }
        }
    }

    // Kind 10 of the activity results: its fragment is not in the tree and nothing registers it.
    fun onActivityResult(result: Any?) {
        when (kind) {
            10 -> {
                val target = target as PaymentSettlementFragment
                // The result is cast as nullable but dereferenced with !! on the next line, so a
                // null result throws NullPointerException.
                val result = result as ActivityResult?
                if (result!!.resultCode == Activity.RESULT_OK) {
                    try {
                        val intent = result.data
                        // getIntExtra falls back to 0, so a missing EXTRA_STATUS or any value
                        // other than 200 never reaches fetchProfile. Any exception thrown in this
                        // block is caught and dropped.
                        if (intent != null && intent.hasExtra("EXTRA_STATUS") && intent.getIntExtra("EXTRA_STATUS", 0) == 200) {
                            target.fetchProfile()
                        }
                    } catch (e: Exception) {
                        // silenced
                    }
                }
            }
        }
    }

    /**
     * Reads each remaining cursor row as column 0 (int) and column 1 (string) and records it on
     * the EventStore with reason MESSAGE_TOO_OLD. When kind 22 uses this instance, those columns
     * are COUNT(*) and transport_name. For example, a row (3, "t") records three drops for "t".
     * Always returns null, and kind is not consulted.
     */
    override fun apply(x: Any?): Any? {
        // Each row holds a dropped-event count and its transport name
        val target = target as EventStore
        while ((x as Cursor).moveToNext()) {
            val targetId = x.getInt(0)
            val reason = x.getString(1)
            target.recordDroppedEvent(targetId, LogReason.MESSAGE_TOO_OLD, reason)
        }
        return null
    }

    /**
     * Returns whatever a() on the drag-handle target reports, which tells the framework whether
     * the long click was consumed.
     */
    override fun onLongClick(view: View): Boolean {
        val BottomSheetDragHandleView_r = BottomSheetDragHandleView.r
        return (target as BottomSheetDragHandleView).a()
    }

    /**
     * Kinds 21, 22 and 23 each run between beginTransaction and endTransaction. A throw skips
     * setTransactionSuccessful, so endTransaction in the finally block rolls the work back and the
     * exception propagates. Any other kind goes through EventStore.inTransaction.
     */
    override fun execute(): Any? {
        return when (kind) {
            21 -> {
                // Reads the dropped-event counts in one transaction
                val client = target as EventDatabaseHolder as EventStore
                val logDropResult = LogDropResult.DEFAULT_FLAG
                val taskRunner = TaskRunner(22)
                val hashMap = HashMap<String, Any>()
                val database = client.getDatabase()
                database.beginTransaction()
                val metrics: LogDropResult?
                try {
                    // The rows of log_event_dropped go to a CursorMapper together with the client,
                    // an empty map and a TaskRunner. Its result is cast to a nullable
                    // LogDropResult and returned as is.
                    metrics = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf()
                        ),
                        CursorMapper(client, hashMap, taskRunner, 5)
                    ) as LogDropResult?
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                metrics
            }
            22 -> {
                // Records and deletes events older than the allowed age
                val client = target as EventDatabaseCleaner?
                val store = client as EventStore
                // The cutoff is now minus maxAge. For example, clock 1,000,000 and maxAge 600,000
                // give 400,000, so every event with timestamp_ms below 400,000 is counted and then
                // deleted.
                val oldestAllowedTime =
                    store.clock.getTime() - store.config.maxAge
                val database = store.getDatabase()
                database.beginTransaction()
                var deleteCount: Int
                try {
                    val args = arrayOf(oldestAllowedTime.toString())
                    // The grouped count runs before the delete and in the same transaction, so
                    // each transport's recorded drops match exactly the rows removed below.
                    EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        CallbackDispatcher(store, 26)
                    )
                    // The same cutoff argument is reused. The number of deleted rows is the value
                    // execute returns for this kind.
                    deleteCount = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                deleteCount
            }
            23 -> {
                // Clears the dropped-event log and stamps the upload time
                val client = target as DatabaseHolder
                val store = client.eventStore as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the drop log and stamping the upload time commit together or not at
                    // all, so the drop records are never cleared without the timestamp being
                    // updated.
                    val compileStatement =
                        database.compileStatement("DELETE FROM log_event_dropped")
                    compileStatement.execute()
                    val compileStatement2 =
                        database.compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                        )
                    compileStatement2.execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                // Reads the records selected by QueryFunction(1) inside a transaction, then
                // schedules each one through workScheduler with 1 and false. An empty result
                // schedules nothing.
                val target = target as EventCoordinator
                val unattemptedEvents = (target.eventStore as EventStore).inTransaction(QueryFunction(1))
                for (record in unattemptedEvents as Iterable<EventRecord>) {
                    target.workScheduler.schedule(record, 1, false)
                }
                null
            }
        }
    }

    override fun isNetworkConnected(): Boolean {
        return (target as INetworkDetails).isNetworkConnected()
    }

    override fun onComplete(task: Task<Any?>) {
        // Hands the deferred target and the finished task to kotlinx.coroutines.tasks.a, ignoring
        // kind.
        kotlinx.coroutines.tasks.a(target as CompletableDeferred<Any?>, task)
    }

    override fun onFailure(e: Exception) {
        // Failure expects target to be a GooglePlayIntegrityHandler, while onSuccess expects a
        // GooglePlayIntegrityHandler.IntegrityCallback. An instance registered for both needs a
        // target that satisfies both casts.
        GooglePlayIntegrityHandler.b(target as GooglePlayIntegrityHandler, e)
    }

    /**
     * The when has only an else branch, so every kind runs the same code, and obj must be an
     * IntegrityResult.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            else -> {
                GooglePlayIntegrityHandler.a(
                    target as GooglePlayIntegrityHandler.IntegrityCallback,
                    obj as IntegrityResult
                )
            }
        }
    }

    /**
     * The search bar becomes focusable in touch mode exactly while touch exploration is enabled
     * and stops being focusable when it turns off.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        SearchBar.u0
        (target as SearchBar).setFocusableInTouchMode(enabled)
    }
}
