package leaderboard.adapter

/** The leaderboard screen as LeaderboardTeamAdapter's host. */
interface LeaderboardView
