/*
 * Carries a notification's message, type and title, all required non-null strings.
 */
package com.bridadex.bridadex.models

import java.io.Serializable

data class NotificationModel( val notification_message:String, val notification_type:String, val title:String): Serializable{

}
