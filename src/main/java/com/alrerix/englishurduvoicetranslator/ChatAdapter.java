package com.alrerix.englishurduvoicetranslator;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows chat rows as ContentAdapters shows history rows.
 */
public class ChatAdapter extends ContentAdapters {

    public ChatAdapter(Context context, ArrayList<ModelClass> arrayList) {
        super(context, arrayList);
    }
}
