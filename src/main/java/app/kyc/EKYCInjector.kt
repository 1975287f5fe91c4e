package app.kyc

/** ActivityInjector casts this screen's activity component to this type. */
interface EKYCInjector
