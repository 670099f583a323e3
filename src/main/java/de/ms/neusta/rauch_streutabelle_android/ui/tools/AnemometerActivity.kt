package de.ms.neusta.rauch_streutabelle_android.ui.tools

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityAngeometerBinding
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity

/**
 * Hosts the AnemometerFragment of its layout. The BLE scan needs BLUETOOTH_SCAN and
 * BLUETOOTH_CONNECT from Android 12 on and the fine location before; they are asked for on the
 * first start, and the fragment is told on every resume and after the answer whether they are
 * given.
 */
class AnemometerActivity : BaseActivity() {

    private val blePermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAngeometerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.flutterNavigationBar.backArrowButton.setOnClickListener {
            finish()
        }

        // Asked only on a fresh start, so a refusal is not asked again on every resume; the
        // fragment then offers the way to the app settings.
        if (savedInstanceState == null && !hasPermissions()) {
            ActivityCompat.requestPermissions(this, blePermissions, REQUEST_PERMISSIONS)
        }
    }

    override fun onResume() {
        super.onResume()
        showPermissionState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        showPermissionState()
    }

    fun hasPermissions(): Boolean = blePermissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    fun goToAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    private fun showPermissionState() {
        val fragment = supportFragmentManager.fragments.filterIsInstance<AnemometerFragment>().firstOrNull() ?: return
        if (hasPermissions()) {
            fragment.showPermissionsGiven()
        } else {
            fragment.showPermissionsNotGiven()
        }
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 1
    }
}
