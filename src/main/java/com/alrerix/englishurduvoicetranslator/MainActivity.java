package com.alrerix.englishurduvoicetranslator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * The launcher: prepares the bundled dictionary and opens the translator and the dictionary.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The copy must run before any DBManager1.getInstance, or the screens open the empty file.
        try {
            new DBManager1(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        findViewById(R.id.translator_button).setOnClickListener(v -> startActivity(new Intent(this, TranslatorActivity.class)));
        findViewById(R.id.dictionary_button).setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)));
    }
}
