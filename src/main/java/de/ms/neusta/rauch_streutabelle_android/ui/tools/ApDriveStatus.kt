package de.ms.neusta.rauch_streutabelle_android.ui.tools

/**
 * State reported by the AP drive in the "status" field of its JSON. The codes follow the
 * commands sent to it ({"sendAction": 1} opens, 0 closes).
 */
enum class ApDriveStatus(val value: Int) {
    OPEN(1),
    CLOSED(0),
    ROLLING(2),
    ERROR(3),
    ;

    companion object {
        /**
         * Null for a code that no status has.
         */
        fun getByValue(value: Int): ApDriveStatus? = values().firstOrNull { it.value == value }
    }
}
