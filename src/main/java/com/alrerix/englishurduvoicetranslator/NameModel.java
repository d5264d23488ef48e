package com.alrerix.englishurduvoicetranslator;

/**
 * One dictionary row: its id, the English word and its Urdu meaning.
 */
public class NameModel {
    int id_;
    String words;
    String meaning;

    public NameModel(int id_, String words, String meaning) {
        this.id_ = id_;
        this.words = words;
        this.meaning = meaning;
    }

    public int getId_() {
        return id_;
    }

    public String getWords() {
        return words;
    }

    public String getMeaning() {
        return meaning;
    }
}
