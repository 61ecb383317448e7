/*
 * Binds a list of App objects to RecyclerView rows that use the platform's two-line list item,
 * with the name in the first text view and the description in the second. The adapter keeps the
 * list it was given and does not copy it, so getItemCount and each bind read that list as it is at
 * that moment. A tap on a row passes that row's App to the listener given at construction.
 */
package org.cocos2dx.cpp.moreapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per app: its name and description. A tap hands the app to the listener.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    private final List<App> apps;
    private final OnAppClickListener listener;

    public MoreAppsAdapter(List<App> apps, OnAppClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        App app = apps.get(position);
        holder.name.setText(app.name);
        holder.description.setText(app.description);
        // The lambda captures this row's App, so a recycled holder that is bound again gets a new
        // listener for its new item.
        holder.itemView.setOnClickListener(v -> listener.onAppClick(app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            description = itemView.findViewById(android.R.id.text2);
        }
    }

    public interface OnAppClickListener {
        void onAppClick(App app);
    }
}
