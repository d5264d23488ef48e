/*
 * Binds a list of NameModel entries to a RecyclerView, one dictionary_recycler_layout row per
 * entry. Each row shows either the English word or its meaning, depending on the isArabic flag
 * passed to the constructor. arrayList is the caller's own list and drives both getItemCount and
 * binding, while mDummyList is a separate list holding the items present at construction. A tap on
 * a row goes to the listener set through setClickListener, if there is one.
 */
package com.alrerix.englishurduvoicetranslator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {
    int count = 0;
    public ArrayList<NameModel> arrayList;
    public ArrayList<NameModel> mDummyList;
    Context context;
    int isArabic;
    ItemClickListner clickListener;

    public DictionaryAdapter(Context context, ArrayList<NameModel> arrayList, int isArabic) {
        this.context = context;
        this.isArabic = isArabic;
        this.arrayList = arrayList;
        // A new list with the same elements, so later adds or removes on arrayList leave
        // mDummyList unchanged.
        this.mDummyList = new ArrayList<>();
        this.mDummyList.addAll(arrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_recycler_layout, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // 0 shows getWords(); any other value shows the meaning field.
        if (isArabic == 0) {
            holder.tv_word.setText(arrayList.get(position).getWords());
        } else {
            holder.tv_word.setText(arrayList.get(position).meaning);
        }
        // A new listener is attached on every bind. It passes the position this row was bound with
        // and an empty string, and does nothing until setClickListener has supplied a listener.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onClick(v,position,"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        LinearLayout main_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_word = itemView.findViewById(R.id.tv_word);
            main_layout = itemView.findViewById(R.id.main_layout);

        }
    }


    public void setClickListener(ItemClickListner itemClickListener){
        this.clickListener = itemClickListener;
    }
}
