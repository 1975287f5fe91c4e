package app.matches

/** The matches list's countdown tick (RefreshRunnable's kind 12). */
typealias MatchTimerTask = app.refresh.RefreshRunnable
