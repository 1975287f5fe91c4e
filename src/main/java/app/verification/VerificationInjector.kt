package app.verification

/** ActivityInjector casts this screen's activity component to this type. */
interface VerificationInjector
