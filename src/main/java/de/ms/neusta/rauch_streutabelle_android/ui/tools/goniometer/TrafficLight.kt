/*
 * Lists traffic light states: red, yellow, green, plus an unset state.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer

enum class TrafficLight {
    RED,
    YellOW,
    GREEN,
    UNSET,
}
