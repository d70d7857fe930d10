/*
 * Inflates one moreapp_item cell per list entry and binds its icon and label by position. A click
 * on a cell becomes an ACTION_VIEW intent for that entry's link, and a toast is shown when no
 * activity can handle it. The list is read on every count and bind, so it must not change without
 * the adapter being notified.
 */
package com.galsania.bridaljewelleryphoto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/** Shows each entry's icon above its label; a tap opens the entry's store link. */
public class MoreAppViewAdapter extends RecyclerView.Adapter<MoreAppViewAdapter.Holder> {
    private final Context context;
    private final List<MoreAppItemObject> itemList;

    public MoreAppViewAdapter(Context context, List<MoreAppItemObject> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, and parent is still
        // passed so the XML layout params apply.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.moreapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MoreAppItemObject item = itemList.get(position);
        holder.icon.setImageResource(item.photo);
        holder.label.setText(item.name);
        // A new listener is set on each bind, so a recycled holder opens the link of the entry it
        // now shows rather than its earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            label = itemView.findViewById(R.id.app_label);
        }
    }
}
