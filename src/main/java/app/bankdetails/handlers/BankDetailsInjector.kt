package app.bankdetails.handlers

/** ActivityInjector casts this screen's activity component to this type. */
interface BankDetailsInjector
