/*
 * Holds shared string constants, read through the companion object without creating an instance.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database

class DBClientConstants {
    companion object {
        val db_textId_aenometer_Link = "1"
        val db_streuername_field = "RName"
    }
}
