package app.leaderboard

/** The leaderboard's team row holder, under the name the nested-list measure uses. */
typealias LeaderboardViewHolder = leaderboard.adapter.FlowCollectorLambda
