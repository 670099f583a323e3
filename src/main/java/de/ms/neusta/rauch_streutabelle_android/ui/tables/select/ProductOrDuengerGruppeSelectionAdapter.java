package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.ms.neusta.rauch_streutabelle_android.databinding.RowProductSelectionBinding;

import java.util.List;

/**
 * Shows one text row per string and reports clicks by adapter position. Callers map the position
 * back to their own list.
 */
public class ProductOrDuengerGruppeSelectionAdapter extends RecyclerView.Adapter<ProductOrDuengerGruppeSelectionAdapter.ProductViewHolder> {

    private List<String> data;
    private Context context;
    private final OnItemClicked onItemClicked;

    public interface OnItemClicked {
        void onItemClicked(int position);
    }

    /**
     * Provide a reference to the views for each data item.
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder  {
        // each data item is just a string in this case
        private final RowProductSelectionBinding binding;

        public ProductViewHolder(RowProductSelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The list is kept as given, so the caller must call notify methods when it changes it.
     */
    public ProductOrDuengerGruppeSelectionAdapter(OnItemClicked onItemClicked, List<String> data, Context context) {
        this.data = data;
        this.context = context;
        this.onItemClicked = onItemClicked;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowProductSelectionBinding binding = RowProductSelectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductViewHolder(binding);
    }

    // Replace the contents of a view (invoked by the layout manager)
    // Binds String in List to the TextView of the row
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        // - get element from your dataSet at this position
        // - replace the contents of the view with that element
        final String name = data.get(position);
        holder.binding.textView.setText(name);
        // A new listener is set on every bind and reads the position at click time, so it stays
        // correct after items move.
        holder.binding.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() can be NO_POSITION (-1) during a layout change. The
                // receiver's list lookup would then fail.
                onItemClicked.onItemClicked(holder.getAdapterPosition());
            }
        });
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout.
        return 0;
    }
}
