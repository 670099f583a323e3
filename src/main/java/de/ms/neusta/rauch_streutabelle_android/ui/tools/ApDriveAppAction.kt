package de.ms.neusta.rauch_streutabelle_android.ui.tools

/**
 * What the user is doing with the AP drive buttons: nothing, or holding open or close.
 */
enum class ApDriveAppAction {
    IDLE,
    OPENING,
    CLOSING,
}
