package com.alrerix.englishurduvoicetranslator;

import android.view.View;

/**
 * Taps on a list row; type names the action ("copy", "share", ...) or is empty for a word row.
 */
public interface ItemClickListner {
    void onClick(View view, int position, String type);
}
