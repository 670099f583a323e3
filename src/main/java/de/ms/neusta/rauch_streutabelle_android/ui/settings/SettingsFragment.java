package de.ms.neusta.rauch_streutabelle_android.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.ms.neusta.rauch_streutabelle_android.BuildConfig;
import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.rest.ApiService;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseDto;
import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentSettingsBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;
import de.ms.neusta.rauch_streutabelle_android.ui.base.DrawerActivity;
import de.ms.neusta.rauch_streutabelle_android.util.DBUpdateUtil;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings Fragment. This Fragment handles the Logic for
 * the checking and execution of a DB Update
 */
public class SettingsFragment extends BaseFragment implements DBUpdateUtil.DBUpdateUtilCallbacks {

    private FragmentSettingsBinding binding;
    private MaterialDialog progressDialog;
    private int lastProgress = 0;
    private Settings settings;
    private DBUpdateUtil dbUpdateUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.settingsUpdateDbButton.setOnClickListener(v -> updateDB());

        settings = new Settings(getContext());
        setupImperialUnits();
        setupUpdateDBInfo();
    }

    /**
     * This method contains the logic to call the Backend and to check if the new DB has to be downloaded.
     */
    public void updateDB() {
        // A new helper is made on every tap, so callbacks from an earlier download still report to
        // this fragment through their own helper.
        dbUpdateUtil = new DBUpdateUtil(this);

        getApiService().checkDBVersion(BuildConfig.DB_UPDATE_PATH).enqueue(new Callback<DatabaseDto>() {
            @Override
            public void onResponse(@NonNull Call<DatabaseDto> call, @NonNull Response<DatabaseDto> response) {
                if (response.isSuccessful()) {

                    DatabaseDto databaseDto = response.body();
                    // The body is used without a null check; a successful response with an empty
                    // body would fail here. Once the fragment is detached (no context) no update
                    // is offered.
                    boolean updateAvailable = getContext() != null
                            && DBUpdateUtil.dbMustBeUpdated(getContext(), databaseDto.getUpdated());

                    if (updateAvailable) {
                        // The progress baseline is reset before a new download, because
                        // updateProgress only adds the difference to the last value seen.
                        lastProgress = 0;
                        updateIfNewVersionAvailable(databaseDto);
                    } else {
                        // The response can arrive after the fragment is detached; without a
                        // context no dialog is shown.
                        if (getContext() != null) {
                            dialog = dbUpdateUtil.getDBUpToDateDialog(getContext()).show();
                        }
                    }
                } else {
                    if (getContext() != null) {
                        dialog = dbUpdateUtil.getUpdateFailedDialog(getContext()).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DatabaseDto> call, @NonNull Throwable t) {
                if (getContext() != null) {
                    dialog = dbUpdateUtil.getUpdateFailedDialog(getContext()).show();
                }
            }
        });
    }

    /**
     * Setups the UI info for the Update DB setting
     */
    private void setupUpdateDBInfo() {
        // With no stored update date the info line is hidden but keeps its space, so the layout
        // does not shift.
        if (TextUtils.isEmpty(settings.getDBInfos().getUpdated())) {
            binding.settingsDbUpdateInfo.setVisibility(View.INVISIBLE);
        } else {
            binding.settingsDbUpdateInfo.setVisibility(View.VISIBLE);
            Date date;
            try {
                // The stored date uses the helper's format and is shown again as day.month.year
                // hours:minutes, e.g. "05.03.2021 14:30".
                date = DBUpdateUtil.DB_DATE_FORMAT.parse(settings.getDBInfos().getUpdated());
                binding.settingsDbUpdateInfo.setText(this.getString(R.string.update_info, new SimpleDateFormat("dd.MM.yyyy HH:mm").format(date)));
            } catch (ParseException e) {
                e.printStackTrace();
                // A date that cannot be parsed hides the line instead of showing a raw string.
                binding.settingsDbUpdateInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Setups the UI and logic for the Change Imperial Units setting
     */
    private void setupImperialUnits() {
        // The listener is kept in the tag, not set directly, so setCheckedSafely can detach it
        // while the stored value is applied.
        binding.switchImperialUnits.setTag((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
            settings.setUseImperialUnits(isChecked);

            // reset drawer
            ((DrawerActivity) getActivity()).setupDrawerLayout();
        });

        // Applying the stored value this way avoids writing the setting back and rebuilding the
        // drawer on every screen open.
        setCheckedSafely(binding.switchImperialUnits, settings.useImperialUnits());
    }

    /**
     * the OnCheckedListener is stored in the switch's tag;
     * it is removed while setChecked is called, so that it
     * is not triggered by it!
     *
     * @param sw switch to set the isChecked flag for
     */
    private void setCheckedSafely(SwitchCompat sw, boolean isChecked) {
        // Detach, set, reattach: in this order the initial state never fires the listener.
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(isChecked);
        sw.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) sw.getTag());
    }

    /**
     * This method is called when an Update is available
     */
    private void updateIfNewVersionAvailable(DatabaseDto updateDto) {
        // The dialog is built before the download starts so progress callbacks have a dialog to
        // update.
        progressDialog = dbUpdateUtil.getDownloadProgressDialog(getContext());
        dbUpdateUtil.downloadNewDB(updateDto);
        progressDialog.show();
    }

    @Override
    public void updateProgress(int value) {
        if (progressDialog != null) {
            // The dialog gets increments, not absolute values, so only rising values are applied;
            // repeated or lower values are ignored. Example: 10 then 25 adds 10 and then 15.
            if (value > lastProgress) {
                progressDialog.incrementProgress(value - lastProgress);
                lastProgress = value;
            }
        }
    }

    @Override
    public void downloadFinished(DatabaseDto updateDto) {
        // The same dialog is reused for the unzip step, so the download and unzip share one
        // dialog.
        dbUpdateUtil.changeDialogToUnzip(progressDialog);
        dbUpdateUtil.unpackZip(updateDto, getContext());
    }

    @Override
    public void unzipFinished() {
        dbUpdateUtil.changeDialogToUnzipFinished(progressDialog);

        // the negative button dismisses the dialog
        progressDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });

        // The info line is refreshed so it shows the date of the database just installed.
        setupUpdateDBInfo();
    }

    @Override
    public void updateCanceled() {
        // no need to handle this here
    }

    @Override
    public void onFailure() {
        // Failures that arrive while the fragment is not visible are dropped without showing a
        // dialog.
        if (!isVisible()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dialog = dbUpdateUtil.getUpdateFailedDialog(getContext()).show();
    }

    private ApiService getApiService() {
        return ((RauchApp) getActivity().getApplication()).getApiService();
    }
}
