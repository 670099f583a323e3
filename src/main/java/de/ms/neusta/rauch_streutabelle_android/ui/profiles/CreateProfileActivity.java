/*
 * Lets the user build a new Profil or edit one passed in, by choosing a spreader, then a disc
 * type, then a working breadth, plus the electronic-control and Telimat options; a save action
 * appears once every required field is set. Spreader lists come either straight from
 * BackgroundHandler in onCreate or later through an EventBus StreuerLoaded event, and both paths
 * lead to showStreuer. Disc lists return through onDiscLoadingFinished from
 * CreateProfileLoadingFragment. Symbol data is read on a single-thread executor and applied back
 * on the UI thread through view posts. Selections survive rotation through the saved instance
 * state, and saving returns the profile to the caller as the activity result.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.SymbolAnzeigen;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityCreateProfileBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CreateProfileActivity extends BaseActivity implements OnLoadingFinished {

    /**
     * Dialog-type codes: the click listeners pass them to displaySelectionDialog, and showDialog's
     * selection callback switches on them to decide which fields a choice updates.
     */
    private static final int SPREADER = 1;
    private static final int BREADTH = 2;
    private static final int DISC_TYPE = 3;

    private ActivityCreateProfileBinding binding;

    /**
     * Indices into spreaders, breadths and discs. The value -1 means nothing is chosen yet, and it
     * is also handed to the single-choice dialog as the preselected item.
     */
    private int spreaderIndex = -1;
    private int breadthIndex = -1;
    private int discTypeIndex = -1;
    private int selectedSpreaderId = -1;

    /**
     * Index into spreaderDataList, used by loadDiscs. showStreuer treats -1 as "no spreader chosen
     * yet" and then reveals the form without loading discs.
     */
    private int selectedSpreaderIndex = -1;

    /**
     * The Profil being edited. It is null until the intent or the saved state supplies one or
     * checkProfile creates a fresh one, and the listeners and dialog callbacks write into it
     * directly.
     */
    private Profil profile;

    /**
     * Display strings for the selection dialogs. arbeitsbreiten holds the numeric widths in the
     * same order as breadths, so breadthIndex indexes both lists.
     */
    private String[] spreaders;
    private String[] breadths;
    private String[] discs;
    private ArrayList<Integer> arbeitsbreiten;

    /**
     * True only when checkProfile created the profile. In that case the Telimat and
     * electronic-control checkboxes start unchecked instead of taking the profile's stored values.
     */
    private boolean isProfileNew;

    private CreateProfileLoadingFragment loadingFragment;

    private MenuItem finishCreateProfileAction;

    private ArrayList<Streuer> spreaderDataList;

    /**
     * Same order as discs, so the disc dialog's index picks the Scheibe stored in the profile.
     * symbolAnzeigen is filled on a background thread and read by checkForEC.
     */
    private List<Scheibe> scheibenListe;
    private SymbolAnzeigen symbolAnzeigen;
    private final ExecutorService symbolExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCreateProfileBinding.inflate(getLayoutInflater());
        toolbar = binding.toolbar;

        binding.selectSpreader.setOnClickListener(v -> displaySelectionDialog(SPREADER));

        binding.selectWorkingBreadth.setOnClickListener(v -> displaySelectionDialog(BREADTH));

        binding.disctypeLayout.setOnClickListener(v -> displaySelectionDialog(DISC_TYPE));

        // The checkbox listeners copy their state into profile and recompute whether saving is
        // allowed. They assume showStreuer has already run checkProfile, so that profile is
        // non-null.
        binding.checkboxElectronicControl.setOnClickListener(v -> {
            profile.setElectronicControl(binding.checkboxElectronicControl.isChecked());
            checkInputFinished();
        });


        binding.telimatCheckbox.setOnClickListener(v -> {
            profile.setHasTelimat(binding.telimatCheckbox.isChecked());
            checkInputFinished();
        });


        setContentView(binding.getRoot());

        // An incoming "profile" extra switches the screen to edit mode. Whether extras are present
        // also decides, at save time, if a confirmation dialog is shown.
        if (getIntent().getExtras() != null)
            profile = getIntent().getExtras().getParcelable("profile");

        if (profile == null) {
            binding.toolbar.setTitle(getString(R.string.toolbar_title_create_profile));
        } else {
            binding.toolbar.setTitle(getString(R.string.toolbar_title_edit_profile));
        }

        // Registration happens before the spreader lookup so that a StreuerLoaded event can be
        // delivered. onResume registers again only when not already registered.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // The loading view stays visible until fillView's fade-in animation starts.
        binding.loadingView.setVisibility(View.VISIBLE);

        // Restores the profile as far as it was chosen, the selections and the disc and breadth
        // strings. spreaderDataList is not saved, so it is looked up again below.
        if (savedInstanceState != null) {
            profile = savedInstanceState.getParcelable("profile");
            selectedSpreaderId = savedInstanceState.getInt("selectedSpreaderId");
            selectedSpreaderIndex = savedInstanceState.getInt("selectedSpreaderIndex");
            selectedSpreaderId = savedInstanceState.getInt("selectedSpreaderId");
            discTypeIndex = savedInstanceState.getInt("discTypeIndex");
            discs = savedInstanceState.getStringArray("discs");

            breadthIndex = savedInstanceState.getInt("breadthIndex");
            breadths = savedInstanceState.getStringArray("breadths");
        }
        loadingFragment = (CreateProfileLoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        if (loadingFragment == null) {
            loadingFragment = new CreateProfileLoadingFragment();
        }

        if (spreaderDataList == null) {
            // A null result leaves the list empty. The StreuerLoaded handler then fills it later,
            // and showStreuer runs only once a list is present.
            BackgroundHandler.StreuerResult result = BackgroundHandler.getInstance().checkForStreuer(getApplicationContext());
            if (result != null) {
                spreaderDataList = result.streuerBasisList;
                spreaders = result.spreaderStrings;
            }
        }
        if (spreaderDataList != null) showStreuer();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectedSpreaderId", selectedSpreaderId);
        outState.putInt("selectedSpreaderIndex", selectedSpreaderIndex);
        outState.putInt("breadthIndex", breadthIndex);
        outState.putStringArray("breadths", breadths);
        outState.putInt("discTypeIndex", discTypeIndex);
        outState.putStringArray("discs", discs);
        outState.putParcelable("profile", profile);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs checkProfile first so profile is non-null. If a spreader index is known (matched in
     * edit mode or restored), the discs are fetched when their list is missing, as it is after a
     * recreation, and fillView follows from onDiscLoadingFinished. Otherwise the form is revealed
     * at once.
     */
    private void showStreuer() {
        checkProfile();
        if (selectedSpreaderIndex != -1) {
            if (scheibenListe == null) loadDiscs();
        } else {
            fillView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(Events.StreuerLoaded event) {
        spreaderDataList = event.streuerResult.streuerBasisList;
        spreaders = event.streuerResult.spreaderStrings;
        if (spreaderDataList != null) {
            // Posting defers showStreuer to a later pass of the main-thread queue instead of
            // running it inside event delivery.
            binding.profileScrollview.post(new Runnable() {
                @Override
                public void run() {
                    showStreuer();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(Events.ArbeitsbreitenLoaded event) {
        arbeitsbreiten = event.arbeitsBreiteResult.arbeitsBreiteList;
        breadths = event.arbeitsBreiteResult.arbeitsBreitenStrings;
        // The breadth row is revealed only when both the spreader list and the width list are
        // present.
        if (spreaderDataList != null && arbeitsbreiten != null) {
            binding.profileScrollview.post(() -> showBreadthLayout());
        }
    }

    @Override
    public void onDiscLoadingFinished(List<Scheibe> scheiben) {
        scheibenListe = scheiben;

        if (profile != null) {
            discs = new String[scheiben.size()];
            int i = 0;
            for (Scheibe scheibe : scheiben) {
                discs[i++] = scheibe.getScheibenName();
            }
        }

        if (discs != null) {
            showDiscLayout();
        }
        fillView();
    }

    /**
     * A new profile, or one restored before its spreader was chosen, hides the dependent rows and
     * resets their values. An existing one has its names matched to dialog indices first, then
     * its views filled.
     */
    private void checkProfile() {
        if (profile == null || profile.getStreuer() == null) {
            profile = new Profil();
            isProfileNew = true;
            clearHideBreadthLayout();
            clearHideDiscLayout();
            hideECLayout();
            hideTelimatLayout();

        } else {
            setIndices(profile);
            setupProfileViews(profile);
        }
    }

    /**
     * The spreaderDisc label turns to the primary colour once a spreader is chosen. The animation
     * hides the loading view when it starts and leaves the scroll view fully visible and opaque
     * when it ends.
     */
    private void fillView() {
        if (selectedSpreaderIndex != -1) {
            binding.spreaderDisc.setTextColor(ContextCompat.getColor(this, R.color.textcolor_primary));
        }
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_table_profile);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.profileScrollview.setVisibility(View.VISIBLE);
                binding.profileScrollview.setAlpha(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.profileScrollview.startAnimation(anim);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so events are delivered only while the activity is in the
        // foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A symbol lookup already handed over still runs; the thread ends after it.
        symbolExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * This local variable shadows the field. The selected spreader's schluessel is the key for the
     * disc query, and the result comes back through onDiscLoadingFinished because the fragment's
     * onAttach takes the activity as its OnLoadingFinished.
     */
    private void loadDiscs() {
        int selectedSpreaderId = spreaderDataList.get(selectedSpreaderIndex).schluessel;

        CreateProfileLoadingFragment fragment =
                (CreateProfileLoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        if (fragment == null) {
            fragment = CreateProfileLoadingFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(fragment, "LoadingFragment").commit();
        }

        fragment.startNewAsyncTask(getApplicationContext(), selectedSpreaderId);
    }

    /**
     * Sets the breadth to 0, which checkInputFinished treats as "not chosen", so the save action
     * hides until a new breadth is picked.
     */
    private void clearHideBreadthLayout() {
        binding.selectWorkingBreadth.setVisibility(View.GONE);
        binding.spreaderBreadthDescription.setVisibility(View.GONE);
        breadthIndex = -1;
        breadths = null;
        profile.setArbeitsbreite(0);
        binding.spreaderBreadth.setText(R.string.create_profile_arbeitsbreite);
    }

    private void showBreadthLayout() {
        binding.selectWorkingBreadth.setVisibility(View.VISIBLE);
        binding.spreaderBreadthDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the electronic-control and disc rows. setScheibe(null) marks the disc as unset for
     * checkInputFinished.
     */
    private void clearHideDiscLayout() {
        binding.electronicControlLayout.setVisibility(View.GONE);
        binding.electronicControlDescription.setVisibility(View.GONE);
        binding.disctypeLayout.setVisibility(View.GONE);
        binding.disctypeDescription.setVisibility(View.GONE);
        discTypeIndex = -1;
        discs = null;
        profile.setScheibe(null);
        binding.disctypeDescription.setText(R.string.create_profile_streuscheibentyp);
    }

    private void showDiscLayout() {
        binding.disctypeLayout.setVisibility(View.VISIBLE);
        binding.disctypeDescription.setVisibility(View.VISIBLE);
    }

    private void hideECLayout() {
        binding.disctypeDescription.setVisibility(View.GONE);
        binding.disctypeLayout.setVisibility(View.GONE);
    }

    private void showTelimatLayout() {
        binding.telimatLayout.setVisibility(View.VISIBLE);
        binding.telimatDescription.setVisibility(View.VISIBLE);
    }

    private void hideTelimatLayout() {
        binding.telimatLayout.setVisibility(View.GONE);
        binding.telimatDescription.setVisibility(View.GONE);
    }

    /**
     * Returns early when the profile has no spreader. The breadth is shown in feet or metres
     * according to Settings; a breadth or disc not chosen yet keeps its label. The spreader key is
     * then used to load symbol data off the UI thread, and the Telimat, electronic-control and,
     * once a disc is set, breadth checks are posted back to the UI thread once it is available.
     */
    private void setupProfileViews(final Profil profil) {
        if (profil.getStreuer() == null) return;
        final String breadthText;
        if (new Settings(this).useImperialUnits()) {
            breadthText = UiUtils.convertToImperialUnit(this, profil.getArbeitsbreite(), ImperialUnits.METER_TO_FT);
        } else {
            breadthText = String.format(getString(R.string.format_meter), profil.getArbeitsbreite());
        }
        binding.spreaderName.setText(profil.getStreuer().name);
        if (profil.getArbeitsbreite() != 0) binding.spreaderBreadth.setText(breadthText);
        if (profil.getScheibe() != null) binding.spreaderDisc.setText(profil.getScheibe().getScheibenName());

        binding.disctypeDescription.setVisibility(View.VISIBLE);
        binding.disctypeLayout.setVisibility(View.VISIBLE);

        selectedSpreaderId = profil.getStreuer().schluessel;
        symbolExecutor.execute(() -> {
            symbolAnzeigen = new RauchDataBaseHelper(getApplicationContext()).getSymbolAnzeigen(profil.getStreuer().schluessel);
            binding.loadingView.post(() -> {
                checkForTelimat();
                checkForEC();
                if (profil.getScheibe() != null) checkForBreadth();
            });
        });
    }

    /**
     * The Telimat row depends on SpreaderDataMapper metadata for the spreader key. The checkbox
     * starts unchecked for new profiles and takes the stored value otherwise, and the profile is
     * then set to match the checkbox.
     */
    private void checkForTelimat() {
        if (new SpreaderDataMapper().getSpreaderMetaData(profile.getStreuer().schluessel).hasTelimat) {
            showTelimatLayout();
            binding.telimatCheckbox.setChecked(!isProfileNew && profile.isHasTelimat());
            profile.setHasTelimat(binding.telimatCheckbox.isChecked());
        } else {
            hideTelimatLayout();
        }
    }

    /**
     * ESteuerung null hides the row. A value of 1 forces the checkbox checked and disabled, and
     * shows the label in the secondary colour. A value of 2 makes it optional, preset from the
     * profile when editing. Any other non-null value leaves the checkbox as it was. In every
     * non-null case the profile takes the checkbox state.
     */
    private void checkForEC() {
        if (symbolAnzeigen == null) return;
        if (symbolAnzeigen.ESteuerung != null) {
            binding.electronicControlLayout.setVisibility(View.VISIBLE);
            binding.checkboxElectronicControl.setVisibility(View.VISIBLE);

            if (symbolAnzeigen.ESteuerung == 1) {
                binding.checkboxElectronicControl.setEnabled(false);
                binding.checkboxElectronicControl.setChecked(true);
                binding.electronicControlDescription.setVisibility(View.GONE);
                binding.txtLabelElektronischeSteuerung.setTextColor(getResources()
                        .getColor(R.color.textcolor_secondary));

                //ESteuerung 2 = optional
            } else if (symbolAnzeigen.ESteuerung == 2) {
                binding.checkboxElectronicControl.setEnabled(true);
                binding.checkboxElectronicControl.setChecked(!isProfileNew && profile.getElectronicControl());
                binding.electronicControlDescription.setVisibility(View.VISIBLE);
                binding.txtLabelElektronischeSteuerung.setTextColor(getResources()
                        .getColor(R.color.textcolor_primary));
            }
            profile.setElectronicControl(binding.checkboxElectronicControl.isChecked());

        } else {
            binding.electronicControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the working widths for the profile's current spreader and disc. A null result
     * leaves the lists unchanged; the ArbeitsbreitenLoaded handler also fills them and reveals the
     * breadth row.
     */
    private void checkForBreadth() {
        BackgroundHandler.ArbeitsBreiteResult result = BackgroundHandler.getInstance().checkForArbeitsbreiten(getApplicationContext(), profile);
        if (result != null) {
            arbeitsbreiten = result.arbeitsBreiteList;
            breadths = result.arbeitsBreitenStrings;
        }
    }

    /**
     * Matches the spreader by case-insensitive name. The breadth is matched by value, and the disc
     * by name only when discs are already loaded and one is set. It assumes spreaders is set,
     * which holds because it is filled together with spreaderDataList before showStreuer runs.
     */
    private void setIndices(Profil profil) {
        for (int i = 0; i < spreaders.length; i++) {
            if (spreaders[i].equalsIgnoreCase(profil.getStreuer().name)) {
                spreaderIndex = i;
                selectedSpreaderIndex = i;
                binding.spreaderDisc.setTextColor(ContextCompat.getColor(this, R.color.textcolor_primary));
                break;
            }
        }
        if (arbeitsbreiten != null) {
            for (int i = 0; i < arbeitsbreiten.size(); i++) {
                if (profil.getArbeitsbreite() == arbeitsbreiten.get(i)) {
                    breadthIndex = i;
                    break;
                }
            }
        }

        if (discs != null && profil.getScheibe() != null) {
            for (int i = 0; i < discs.length; i++) {
                if (discs[i].equalsIgnoreCase(profil.getScheibe().getScheibenName())) {
                    discTypeIndex = i;
                    break;
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_profile, menu);

        // The save action starts hidden; checkInputFinished shows it once the profile is complete.
        finishCreateProfileAction = menu.findItem(R.id.profiles_create_profile);
        finishCreateProfileAction.setVisible(false);

        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.profiles_create_profile:
                // A new profile (no extras) needs a confirmation dialog first, while an edit saves
                // directly. On success the profile is returned with RESULT_OK and the activity
                // finishes. On failure RESULT_CANCELED is set and the screen stays open.
                if (getIntent().getExtras() == null) {
                    dialog = new MaterialDialog.Builder(this).title(R.string.dialog_title_create_profile).
                            onPositive((dialog, which) -> {
                                if (ProfileDataPersistenceHelper.saveOrUpdate(profile, getApplicationContext())) {
                                    AnalyticsTracker.Companion.sendProfilesAndCount();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("profile", profile);
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                } else
                                    setResult(Activity.RESULT_CANCELED, null);
                            }).
                            content(R.string.dialog_create_profile_warning).positiveText(R.string.ok).
                            negativeText(R.string.dialog_negative).widgetColorRes(R.color.accent).show();
                } else {
                    if (ProfileDataPersistenceHelper.saveOrUpdate(profile, getApplicationContext())) {
                        AnalyticsTracker.Companion.sendProfilesAndCount();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("profile", profile);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else
                        setResult(Activity.RESULT_CANCELED, null);
                }
        }
        // Every item, including home after finish(), is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void displaySelectionDialog(int button) {
        switch (button) {
            case SPREADER:
                showDialog(getString(R.string.create_profile_streuer_name), spreaderIndex, spreaders, SPREADER);
                break;
            case BREADTH:
                showDialog(getString(R.string.create_profile_arbeitsbreite), breadthIndex, breadths, BREADTH);
                break;
            case DISC_TYPE:
                // The disc dialog opens only after a spreader has been chosen, because the disc
                // list depends on it.
                if (spreaderIndex != -1) {
                    showDialog(getString(R.string.create_profile_streuscheibentyp), discTypeIndex, discs, DISC_TYPE);
                }
                break;
        }
    }

    /**
     * Null data means that list has not loaded yet, so tapping does nothing. A spreader choice
     * resets the disc, breadth and electronic-control state, then loads symbol data off the UI
     * thread before loading discs and rechecking options. A disc choice resets the breadth and
     * reloads the widths. A breadth choice stores the number at the same index in arbeitsbreiten.
     */
    private void showDialog(String title, int selectedIndex, final String[] data, final int dialogType) {
        if (data == null) return;
        dialog = new MaterialDialog.Builder(this).title(title).items(data).
                widgetColorRes(R.color.accent)
                .itemsCallbackSingleChoice(selectedIndex,
                        (materialDialog, view, i, text) -> {
                            if (materialDialog.getSelectedIndex() == -1) {
                                materialDialog.dismiss();
                            } else {
                                switch (dialogType) {
                                    case SPREADER:
                                        clearHideDiscLayout();
                                        clearHideBreadthLayout();
                                        // Text containing this marker stores a null spreader,
                                        // shows the save action, sets the helper's static mode
                                        // flag and returns without running checkInputFinished.
                                        if (text.toString().contains("DEBUGNULL")) {
                                            profile.setStreuer(null);
                                            finishCreateProfileAction.setVisible(true);
                                            ProfileDataPersistenceHelper.DEBUG_CLEAN_PROFILE_MODE = true;
                                            return true;
                                        }
                                        binding.spreaderName.setText(text);
                                        spreaderIndex = materialDialog.getSelectedIndex();
                                        selectedSpreaderIndex = materialDialog.getSelectedIndex();
                                        Streuer streuer = spreaderDataList.get(selectedSpreaderIndex);
                                        profile.setStreuer(streuer);
                                        binding.spreaderDisc.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.textcolor_primary));
                                        selectedSpreaderId = spreaderDataList.get(materialDialog.getSelectedIndex()).schluessel;

                                        binding.checkboxElectronicControl.setChecked(false);
                                        profile.setElectronicControl(false);
                                        showLoadingView();

                                        symbolExecutor.execute(() -> {
                                            symbolAnzeigen = new RauchDataBaseHelper(getApplicationContext()).getSymbolAnzeigen(streuer.schluessel);
                                            binding.loadingView.post(() -> {
                                                loadDiscs();
                                                checkForEC();
                                                checkForTelimat();
                                            });
                                        });
                                        binding.spreaderDisc.setText(getString(R.string.create_profile_streuscheibentyp));
                                        break;
                                    case BREADTH:
                                        breadthIndex = materialDialog.getSelectedIndex();
                                        binding.spreaderBreadth.setText(text);
                                        profile.setArbeitsbreite(arbeitsbreiten.get(breadthIndex));
                                        break;
                                    case DISC_TYPE:
                                        if (text.toString().contains("DEBUGNULL")) {
                                            profile.setScheibe(null);
                                            finishCreateProfileAction.setVisible(true);
                                            ProfileDataPersistenceHelper.DEBUG_CLEAN_PROFILE_MODE = true;
                                            return true;
                                        }
                                        clearHideBreadthLayout();
                                        discTypeIndex = materialDialog.getSelectedIndex();
                                        binding.spreaderDisc.setText(text);
                                        profile.setScheibe(scheibenListe.get(discTypeIndex));
                                        checkForBreadth();
                                        break;

                                }
                            }
                            // Recomputed after every selection so the save action follows the
                            // current profile state.
                            checkInputFinished();
                            return true;
                        }).show();
    }

    /**
     * The empty click listener makes the loading view take taps, so the form underneath cannot be
     * used while data is loading.
     */
    private void showLoadingView() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setOnClickListener(v -> {
        });
    }

    /**
     * If there is no spreader, or its key is -1, the action is left as it is. Otherwise it shows
     * only when a name, a non-zero breadth and a disc are all set. For example, after a disc
     * change resets the breadth to 0, the action hides until a width is picked again.
     */
    private void checkInputFinished() {
        if (profile.getStreuer() == null) return;
        if (profile.getStreuer().schluessel == -1) return;
        if (profile.getStreuer().name == null || profile.getArbeitsbreite() == 0 || profile.getScheibe() == null) {
            finishCreateProfileAction.setVisible(false);
        } else finishCreateProfileAction.setVisible(true);
    }

    /**
     * Callback type for receiving a finished Profil.
     */
    public interface OnCreateProfileButtonClickedListener {
        public void onProfileCreated(final Profil profil);
    }

}
