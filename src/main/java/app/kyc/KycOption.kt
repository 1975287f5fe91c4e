package app.kyc

/** The KYC choice the option sheet reports; the same choice as the account prompt's. */
typealias KycOption = accounts.AccountOption
