/*
 * Lists the Firebase event names that AnalyticsTracker logs; get() returns the string actually
 * sent, which can differ from the constant's name.
 */
package de.ms.neusta.rauch_streutabelle_android.util.analytics

enum class EventName private constructor(val eventName: String) {
    CALLED_TOOL_GONIOMETER("CalledToolGoniometer"),
    CALLED_TOOL_KGREST("CalledToolKGRest"),
    CALLED_TOOL_AENOMETER("CalledToolAnemometer"),
    CALLED_TOOL_APDRIVE("CalledToolAPDrive"),
    CALLED_FERTILIZER("CalledFertilizer"),
    CALLED_SLUGKILLER("CalledSlugKiller"),
    CALLED_SEEDS("CalledSeeds"),
    CALLED_DETAIL_TABLE("CalledDetailTable"),
    CREATED_DETAIL_FAVOURITE("CreatedDetailFavourite"),
    CALLED_DIS("CalledDis"),
    EVENT_PROFILE_INVALID("InvalidProfileDeleted"),
    PROFILES_COUNT("ProfileCount"),
    /**
     * Uses the same string as UserProperty.FAVORITESCOUNT and EventColumn.FAVORITES_COUNT, so this
     * event name, that parameter key and that property all read "FavoritesCount".
     */
    FAVORITESCOUNT("FavoritesCount"),
    VALUE_PROFILES("ValueProfiles");

    fun get(): String {
        return eventName
    }
}
