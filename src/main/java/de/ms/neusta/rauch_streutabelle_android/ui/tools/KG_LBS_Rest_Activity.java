/*
 * Shows a live weight reading from a network client and switches the screen between connected and
 * disconnected states. The activity is the client's callback. A client is created and started in
 * onResume, closed and dropped in onPause, and restarted by the reconnect button. Each callback
 * posts its view changes to the UI thread, where the weight is shown in kilograms or pounds
 * according to the unit setting.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityToolsLayoutBinding;
import de.ms.neusta.rauch_streutabelle_android.network.LibreTcpClient;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

public class KG_LBS_Rest_Activity extends BaseActivity implements LibreTcpClient.Callback {
    private ActivityToolsLayoutBinding binding;

    private ImageView ivWeight;
    private TextView tvWeight;
    private TextView tvWeightLabel;
    private LinearLayout llNoConnection;
    private Button btnWeightReconnect;
    private LibreTcpClient libreTcpClient;
    private Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityToolsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settings = new Settings(KG_LBS_Rest_Activity.this);
        // The unit setting is read once here for the title, while the callbacks below read it
        // again on every update.
        String viewName = getString(settings.useImperialUnits() ? R.string.connected_lbs : R.string.connected_kg);
        binding.flutterNavigationBar.title.setText(getString(R.string.view_postfix, viewName));

        // Back button
        binding.flutterNavigationBar.backArrowButton.setOnClickListener(v -> finish());

        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(KG_LBS_Rest_Activity.this);
        // Inflating with no parent means the layout params of the fragment's root are not applied,
        // so addView gives it the container's default params.
        View fragment = inflater.inflate(R.layout.fragment_kg_rest, null, false);
        binding.container.addView(fragment);

        // UI
        ivWeight = fragment.findViewById(R.id.iv_weight);
        tvWeight = fragment.findViewById(R.id.tv_weight);
        tvWeightLabel = fragment.findViewById(R.id.tv_weight_label);
        llNoConnection = fragment.findViewById(R.id.ll_no_connection);
        btnWeightReconnect = fragment.findViewById(R.id.btn_weight_reconnect);
        // Reconnect does not reuse the current client; it replaces it with a fresh one.
        btnWeightReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTcpClient();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        libreTcpClient = new LibreTcpClient(KG_LBS_Rest_Activity.this);
        startTcpClient();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the connection while the activity is in the background. Clearing the field lets
        // a later startTcpClient skip closing a client that is already closed.
        libreTcpClient.stopAndClose();
        libreTcpClient = null;
    }

    /**
     * Any existing client is closed before a new one is made, so the field never holds more than
     * one started client at a time.
     */
    private void startTcpClient() {
        // closen, falls wir schon verbunden sind
        if (libreTcpClient != null) {
            libreTcpClient.stopAndClose();
        }

        libreTcpClient = new LibreTcpClient(KG_LBS_Rest_Activity.this);
        libreTcpClient.start(KG_LBS_Rest_Activity.this); // Callback = this
    }

    @Override
    public void onConnectionEstablished() {
        // Each callback goes through runOnUiThread, so views are only touched on the main thread,
        // whichever thread the client calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivWeight.setImageResource(R.drawable.ic_libre);
                llNoConnection.setVisibility(View.GONE);
                if (!settings.useImperialUnits()) {
                    tvWeightLabel.setText(R.string.connected_kg);
                } else {
                    tvWeightLabel.setText(R.string.connected_lbs);
                }
            }
        });
    }

    @Override
    public void onWeightUpdate(final float weightKg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!settings.useImperialUnits()) {
                    // The cast truncates toward zero, so 12.9 kg shows as 12. For pounds the
                    // factor is applied before truncating, so the fractional kilograms still
                    // count.
                    tvWeight.setText(getString(R.string.kg_postfix, (int) weightKg));
                } else {
                    tvWeight.setText(getString(R.string.lbs_postfix, (int) (weightKg * UiUtils.KG_TO_LBS_FACTOR)));
                }
            }
        });
    }

    @Override
    public void onNoConnection() {
        runOnUiThread(() -> {
            ivWeight.setImageResource(R.drawable.ic_libre_grey);
            tvWeightLabel.setText(R.string.no_connection);
            // The placeholder overwrites the last reading so no stale weight stays visible while
            // disconnected.
            tvWeight.setText("- - - -");
            llNoConnection.setVisibility(View.VISIBLE);
        });
    }

    private boolean isWifiActive() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        }
        return ni.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
