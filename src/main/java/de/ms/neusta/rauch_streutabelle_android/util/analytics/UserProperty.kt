/*
 * Names the Firebase user properties that AnalyticsTracker sets; get() returns the string that is
 * sent.
 */
package de.ms.neusta.rauch_streutabelle_android.util.analytics

enum class UserProperty private constructor(val userProperty: String) {
    COUNT_FAVORITES("CountFavorites"),
    COUNT_PROFILES("CountProfiles"),
    FAVORITESCOUNT("FavoritesCount");

    fun get(): String {
        return userProperty
    }
}
