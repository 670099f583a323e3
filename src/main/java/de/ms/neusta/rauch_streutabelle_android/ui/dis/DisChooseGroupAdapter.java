/*
 * Lists one card per DisFertilizer constant in a RecyclerView, with the row position serving as
 * the constant's ordinal. Each holder colors its card and fills in the short name and three titles
 * from Resources. A click reports the bound constant to the OnItemClickListener set by the hosting
 * screen.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.ms.neusta.rauch_streutabelle_android.databinding.DisGroupItemBinding;

public class DisChooseGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null; it is checked on each click, so it can be set before or after binding.
     */
    OnItemClickListener onItemClickListener;
    private final Resources resources;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DisChooseGroupAdapter(@NonNull Resources resources) {
        super();
        this.resources = resources;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final DisGroupItemBinding binding =
                DisGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DisFertilizerGroupHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DisFertilizerGroupHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // One row per enum constant, so adding a constant adds a row with no other change here.
        return DisFertilizer.values().length;
    }

    public interface OnItemClickListener {

        void onItemClick(DisFertilizer fertilizer);
    }

    public class DisFertilizerGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DisGroupItemBinding binding;
        private DisFertilizer disFertilizer;

        public DisFertilizerGroupHolder(final @NonNull DisGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(int position) {
            // Position equals the ordinal because the count is values().length; for example, row 2
            // binds PK.
            disFertilizer = DisFertilizer.getByOrdinal(position);
            binding.background.setCardBackgroundColor(resources.getColor(disFertilizer.getColor()));
            binding.fertilizerShortname.setText(disFertilizer.getName());
            // Puts the three title strings one per line.
            binding.fertilizerNames.setText(
                    String.format("%s\n%s\n%s", resources.getString(disFertilizer.getLanguage1()),
                            resources.getString(disFertilizer.getLanguage2()),
                            resources.getString(disFertilizer.getLanguage3())));
            // The lambda reads the holder's field and the listener when clicked. A recycled holder
            // therefore reports the constant it was last bound to, to whatever listener is set at
            // that moment.
            binding.getRoot().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(disFertilizer);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(disFertilizer);
            }
            throw new RuntimeException();
        }
    }
}
