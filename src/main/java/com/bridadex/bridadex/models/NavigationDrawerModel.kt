/*
 * Holds one nullable menu ID, with no JSON annotations and no Serializable.
 */
package com.bridadex.bridadex.models

data class NavigationDrawerModel(
    var menuId: Int? = null
)
