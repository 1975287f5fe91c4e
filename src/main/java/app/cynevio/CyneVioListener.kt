package app.cynevio

/** The winning-prize screen as CyneVioAdapter's host. */
interface CyneVioListener
