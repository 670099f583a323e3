/*
 * Remotely opens and closes an AP drive through an ApDriveTCPClient, and shows the drive's
 * position on screen. onStart creates and starts a fresh client and onStop stops it, so the touch
 * listeners and callbacks use the client that is current between those two calls. appAction is
 * shared by the touch listeners and onStatusUpdate: a touch records which button is held, and each
 * ROLLING status update sends that button's command again. Client callbacks switch to the UI
 * thread before touching views, and showState swaps between the control layout and the
 * error-and-reconnect layout.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityApdriveBinding
import de.ms.neusta.rauch_streutabelle_android.network.ApDriveTCPClient
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity
import java.math.BigDecimal
import java.math.RoundingMode

class APDriveActivity : BaseActivity(), ApDriveTCPClient.Callback {

    private lateinit var binding : ActivityApdriveBinding
    private lateinit var aPDriveTCPClient : ApDriveTCPClient
    /**
     * Holds IDLE, OPENING or CLOSING; it goes back to IDLE on release, on any error or lost
     * connection, and in onStop, so no old command is sent again afterwards.
     */
    private var appAction = ApDriveAppAction.IDLE
    override fun onCreate(savedInstanceState: Bundle?) {
        binding  = ActivityApdriveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        this.toolbar = binding.toolbar
        this.toolbar.title = getString(R.string.menu_ap_drive)

        binding.btnReconnect.setOnClickListener {
            // A new client replaces the old one on each tap; the old one is stopped first, so it
            // leaves no socket open and sends no more callbacks.
            aPDriveTCPClient.stop()
            aPDriveTCPClient = ApDriveTCPClient(this)
            aPDriveTCPClient.start(this)
        }

        binding.closeBtn.setOnTouchListener { v, event ->
            v.performClick()
            // Only ACTION_DOWN sends a command; ACTION_UP or ACTION_CANCEL (a parent took the
            // touch) ends the hold.
            when(event?.action){
                MotionEvent.ACTION_DOWN -> {
                    appAction = ApDriveAppAction.CLOSING
                    aPDriveTCPClient.sendCloseAction()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    appAction = ApDriveAppAction.IDLE
                }
            }

            // Returning true consumes the event so that ACTION_UP or ACTION_CANCEL is delivered to
            // this listener and resets appAction.
            true
        }

        binding.openBtn.setOnTouchListener { v, event ->
            v.performClick()

            when(event?.action){
                // Mirrors the close button: ACTION_DOWN sends a single open command, and any
                // further commands come only from ROLLING status updates while appAction stays
                // OPENING.
                MotionEvent.ACTION_DOWN -> {
                    appAction = ApDriveAppAction.OPENING
                    aPDriveTCPClient.sendOpenAction()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    appAction = ApDriveAppAction.IDLE
                }
            }
            true
        }
    }



    override fun onStatusUpdate(status: Int?, percentage: Double?, errorDescription: String?) {
        runOnUiThread {
            run {
                // Three cases are checked first. When both status and error are null, the client
                // is stopped and this block is left early, so errorText keeps whatever text it
                // had. An error description is shown and the client stopped, but a non-null status
                // is still handled below. Any other case shows the controls.
                if (status == null && errorDescription == null) {
                    aPDriveTCPClient.stop()
                    showState(false)
                    appAction = ApDriveAppAction.IDLE
                    return@run
                } else if (errorDescription != null) {
                    showState(false)
                    binding.errorText.text = errorDescription
                    appAction = ApDriveAppAction.IDLE
                    aPDriveTCPClient.stop()
                }else{
                    showState(true)
                }

                // When getByValue gives null, that case is handled like ERROR.
                status?.run {
                    val statusEnum = ApDriveStatus.getByValue(this)
                    when (statusEnum) {
                        // OPEN turns off the open button and CLOSED turns off the close button, so
                        // only the direction the drive can still move is offered.
                        ApDriveStatus.OPEN -> {
                            binding.apDriveValueText.text = getString(R.string.ap_drive_fully_opened)
                            binding.closeBtn.isEnabled = true
                            binding.openBtn.isEnabled = false
                        }
                        ApDriveStatus.CLOSED -> {
                            binding.closeBtn.isEnabled = false
                            binding.openBtn.isEnabled = true
                            binding.apDriveValueText.text = getString(R.string.ap_drive_fully_closed)
                        }
                        ApDriveStatus.ROLLING -> {
                            // keep the drive moving while a button is still held
                            if (appAction == ApDriveAppAction.OPENING) {
                                aPDriveTCPClient.sendOpenAction()
                            } else if (appAction == ApDriveAppAction.CLOSING) {
                                aPDriveTCPClient.sendCloseAction()
                            }

                            // These defaults are replaced below when the rounded percentage is
                            // exactly 0 or 100.
                            binding.closeBtn.isEnabled = true
                            binding.openBtn.isEnabled = true

                            percentage?.run {
                                val value = this
                                // Rounds to one decimal and then toInt drops the decimal. For
                                // example, 99.96 becomes 100.0 and then 100, which reads as fully
                                // opened. 99.94 becomes 99.9 and then 99. 0.04 becomes 0, which
                                // reads as fully closed.
                                val rounded = BigDecimal(value).setScale(1, RoundingMode.HALF_EVEN).toInt()
                                // At 0 or 100, a ROLLING drive gets the same buttons and text as
                                // CLOSED or OPEN.
                                when (rounded) {
                                    0 -> {
                                        binding.closeBtn.isEnabled = false
                                        binding.openBtn.isEnabled = true
                                        binding.apDriveValueText.text =
                                            getString(R.string.ap_drive_fully_closed)
                                    }
                                    100 -> {
                                        binding.closeBtn.isEnabled = true
                                        binding.openBtn.isEnabled = false
                                        binding.apDriveValueText.text =
                                            getString(R.string.ap_drive_fully_opened)
                                    }
                                    else -> {
                                        binding.closeBtn.isEnabled = true
                                        binding.openBtn.isEnabled = true
                                        binding.apDriveValueText.text =
                                            rounded.toString() + " % " + getString(R.string.ap_drive_percent_open)
                                    }
                                }

                            }

                        }
                        // Unlike the errorDescription path, this does not stop the client, so a
                        // later valid update can show the controls again through showState(true).
                        ApDriveStatus.ERROR -> {
                            appAction = ApDriveAppAction.IDLE
                            showState(false)
                        }
                        null -> {
                            appAction = ApDriveAppAction.IDLE
                            showState(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * true shows the value and the open/close buttons and hides the reconnect button. false shows
     * the errorText view without setting its text, blanks the value with "--", and offers only the
     * reconnect button. Callers set errorText themselves when needed.
     */
    private fun showState(state : Boolean){
        if(state){
            binding.errorText.visibility = View.INVISIBLE
            binding.apDriveValueText.visibility = View.VISIBLE
            binding.bottomDescription.alpha = 1.0f
            binding.openBtn.visibility = View.VISIBLE
            binding.closeBtn.visibility = View.VISIBLE
            binding.btnReconnect.visibility = View.GONE
        }else{
            binding.apDriveValueText.text = "--"
            binding.errorText.visibility = View.VISIBLE
            binding.apDriveValueText.visibility = View.INVISIBLE
            binding.bottomDescription.alpha = 0.0f
            binding.closeBtn.visibility = View.GONE
            binding.openBtn.visibility = View.GONE
            binding.btnReconnect.visibility = View.VISIBLE
        }
    }

    override fun onConnectionEstablished() {
        // Only the layout changes here; the buttons keep their enabled state until the first
        // status update.
        runOnUiThread { showState(true) }
    }

    override fun onNoConnection() {
        runOnUiThread {
            showState(false)
            binding.errorText.setText(R.string.no_connection_text)
            appAction = ApDriveAppAction.IDLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts in the error layout, so the controls stay hidden until a connection or a valid
        // status arrives.
        showState(false)
        aPDriveTCPClient = ApDriveTCPClient(this)
        aPDriveTCPClient.start(this)
    }

    override fun onStop() {
        super.onStop()
        // Clearing appAction means a button held while the activity stops does not start resending
        // after a restart.
        aPDriveTCPClient.stop()
        appAction = ApDriveAppAction.IDLE
    }
}
