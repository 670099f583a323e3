/*
 * Mutable holder for a minimum and a maximum value, both starting at 0.0.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db

class AusbringmengeMinMax(){
    var minKgha : Double = 0.0
    var maxKgha : Double = 0.0
}
