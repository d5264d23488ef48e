package com.alrerix.englishurduvoicetranslator;

import android.view.View;

/**
 * Taps on the English starter word list (DictionaryAdapter1).
 */
public interface ItemClick {
    void onClicka(View view, int position, String id);
}
