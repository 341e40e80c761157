/*
 * Shows each recent search name as a Material Chip, one per RecentSearchModel in the list. A chip
 * is given a click listener, but the listener's body has no statements, so a tap changes nothing.
 * A null list is reported as zero items, so nothing is bound.
 */
package com.rennovia.demo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.rennovia.demo.R;
import com.rennovia.demo.model.RecentSearchModel;

import java.util.ArrayList;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.AllRSearchViewHolder> {


    String userId;
    Intent intent;
    private ArrayList<RecentSearchModel> dataList;
    private Context context;

    public RecentSearchAdapter(Context context, ArrayList<RecentSearchModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AllRSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_search, parent, false);
        return new AllRSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllRSearchViewHolder holder, int position) {


        // Only the search name is read from the model, and it becomes the chip's text.
        final String recentVal = dataList.get(position).getSearch_name();


        holder.recent_search_txt.setText(recentVal);
        holder.recent_search_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields 0, so onBindViewHolder never indexes into it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Hands back the same list the adapter renders, so outside edits need a notify call to appear.
     */
    public ArrayList<RecentSearchModel> getArrayListAllRecentSearch() {
        return dataList;
    }

    /**
     * Static holder with no adapter reference; it keeps only the chip found in item_recent_search.
     */
    static class AllRSearchViewHolder extends RecyclerView.ViewHolder {
        Chip recent_search_txt;


        AllRSearchViewHolder(View itemView) {
            super(itemView);

            recent_search_txt = itemView.findViewById(R.id.recent_search_txt);
        }
    }

}
