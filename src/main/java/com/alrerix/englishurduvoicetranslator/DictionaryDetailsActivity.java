package com.alrerix.englishurduvoicetranslator;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the word tapped on the dictionary screen and its meaning, passed as eng_word and
 * arabic_meaning.
 */
public class DictionaryDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_details);
        TextView tv_word = findViewById(R.id.tv_word);
        TextView tv_meaning = findViewById(R.id.tv_meaning);
        tv_word.setText(getIntent().getStringExtra("eng_word"));
        tv_meaning.setText(getIntent().getStringExtra("arabic_meaning"));
    }
}
