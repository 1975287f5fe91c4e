package app.contactus

/** ActivityInjector casts this screen's activity component to this type. */
interface ContactUsInjector
