package app.decoration

/** The list spacing, under the name the matches list uses. */
typealias SpacingDecoration = SpacingItemDecoration
