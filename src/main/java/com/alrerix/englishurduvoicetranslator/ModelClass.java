/*
 * A plain holder filled once by its constructor. The fields are package-visible and have no
 * setters. The flag fields hold drawable resource ids such as R.drawable.fl_en, which
 * ContentAdapters passes to setImageResource.
 */
package com.alrerix.englishurduvoicetranslator;

/**
 * One translation or chat row: the texts, their flag drawables and the input's language code.
 */
public class ModelClass {
    String input_text;
    String translated_text;
    int flag_input;
    int flag_translated;
    /**
     * A language code such as "en" or "ur", as in the rows StoredDataTest stores.
     */
    String locale_input;

    public ModelClass(String input_text, String translated_text, int flag_input, int flag_translated, String locale_input) {
        this.input_text = input_text;
        this.translated_text = translated_text;
        this.flag_input = flag_input;
        this.flag_translated = flag_translated;
        this.locale_input = locale_input;
    }

    public String getInput_text() {
        return input_text;
    }

    public String getTranslated_text() {
        return translated_text;
    }

    public int getFlag_input() {
        return flag_input;
    }

    public int getFlag_translated() {
        return flag_translated;
    }

    public String getLocale_input() {
        return locale_input;
    }
}
