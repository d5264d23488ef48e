/*
 * Shows NameModel entries in a RecyclerView in the same way as DictionaryAdapter1, except that
 * each row displays the meaning field and taps are reported through ItemClick1.onClickb. Count and
 * binding read the caller's list directly, while mDummyList holds a separate copy of the items
 * present at construction. isArabic is not set by this constructor and is not read when binding.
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

public class DictionaryAdapter3 extends RecyclerView.Adapter<DictionaryAdapter3.ViewHolder> {
    int count = 0;
    public ArrayList<NameModel> arrayList;
    public ArrayList<NameModel> mDummyList;
    Context context;
    int isArabic;
    ItemClick1 clickListener;

    public DictionaryAdapter3(Context context, ArrayList<NameModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.mDummyList = new ArrayList<>();
        // A new list with the same elements, so adds or removes on arrayList afterwards do not
        // reach mDummyList.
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
            holder.tv_word.setText(arrayList.get(position).meaning);
        // A fresh listener is attached on each bind with that bind's position and an empty string;
        // until setClickListener is called, taps do nothing.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onClickb(v,position,"");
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


    public void setClickListener(ItemClick1 itemClickListener){
        this.clickListener = itemClickListener;
    }
}
