/*
 * Binds each ModelClass in arrayList to a content_list_item row: its two texts go into the
 * TextViews and its two flag resource ids into the ImageViews. For every bind, one listener is
 * shared by the row's six action views. It passes the position and the tapped view's tag to
 * whatever ItemClickListner setClickListener has set. The list is held by reference and is public,
 * so whoever changes it must notify the adapter; getItemCount reads its size on every call.
 */
package com.alrerix.englishurduvoicetranslator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows history rows: the input and its translation with their flags, and six actions. Each action
 * reports its tag ("copy", "share", "whatsapp", "massanger", "message", "speaker") as the type.
 */
public class ContentAdapters extends RecyclerView.Adapter<ContentAdapters.ViewHolder> {
    Context context;
    public ArrayList<ModelClass> arrayList;
    /**
     * Stays null until setClickListener is called, and taps are dropped while it is null.
     */
    ItemClickListner clickListener;

    public ContentAdapters(Context context, ArrayList<ModelClass> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params are resolved.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The listener below captures this position, so a tap reports the position from this
        // holder's latest bind.
        ModelClass model = arrayList.get(position);
        holder.tv_input.setText(model.getInput_text());
        holder.tv_translated.setText(model.getTranslated_text());
        holder.img_input.setImageResource(model.getFlag_input());
        holder.img_translated.setImageResource(model.getFlag_translated());
        // The action is told apart only by the view's tag, so each action view needs a String tag
        // in the layout. A missing tag gives a null type, and a tag of another type throws
        // ClassCastException.
        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (clickListener != null) {
                    clickListener.onClick(v, position, (String) v.getTag());
                }
            }
        };
        for (View action : holder.actions) {
            action.setOnClickListener(actionListener);
        }
    }

    @Override
    public int getItemCount() {
        // The list is not checked in the constructor, so a null list throws here.
        return this.arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_input, tv_translated;
        ImageView img_input, img_translated;
        View[] actions;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_input = itemView.findViewById(R.id.tv_input);
            tv_translated = itemView.findViewById(R.id.tv_translated);
            img_input = itemView.findViewById(R.id.img_input);
            img_translated = itemView.findViewById(R.id.img_translated);
            // The lookups run once per holder and are reused across binds. The order of the array
            // does not matter, because the type comes from each view's tag.
            actions = new View[]{itemView.findViewById(R.id.copy), itemView.findViewById(R.id.share),
                    itemView.findViewById(R.id.whatsapp), itemView.findViewById(R.id.massanger),
                    itemView.findViewById(R.id.message), itemView.findViewById(R.id.speaker)};
        }
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
