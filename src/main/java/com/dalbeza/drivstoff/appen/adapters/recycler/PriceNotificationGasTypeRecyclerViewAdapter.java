/*
 * Shows one row per gas price model in the given list, binding each recycled holder to the model
 * at its position. The adapter keeps the caller's ArrayList itself, not a copy, so the caller, the
 * rows and getItems all see the same objects.
 */
package com.dalbeza.drivstoff.appen.adapters.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeza.drivstoff.appen.models.GasPriceViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The holders write enabled and price back into the models, so getItems returns the edited rows.
 * Java, because callers use both getItems() and .items.
 */
public class PriceNotificationGasTypeRecyclerViewAdapter
        extends RecyclerView.Adapter<PriceNotificationGasTypeRecyclerViewHolder> {

    private final ArrayList<GasPriceViewModel> list;

    public PriceNotificationGasTypeRecyclerViewAdapter(ArrayList<GasPriceViewModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public PriceNotificationGasTypeRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new PriceNotificationGasTypeRecyclerViewHolder(layoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceNotificationGasTypeRecyclerViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the same list the constructor got; adding or removing items through it changes the
     * rows only after the adapter is notified.
     */
    public List<GasPriceViewModel> getItems() {
        return list;
    }
}
