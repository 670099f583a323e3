/*
 * Lists the entries of a single DisFertilizer in a RecyclerView, one row per entry, and takes the
 * row count from the fertilizer. On bind, each DisFertilizerGroupHolder remembers its position and
 * fills the panel colour, preview image and short name from the fertilizer at that position. A tap
 * on a row passes the fertilizer and that remembered position to the optional OnItemClickListener,
 * which callers register through setOnItemClickListener.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.ms.neusta.rauch_streutabelle_android.databinding.DisGroupOverviewItemBinding;

public class DisGroupOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Resources resources;
    private final DisFertilizer fertilizer;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    OnItemClickListener onItemClickListener;
    /**
     * Every onCreateViewHolder call overwrites this, so it refers only to the most recently
     * inflated row; each holder keeps its own binding.
     */
    private DisGroupOverviewItemBinding binding;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DisGroupOverviewAdapter(Resources resources, DisFertilizer fertilizer) {
        this.resources = resources;
        this.fertilizer = fertilizer;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        binding = DisGroupOverviewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DisFertilizerGroupHolder(binding);
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to DisFertilizerGroupHolder holds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DisFertilizerGroupHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return fertilizer.getCount();
    }

    public class DisFertilizerGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final DisGroupOverviewItemBinding binding;
        private int position;

        public DisFertilizerGroupHolder(DisGroupOverviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(this);
        }

        public void bindData(int position) {
            // Kept so onClick reports the position this row was last bound to; a recycled holder
            // gets its new position on rebind.
            this.position = position;

            // The fertilizer's getColor yields a colour resource id, which is resolved here to a
            // colour value; it takes no position, so every row gets the same colour.
            binding.rightPanel.setBackgroundColor(resources.getColor(fertilizer.getColor()));

            binding.background.setImageResource(fertilizer.getPreviewResId(position, resources));

            binding.fertilizerShortname.setText(fertilizer.getChildName(position));
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(fertilizer, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DisFertilizer fertilizer, int position);
    }
}
