/*
 * Shows the favourites in a RecyclerView, or a single placeholder row when the list is empty. Two
 * lists are kept side by side: `favourites` holds the data and `rowDataList` holds one `RowData`
 * per favourite with its delete tick, and the two must stay in the same order. The owning screen
 * changes `favourites` itself and calls `swapItems` or `removeFavourite` so that `rowDataList`
 * keeps step. A delete-mode flag decides at bind time whether a row shows a delete checkbox or a
 * drag handle with a click action, so callers must rebind rows after they switch the mode.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowFavoriteListItemBinding;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

import java.util.ArrayList;

public class FavoritesListAdapter extends RecyclerView.Adapter<FavoritesListAdapter.BasicViewHolder>   {


    /**
     * Interface used to callback the Activity if item on position i was clicked
     */
    public interface OnItemClickCallBack {
        /**
         * Receives the adapter position of the tapped row; it is only called outside delete mode.
         */
        void onItemClickCallBack(final int position);
    }

    private final Context context;
    private final OnItemClickCallBack clickCallBack;
    /**
     * The list passed in by the caller; the activity removes and swaps entries in this same list
     * instance.
     */
    private ArrayList<Favorite> favourites;
    /**
     * Public so the activity can read `isCheckedForDeletion`; entry i always describes
     * `favourites` entry i.
     */
    public ArrayList<RowData> rowDataList;
    /**
     * Read only in `onBindViewHolder`, so a change shows only on rows bound after it.
     */
    private boolean showDeleteCheckBoxes;
    private SpreaderDataMapper mapper;

    public FavoritesListAdapter(final OnItemClickCallBack clickCallBack, final Context context, ArrayList<Favorite> favourites) {

        this.clickCallBack = clickCallBack;
        this.favourites = favourites;
        this.context = context;
        this.mapper = new SpreaderDataMapper();

        // Every row starts unticked, in the same order as `favourites`.
        rowDataList = new ArrayList<>();
        for (Favorite favorite : favourites) {
            RowData row = new RowData();
            row.favourite = favorite;
            rowDataList.add(row);
        }
    }

    /**
     * Swaps only `rowDataList`, and the caller swaps `favourites` too; for example, swapItems(0,
     * 2) on rows [A, B, C] gives [C, B, A].
     */
    public void swapItems(final int fromPosition, final int toPosition) {
        RowData movedItem = rowDataList.get(fromPosition);
        RowData anotherItem = rowDataList.get(toPosition);

        rowDataList.set(fromPosition, anotherItem);
        rowDataList.set(toPosition, movedItem);
    }

    /**
     * The caller must already have removed the matching favourite; otherwise row i would no longer
     * belong to favourite i.
     */
    public void removeFavourite(ArrayList<Favorite> newFavourites, int index) {
        this.favourites = newFavourites;
        rowDataList.remove(index);
    }

    @Override
    public BasicViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // For an empty list the placeholder layout is inflated, and its holder keeps a null
        // `binding`.
        if (favourites.size() == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_no_favourites_found, parent, false);
            return new BasicViewHolder(view);
        }

        final RowFavoriteListItemBinding binding = RowFavoriteListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new FavoritesListAdapter.FavoritesViewholder(binding);
    }

    /**
     * The placeholder row has its own type, so its holder and a favourite row's holder are never
     * reused for one another.
     */
    @Override
    public int getItemViewType(int position) {
        return favourites.size() == 0 ? 1 : 0;
    }

    /**
     * Turns delete mode on; it takes effect when rows are next bound.
     */
    public void showDeleteCheckBoxes(int fromPosition, int toPosition) {
        showDeleteCheckBoxes = true;
    }

    public void hideDeleteCheckBoxes() {
        showDeleteCheckBoxes = false;
    }

    @Override
    public void onViewRecycled(BasicViewHolder holder) {
        super.onViewRecycled(holder);
        // Removes the checkbox listener so a holder in the pool holds no callback that writes into
        // `rowDataList`.
        if (holder instanceof FavoritesViewholder) {
            ((FavoritesViewholder) holder).binding.deleteCheckbox.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public void onBindViewHolder(BasicViewHolder holder, final int position) {
        // Data is looked up by the holder's current adapter position.
        final int adaptPosition = holder.getAdapterPosition();

        // The placeholder holder has nothing to bind.
        if (favourites.size() == 0) {
            return;
        } else {
            final FavoritesViewholder viewholder = (FavoritesViewholder) holder;
            String arbeitsbreite;

            // The unit setting is read on every bind, so a changed setting shows as soon as rows
            // are rebound.
            boolean useImperialUnits = new Settings(context).useImperialUnits();
            if(useImperialUnits) {
                arbeitsbreite = UiUtils.convertToImperialUnit(
                        context,
                        favourites.get(adaptPosition).getProfile().getArbeitsbreite(),
                        ImperialUnits.METER_TO_FT);
            } else {
                arbeitsbreite = String.format(context.getString(R.string.format_meter),
                        favourites.get(adaptPosition).getProfile().getArbeitsbreite());
            }

            // The spreader image comes from the mapper, looked up by the spreader's `schluessel`.
            int imageResId = mapper.getSpreaderMetaData(favourites.get(adaptPosition).getProfile().getStreuer().schluessel).imageResId;
            viewholder.binding.spreaderImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                    imageResId));

            viewholder.binding.textSpreaderBreadth.setText(arbeitsbreite);
            viewholder.binding.textScheibenTyp.setText(favourites.get(adaptPosition).getProfile().getScheibe().getScheibenName());
            viewholder.binding.textStreuerName.setText(favourites.get(adaptPosition).getProfile().getStreuer().name);
            viewholder.binding.textProductName.setText(UiUtils.getProductDisplayName(favourites.get(adaptPosition).getProdukt()));
            String duengerGruppe = favourites.get(adaptPosition).getDuengerGruppe();

            // The group "S" selects the seeds icon and "X" the slug-killer icon; any other value
            // shows the fertilizer icon.
            if (duengerGruppe.equals("S")) {
                viewholder.binding.streugutKlasseImage.setImageDrawable(ContextCompat.getDrawable(viewholder.itemView.getContext(),
                        R.drawable.ic_material_seeds));
            } else if (duengerGruppe.equals("X")) {
                viewholder.binding.streugutKlasseImage.setImageDrawable(ContextCompat.getDrawable(viewholder.itemView.getContext(),
                        R.drawable.ic_material_slug_killer));
            } else {
                viewholder.binding.streugutKlasseImage.setImageDrawable(ContextCompat.getDrawable(viewholder.itemView.getContext(),
                        R.drawable.ic_material_fertilizer));
            }

            // In delete mode the row shows the checkbox and hides the drag handle, tapping the row
            // does nothing, and the tick is restored from `rowDataList`.
            if (showDeleteCheckBoxes) {
                viewholder.binding.deleteCheckbox.setVisibility(View.VISIBLE);
                viewholder.binding.listMover.setVisibility(View.GONE);
                viewholder.binding.deleteCheckbox.setChecked(rowDataList.get(adaptPosition).isCheckedForDeletion);
                viewholder.binding.clickView.setOnClickListener(null);
                // Set after `setChecked` so that restoring the tick does not trigger this
                // listener; the position is looked up when the box is toggled.
                viewholder.binding.deleteCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    rowDataList.get(holder.getAdapterPosition()).isCheckedForDeletion = isChecked;
                });

            } else {
                // Outside delete mode a tap reports the position the row has at tap time.
                viewholder.binding.clickView.setOnClickListener(v -> {
                    clickCallBack.onItemClickCallBack(holder.getAdapterPosition()); // handle on click
                });

                viewholder.binding.deleteCheckbox.setVisibility(View.GONE);
                viewholder.binding.listMover.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row appears; 0 favourites gives
        // 1 and 3 favourites give 3.
        if (favourites.size() == 0) {
            return 1;
        }
        return favourites.size();
    }

    /**
     * One row's state: the favourite shown plus whether it is ticked for deletion.
     */
    public class RowData {
        public Favorite favourite;
        public boolean isCheckedForDeletion = false;
    }

    /**
     * `binding` stays null for the placeholder row and is set only by `FavoritesViewholder`.
     */
    public class BasicViewHolder extends RecyclerView.ViewHolder {
        RowFavoriteListItemBinding binding;
        public BasicViewHolder(View view) {
            super(view);
        }
    }

    public class FavoritesViewholder extends BasicViewHolder {

        public FavoritesViewholder(RowFavoriteListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
