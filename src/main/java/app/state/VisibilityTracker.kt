package app.state

/** Whether its owner is between ON_START and ON_STOP; kept by LifecycleObserverAdapter. */
class VisibilityTracker {
    var isStarted: Boolean = false
}
