package app.contest.ui

/** The joined-contests screen as ContestAdapter's host. */
interface ActivityHost
