/*
 * Referral level data: name, level, percentage and amount as nullable strings, empty by default.
 */
package com.bridadex.bridadex.models

import java.io.Serializable

data class ReferralDashboardModel(
    var levelName: String? = "",
    var level: String? = "",
    var percentage: String? = "",
    var amount: String? = ""
) : Serializable
