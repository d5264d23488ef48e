package com.alrerix.englishurduvoicetranslator;

import android.view.View;

/**
 * Taps on the Urdu starter word list (DictionaryAdapter3).
 */
public interface ItemClick1 {
    void onClickb(View view, int position, String id);
}
