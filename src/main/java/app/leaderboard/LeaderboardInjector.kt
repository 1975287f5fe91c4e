package app.leaderboard

/** ActivityInjector casts this screen's activity component to this type. */
interface LeaderboardInjector
