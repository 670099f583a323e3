/*
 * Holds the Bundle parameter keys that AnalyticsTracker puts on events; each constant carries the
 * literal key string that get() returns.
 */
package de.ms.neusta.rauch_streutabelle_android.util.analytics

enum class EventColumn private constructor(val columnName: String) {
    COUNTRY("country"),
    MACHINE_TYPE("machineType"),
    DISCUS("discus"),
    WORKING_WIDTH("workingWidth"),
    ELECTRICAL_DISPERSION("electricalDispersion"),
    NAME("name"),
    NORMAL_SPAET("NormalSpaet"),
    /**
     * The key actually sent is "group", which differs from the constant's name.
     */
    DUENGER_GRUPPE("group"),
    FROM_DIS("from_dis"),
    PROFILES_COUNT("ProfileCount"),
    FAVORITES_COUNT("FavoritesCount");

    fun get(): String {
        return columnName
    }
}
