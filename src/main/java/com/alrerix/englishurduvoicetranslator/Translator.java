package com.alrerix.englishurduvoicetranslator;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the translation service at R.string.translate_url in the background and hands the result to
 * the listener on the main thread. Any failure hands back an empty result.
 */
public class Translator extends AsyncTask<String, Void, String> {

    public interface TranslateListener {
        void onGetTranslation(String translation);
    }

    private final String url;
    private final TranslateListener listener;
    private String text, fromLang, toLang;

    public Translator(Context context, TranslateListener listener) {
        this.url = context.getString(R.string.translate_url);
        this.listener = listener;
    }

    /**
     * Keeps the request; execute sends it.
     */
    public void getTranslation(String text, String fromLang, String toLang) {
        this.text = text;
        this.fromLang = fromLang;
        this.toLang = toLang;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "?client=gtx&sl=" + fromLang + "&tl=" + toLang
                    + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // The answer's first element holds the segments; each segment's first element is
                // one piece of the translation.
                JSONArray segments = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(0);
                StringBuilder translation = new StringBuilder();
                for (int i = 0; i < segments.length(); i++) {
                    translation.append(segments.getJSONArray(i).getString(0));
                }
                return translation.toString();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String translation) {
        listener.onGetTranslation(translation);
    }
}
