/*
 * Lists the favourites that the launching intent passes in, with a menu to switch to the tile
 * screen and a delete mode. Dragging a row swaps it with its neighbour, updates both sorting
 * indexes and saves the whole list on every step. In delete mode the menu swaps to a finish
 * action; after the user confirms in a dialog, ticked rows are removed one per pass and the
 * remaining list is saved. The activity and adapter share the same `favourites` instance, so every
 * change here is paired with the adapter call that keeps `rowDataList` aligned.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityFavoritesListBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.DrawerActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.view.DividerItemDecoration;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;

import java.util.ArrayList;
import java.util.Collections;

public class FavouritesListActivity extends DrawerActivity implements FavoritesListAdapter.OnItemClickCallBack {

    private ActivityFavoritesListBinding binding;
    private ArrayList<Favorite> favourites;
    private FavoritesListAdapter adapter;
    private MenuItem deleteAction;
    private MenuItem finishDeleteAction;
    private MenuItem showAsTilesAction;

    /**
     * The index handed to `FavoritesActivity`: taken from the extras, reset to 0 on entering
     * delete mode, and set when a row is tapped.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFavoritesListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar;
        toolbar.setTitle(R.string.toolbar_title_favourites);

        Bundle extras = getIntent().getExtras();
        // The list and start index arrive under the keys "favourites" and "position", with the
        // position defaulting to 0.
        favourites = extras.getParcelableArrayList("favourites");
        position = extras.getInt("position", 0);

        // The activity serves as both click callback and context, and the adapter keeps this same
        // list instance.
        adapter = new FavoritesListAdapter(this, this, favourites);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        setupDragAndDrop(binding.recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setItemChecked(R.id.menu_favorites);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favourites_list, menu);
        deleteAction = menu.findItem(R.id.favourites_del_button);
        showAsTilesAction = menu.findItem(R.id.favorites_show_as_tiles);
        finishDeleteAction = menu.findItem(R.id.finish_delete_action);

        // With nothing to delete, the delete entry is hidden.
        if (favourites == null || favourites.size() == 0) {
            deleteAction.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The tile screen gets the full list and the current position.
            case R.id.favorites_show_as_tiles: {
                final Bundle bundle = new Bundle();

                bundle.putParcelableArrayList("favourites", favourites);
                bundle.putInt("position", position);
                startClearActivity(FavoritesActivity.class, bundle);
                return true;
            }

            // Enters delete mode: the delete and tiles entries are hidden and the finish entry is
            // shown. `notifyDataSetChanged` makes every row rebind with its checkbox.
            case R.id.favourites_del_button: {
                position = 0;
                deleteAction.setVisible(false);
                showAsTilesAction.setVisible(false);
                finishDeleteAction.setVisible(true);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                adapter.showDeleteCheckBoxes(firstVisible, lastVisible);
                adapter.notifyDataSetChanged();
                return true;
            }

            // Only the positive button deletes. Negative and neutral just leave delete mode, and
            // after the dialog is shown this case falls through to the base handler.
            case R.id.finish_delete_action: {
                dialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_action_confirm_delete)
                        .content(R.string.dialog_confirm_favourites_deletion)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.dialog_negative)
                        .widgetColorRes(R.color.accent)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                hideDelete();
                                removeInAdapter();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                hideDelete();
                            }
                        })
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                hideDelete();
                            }
                        })
                        .show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves delete mode and restores the normal menu entries.
     */
    private void hideDelete() {
        adapter.hideDeleteCheckBoxes();
        adapter.notifyDataSetChanged();
        deleteAction.setVisible(true);
        showAsTilesAction.setVisible(true);
        finishDeleteAction.setVisible(false);
    }

    /**
     * Removes only the first ticked row, then posts itself again until no tick is left. For
     * example, with B and D ticked in [A, B, C, D], the first pass removes B at index 1, the
     * second finds D now at index 2 and removes it, and the third finds none and saves [A, C].
     */
    private void removeInAdapter() {
        boolean wasIndexDeleted = false;
        for (int i = 0; i < adapter.rowDataList.size(); i++) {
            if (adapter.rowDataList.get(i).isCheckedForDeletion ) {
                // `ArrayList.remove(Object)` drops the first entry equal to this favourite, and
                // the row at the same index is then dropped from the adapter.
                favourites.remove(adapter.rowDataList.get(i).favourite);
                adapter.removeFavourite(favourites, i);
                adapter.notifyItemRemoved(i);
                wasIndexDeleted = true;
                // Stops after one removal because every later index has shifted down by one.
                break;
            }
        }

        if (wasIndexDeleted) {
            binding.recyclerView.post(this::removeInAdapter);
        } else {
            // persist the remaining favourites
            ProfileDataPersistenceHelper.saveFavourites(favourites, FavouritesListActivity.this);
            adapter.hideDeleteCheckBoxes();
            binding.recyclerView.post(adapter::notifyDataSetChanged);

            // Re-setting the adapter makes the RecyclerView rebuild its rows, so the single
            // empty-list item is created with the placeholder layout.
            if (favourites.size() == 0) {
                binding.recyclerView.setAdapter(adapter);
            }
        }
    }

    private void setupDragAndDrop(RecyclerView recyclerView) {
        ItemTouchHelper.Callback itemTouchHelperCallback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Rows can be dragged in all four directions, and no swipe direction is flagged.
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP
                        | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Each step of a drag swaps two neighbours. For example, moving row 0 onto row 1
                // gives the first favourite sorting index 1 and the second index 0.
                favourites.get(viewHolder.getAdapterPosition()).setSortingIndex(target.getAdapterPosition());
                favourites.get(target.getAdapterPosition()).setSortingIndex(viewHolder.getAdapterPosition());
                // Both lists are swapped so that `rowDataList` stays aligned with `favourites`
                // before the adapter is told of the move.
                adapter.swapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                Collections.swap(favourites, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // The whole list is saved after every single move step, not just when the drag
                // ends.
                ProfileDataPersistenceHelper.saveFavourites(favourites, getBaseContext());
                return true;
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onItemClickCallBack(int position) {
        // show the selected favourite
        this.position = position;
        // Only the tapped position is passed on; the list itself is not put into this bundle.
        final Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        startClearActivity(FavoritesActivity.class, bundle);
    }
}
