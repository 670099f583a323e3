/*
 * Lists the saved profiles passed in its arguments and lets the user edit one, add one through the
 * floating button, or delete several. Deletion is a mode driven by two menu items: the delete item
 * shows row checkboxes through ProfilesAdapter, and the finish item either leaves the mode or asks
 * for confirmation before removing the checked profiles from the adapter and from storage. When
 * the list becomes empty, the host activity is told through OnProfileListIsEmpty so it can show
 * the empty screen. Both editing and creating go through CreateProfileActivity, started from the
 * host activity.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentProfilesBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import java.util.ArrayList;

public class ProfilesFragment extends BaseFragment implements ProfilesAdapter.OnItemClicked {

    /**
     * Argument key under which newInstance stores the profile list.
     */
    private static final String PROFILE_KEY = "de.ms.neusta.rauch_streutabelle_android.PROFILE_KEY";

    /**
     * Its visibility also serves as the deletion-mode flag checked by onItemClicked.
     */
    private MenuItem finishDeleteAction;
    private MenuItem deleteAction;
    private ArrayList<Profil> profiles;
    private FragmentProfilesBinding binding;
    private ProfilesAdapter adapter;
    private OnProfileListIsEmpty profileListIsEmptyCallback;

    @Override
    public void onItemClicked(int position) {
        // A click opens the editor only when no child fragment is on the back stack and deletion
        // mode is off. finishDeleteAction is set in onCreateOptionsMenu, so the menu must exist
        // before a row is clicked.
        if (getChildFragmentManager().getBackStackEntryCount() <= 0 && !finishDeleteAction.isVisible()) {
            gotoCreateProfileActivity(adapter.getItemAt(position));
        }
    }

    /**
     * The list travels as a parcelable argument, so it is available again when the fragment is
     * recreated.
     */
    public static ProfilesFragment newInstance(final ArrayList<Profil> profiles) {
        ProfilesFragment profilesFragment = new ProfilesFragment();
        Bundle args  = new Bundle();
        args.putParcelableArrayList(PROFILE_KEY, profiles);
        profilesFragment.setArguments(args);
        return profilesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called, which supplies the delete menu items.
        setHasOptionsMenu(true);

        binding = FragmentProfilesBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null profile opens CreateProfileActivity for a new profile.
        binding.btnFab.setOnClickListener(v -> gotoCreateProfileActivity(null));

        // Relies on the fragment having been created through newInstance; otherwise there are no
        // arguments.
        profiles = getArguments().getParcelableArrayList(PROFILE_KEY);
        setupProfiles(profiles);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.profile, menu);
        deleteAction = menu.findItem(R.id.del_button);
        finishDeleteAction = menu.findItem(R.id.finish_delete_action);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.del_button:
                finishDeleteAction.setVisible(true);
                deleteAction.setVisible(false);
                binding.btnFab.setTag("fabNotAllowed");
                binding.btnFab.hide();
                // The visible range decides which items the adapter flags to show. The full rebind
                // that follows shows checkboxes on every bound row, because deletion mode is now
                // on.
                int firstVisiblePosition = ((LinearLayoutManager)binding.recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisiblePosition = ((LinearLayoutManager)binding.recyclerview.getLayoutManager()).findLastVisibleItemPosition();
                adapter.showDeleteCheckBoxesAnimated(firstVisiblePosition, lastVisiblePosition);
                adapter.notifyDataSetChanged();
                break;
            case R.id.finish_delete_action:
                binding.btnFab.setTag("fabAllowed");
                binding.btnFab.show();
                final ArrayList<ProfilesAdapter.AdapterItem> adapterItems = adapter.getItemsForDeletion();
                // With nothing checked, the mode simply ends without a dialog.
                if (adapterItems.size() == 0) {
                    adapter.hideDeleteCheckBoxes(0, 0);
                    finishDeleteAction.setVisible(false);
                    deleteAction.setVisible(true);
                    adapter.notifyDataSetChanged();
                }
                else {
                    // adapterItems was collected before hideDeleteCheckBoxes clears the checks, so
                    // the positive button still deletes the items that were checked when the
                    // dialog opened.
                    dialog = new MaterialDialog.Builder(getContext())
                            .title(R.string.dialog_action_confirm_delete)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    adapter.hideDeleteCheckBoxes(0, 0);
                                    finishDeleteAction.setVisible(false);
                                    deleteAction.setVisible(true);
                                    for (int i = 0; i < adapterItems.size() ; i++) {
                                        // Each profile is removed from the adapter and from
                                        // persistent storage.
                                        removeProfile(adapterItems.get(i).profile);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // After the last profile is removed, the activity rereads
                                    // storage and replaces this fragment with NoProfileFragment.
                                    if (adapter.getItemCount() == 0) {
                                        profileListIsEmptyCallback.onProfileListIsEmpty();
                                    }
                                }

                                // Cancelling ends deletion mode and clears all checks without
                                // deleting anything.
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    adapter.hideDeleteCheckBoxes(0, 0);
                                    super.onNegative(dialog);
                                    finishDeleteAction.setVisible(false);
                                    deleteAction.setVisible(true);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onNeutral(MaterialDialog dialog) {
                                    adapter.hideDeleteCheckBoxes(0, 0);
                                    super.onNeutral(dialog);
                                    finishDeleteAction.setVisible(false);
                                    deleteAction.setVisible(true);
                                    adapter.notifyDataSetChanged();
                                }})
                            .content(R.string.dialog_confirm_profile_deletion)
                            .positiveText(R.string.ok)
                            .negativeText(R.string.dialog_negative)
                            .widgetColorRes(R.color.accent)
                            .show();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupProfiles(final ArrayList<Profil> profiles) {
        binding.recyclerview.setVisibility(View.VISIBLE);
        binding.recyclerview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerview.setLayoutManager(mLayoutManager);

        // The adapter gets the application context, which it keeps for settings, strings and
        // drawables.
        adapter = new ProfilesAdapter(this, profiles, getActivity().getApplicationContext());

        binding.recyclerview.setAdapter(adapter);
    }

    private void gotoCreateProfileActivity(final Profil profil) {
        final Intent intent = new Intent(getActivity(), CreateProfileActivity.class);
        // Stored under "profile"; a non-null profile opens the editor for that profile.
        intent.putExtra("profile", profil);
        // Started on the activity, so ProfilesActivity receives the result and rebuilds its
        // fragment on success.
        getActivity().startActivityForResult(intent, ProfilesActivity.REQUEST_CODE_CREATE_PROFILE_ACTIVITY);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The host activity must implement OnProfileListIsEmpty; otherwise attaching fails with a
        // ClassCastException.
        try {
            profileListIsEmptyCallback = (OnProfileListIsEmpty) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnProfileButtonClickedListener");
        }
    }

    public interface OnProfileListIsEmpty {
        void onProfileListIsEmpty();
    }

    /**
     * Removed from the adapter first so the row disappears, and from the argument list so a
     * recreated fragment no longer shows it; then the saved copy is deleted through
     * ProfileDataPersistenceHelper.
     */
    private void removeProfile(Profil profil) {
        adapter.removeProfile(profil);
        profiles.remove(profil);
        ProfileDataPersistenceHelper.deleteProfile(profil, getActivity());
    }
}
