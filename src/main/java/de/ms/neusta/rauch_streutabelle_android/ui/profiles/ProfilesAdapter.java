/*
 * Binds saved profiles to rows of a RecyclerView, showing the spreader name, image, disc and
 * working width in metric or imperial units. Each profile is wrapped in an AdapterItem that also
 * carries per-row deletion state. The fragment toggles deletion mode, reads the checked items and
 * then removes profiles one by one. Row clicks are forwarded by position to the OnItemClicked
 * callback.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.RowProfileItemBinding;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfilesAdapter extends RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder> {

    private OnItemClicked onItemClickCallback;
    private List<AdapterItem> items;
    private final Drawable backGroundDrawable;
    private boolean isInDeletionMode = false;
    private Context context;

    /**
     * Per-row state. isCheckedForDeletion is written by the row checkbox and read by
     * getItemsForDeletion, while needsToShow and needsToHide are set by the deletion-mode toggles.
     */
    public class AdapterItem {
        public Profil profile;
        public boolean needsToShow = false;
        public boolean needsToHide = false;
        public boolean isCheckedForDeletion = false;
    }

    /**
     * Keeps the order of the passed list; each profile gets a fresh item with all flags false.
     */
    public ProfilesAdapter(OnItemClicked onItemClicked, List<Profil> profiles, Context context) {
        onItemClickCallback = onItemClicked;
        items = new ArrayList<>();
        for (Profil profil : profiles) {
            AdapterItem item = new AdapterItem();
            item.profile = profil;
            items.add(item);
        }
        this.context = context;
        // Loaded once and set on every row.
        backGroundDrawable = ContextCompat.getDrawable(context, R.drawable.field_background);
    }

    /**
     * Returns a new list, so a later flag reset by hideDeleteCheckBoxes does not empty it.
     */
    public ArrayList<AdapterItem> getItemsForDeletion() {
        ArrayList<AdapterItem> returnItems = new ArrayList<>();
        for (AdapterItem item : items) {
            if (item.isCheckedForDeletion) {
                returnItems.add(item);
            }
        }
        return returnItems;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowProfileItemBinding binding = RowProfileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProfileViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, final int position) {
        String breadth;
        // Settings are read on every bind, so a unit change shows on the next rebind without
        // recreating the adapter.
        boolean useImperial = new Settings(context).useImperialUnits();
        if (useImperial) {
            breadth = UiUtils.convertToImperialUnit(context, items.get(holder.getAdapterPosition()).profile.getArbeitsbreite(), ImperialUnits.METER_TO_FT);
        } else {
            breadth = String.format(context.getString(R.string.format_meter), items.get(holder.getAdapterPosition()).profile.getArbeitsbreite());
        }

        Profil profil = items.get(holder.getAdapterPosition()).profile;
        // Rows whose profile lacks a spreader or a disc are hidden and return before any view is
        // set or any listener attached, so a recycled row shows nothing of its former profile.
        if (profil.getStreuer() == null || profil.getScheibe() == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        RowProfileItemBinding binding = holder.binding;

        binding.spreaderName.setText(profil.getStreuer().name);
        binding.spreaderBreadth.setText(breadth);
        binding.spreaderDisc.setText(profil.getScheibe().getScheibenName());
        //no need to null check here, see if statement above
        SpreaderDataMapper spreaderDataMapper = new SpreaderDataMapper();
        // The image is looked up from the spreader's schluessel through SpreaderDataMapper;
        // imageResId must be a valid drawable id.
        int spreaderMetaDataImageResId = spreaderDataMapper
                .getSpreaderMetaData(profil.getStreuer().schluessel).imageResId;
        binding.spreaderImage.setImageDrawable(ContextCompat.getDrawable(context, spreaderMetaDataImageResId));
        binding.bgImage.setImageDrawable(backGroundDrawable);

        binding.clickView.setOnClickListener((v) -> onItemClickCallback.onItemClicked(position));

        // In deletion mode the checkbox shows the item's isCheckedForDeletion and writes it back,
        // so getItemsForDeletion sees the user's choice. The listener is set first, so the check
        // restored on a recycled row is written to this row's item, not its former one.
        if (isInDeletionMode) {
            binding.deleteLayout.setVisibility(View.VISIBLE);
            binding.deleteCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> items.get(position).isCheckedForDeletion = isChecked);
            binding.deleteCheckbox.setChecked(items.get(position).isCheckedForDeletion);
        } else {
            binding.deleteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClicked {
        void onItemClicked(int position);
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder {

        private final RowProfileItemBinding binding;

        public ProfileViewHolder(RowProfileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Flags items in the inclusive visible range, e.g. first 2 and last 5 with 10 items flags
     * items 2 to 5, then turns deletion mode on. The caller must rebind rows for the checkboxes to
     * appear.
     */
    public void showDeleteCheckBoxesAnimated(int firstVisiblePosition, int lastVisiblePosition) {
        for (int i = firstVisiblePosition; i < lastVisiblePosition + 1; i++) {
            if (items.size() > i) {
                items.get(i).needsToShow = true;
                items.get(i).needsToHide = false;
            }
        }
        isInDeletionMode = true;
    }

    /**
     * The arguments are not read. Every item, visible or not, is flagged hidden and unchecked, and
     * deletion mode ends.
     */
    public void hideDeleteCheckBoxes(int firstVisiblePosition, int lastVisiblePosition) {
        for (int i = 0; i < items.size() ; i++) {
            items.get(i).needsToHide = true;
            items.get(i).needsToShow = false;
            items.get(i).isCheckedForDeletion = false;
        }
        isInDeletionMode = false;
    }

    public Profil getItemAt(int position) {
        return items.get(position).profile;
    }

    /**
     * Removes every item whose profile id equals the given one, compared with equals on
     * getProfileId.
     */
    public void removeProfile(Profil profil) {
        List<AdapterItem> itemsToBeDeleted = new ArrayList<>();
        int index = 0;
        for (AdapterItem item : items) {
            if (item.profile.getProfileId().equals(profil.getProfileId())) {
                itemsToBeDeleted.add(item);
            } else if (itemsToBeDeleted.isEmpty()) {
                // Counts the rows before the first match, so index is the removed row's position.
                index += 1;
            }
        }
        items.removeAll(itemsToBeDeleted);
        notifyItemRemoved(index);
    }

    /**
     * index must be between 0 and the item count, as List.add requires.
     */
    public void addItemAt(int index, Profil profil) {
        AdapterItem item = new AdapterItem();
        item.profile = profil;
        items.add(index, item);
        notifyItemInserted(index);
    }

}
