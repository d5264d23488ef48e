/*
 * Translates text between English and Urdu, keeps every translation in a stored history list and
 * reads the result aloud. Text comes from typing or from the platform speech recognizer, whose
 * result arrives in onActivityResult and is pushed through the same translate button handler. That
 * handler calls getTranslation, and the Translator reports back through onGetTranslation, which
 * saves the row, speaks the result and reloads the list. Every second translate press first shows
 * an interstitial ad, and adClosed or AdFailed then runs the deferred translation. The swap button
 * and the two mic buttons set shared fields (fromLang, toLang, the flag drawables, FLAG_MIC) that
 * must be in place before the translation runs; onGetTranslation resets FLAG_MIC afterwards.
 */
package com.alrerix.englishurduvoicetranslator;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own listener for three callbacks: Translator results, taps on history rows, and
 * interstitial ad events.
 */
public class TranslationFragment extends Fragment implements Translator.TranslateListener, ItemClickListner, InterstitialAdListener {
    View view;
    EditText input_text;
    ImageView translate_button, swape;
    TextView lang_left, lang_right;
    /**
     * check and isEnglish are written only by the swap handler, which always sets them together:
     * both 0 while the left label reads English, both 1 after one swap.
     */
    int check = 0;
    /**
     * Read by the translate handler and by speach/speachRight to choose the translation direction
     * and the recognizer locale.
     */
    int isEnglish = 0;
    /**
     * fromLang and toLang are passed to the Translator; they start as English to Urdu.
     */
    String fromLang = "en";
    String toLang = "ur";
    /**
     * Matched in onActivityResult to pick out speech recognizer results from other results.
     */
    final int REQ_CODE_SPEECH_INPUT = 100;
    MediaPlayer mMediaPlayer;
    TextToSpeech textToSpeech;
    /**
     * Static, so it is assigned again on each onCreateView to the keyboard view in the newly
     * inflated layout.
     */
    static KeyboardView keyboardView;
    MyKeyboard myKeyboard;
    Keyboard keyboard;
    ProgressDialog progressdialog;
    LottieAnimationView mic_left, mic_right;
    /**
     * Language code of the source text; it is stored with each history row and read by the TTS()
     * init callback to choose the engine language.
     */
    String flag = "en";
    /**
     * The mic whose text is being translated: 0 for typed text, 1 for the left mic and 2 for the
     * right mic.
     */
    int FLAG_MIC = 0;
    /**
     * Drawable ids saved with each history row, showing the source and target flags.
     */
    int flag_input = R.drawable.fl_en;
    int flag_translated = R.drawable.fl_ur;
    ContentAdapters contentAdapter;
    /**
     * Replaced by setAdapter with all stored rows; positions given to onClick index into this
     * list, which is the same list the adapter shows.
     */
    public ArrayList<ModelClass> arrayList = new ArrayList<>();
    static RecyclerView myrecycler;
    DatabaseHelper databaseHelper;

    AdView adView;
    LinearLayout bannerContainer;
    FrameLayout mAdView;
    FaceBookAds mFacebookAds;
    protected GoogleAds mGoogleAds;

    /**
     * True while a translation waits for an interstitial ad to close or fail.
     */
    boolean mOpenActivity = false;
    boolean mIsBreakAd = false;
    /**
     * Counts translate presses that had text; reset after each ad is shown.
     */
    int count = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_translation, container, false);
        myKeyboard = new MyKeyboard(getContext());
        // The fragment registers itself as the ad listener, so adClosed and AdFailed can resume a
        // deferred translation.
        mGoogleAds = new GoogleAds(getActivity());
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));

        mGoogleAds.setInterstitialAdListener(this);


        // Asks for microphone access before the mic buttons are wired, because both start speech
        // recognition.
        permissionMethod();


        lang_left = view.findViewById(R.id.lang_left);
        lang_right = view.findViewById(R.id.lang_right);
        mic_left = view.findViewById(R.id.lootieMic1);
        mic_right = view.findViewById(R.id.lootieMic2);
        translate_button = view.findViewById(R.id.translate_button);


        input_text = view.findViewById(R.id.input_text);
        swape = view.findViewById(R.id.swape);
        myrecycler = view.findViewById(R.id.myrecycler);
        keyboardView = view.findViewById(R.id.keyboardview);
        // With English on the left the system keyboard is used; otherwise the soft keyboard is
        // hidden and the in-app keyboard view, loaded with R.xml.keyboard, is shown in its place.
        input_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lang_left.getText().toString().equals("English")) {
                    onEditEnable();
                    keyboardView.setVisibility(View.GONE);
                    input_text.setLongClickable(true);
                } else {
                    onEditDisable(getActivity(), v);
                    // Called directly, not by the input method framework, to load the key layout
                    // and attach the key listener before the view is shown.
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.VISIBLE);

                }
            }
        });

        // Shown only on the direct translate path and cancelled in onGetTranslation.
        progressdialog = new ProgressDialog(getContext());
        progressdialog.setMax(100);
        progressdialog.setMessage("Translating....");
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is rejected; text made of spaces still gets translated.
                if (input_text.getText().toString().equals("")) {

                    Toast.makeText(getActivity(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // Typed text (no mic result waiting) goes from the left language to the right
                    // one, whatever direction a mic set before.
                    if (FLAG_MIC == 0) {
                        fromLang = isEnglish == 0 ? "en" : "ur";
                        toLang = isEnglish == 0 ? "ur" : "en";
                        flag_input = isEnglish == 0 ? R.drawable.fl_en : R.drawable.fl_ur;
                        flag_translated = isEnglish == 0 ? R.drawable.fl_ur : R.drawable.fl_en;
                    }
                    // Trace: first press makes count 1 and translates at once; second press makes
                    // count 2, which is over 1, so count goes back to 0 and the ad shows instead.
                    count++;
                    if (count > 1) {
                        count = 0;
                        // The translation is not lost: adClosed or AdFailed calls getTranslation
                        // while this flag is set.
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        progressdialog.show();
                        getTranslation();
                    }

                }
            }
        });
        onButtonSwap();
        speachInput();
        TTS();

        setAdapter();
        return view;
    }

    /**
     * Builds a new DatabaseHelper and adapter on every call, so each new translation shows up by
     * reloading every stored row, not by a single insert.
     */
    public void setAdapter() {
        databaseHelper = new DatabaseHelper(getContext());
        arrayList = databaseHelper.getTotalData();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        myrecycler.setLayoutManager(llm);
        contentAdapter = new ContentAdapters(getContext(), arrayList);
        contentAdapter.notifyItemRangeInserted(0, arrayList.size());
        // Moves to the newest row, which is last in the list.
        myrecycler.scrollToPosition(arrayList.size() - 1);
        myrecycler.setAdapter(contentAdapter);
        contentAdapter.setClickListener(this);
    }

    /**
     * Turning off focus keeps taps from raising the system keyboard; the keyboard already open is
     * closed through the window token of the view passed in.
     */
    public void onEditDisable(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Restores the focus and long press that onEditDisable switched off, so the system keyboard
     * can open again.
     */
    public void onEditEnable() {
        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);
        input_text.setLongClickable(true);
    }

    /**
     * Created with new in onCreateView and used only to load layouts into keyboardView and handle
     * its key events; the text it edits is the fragment's input_text.
     */
    public class MyKeyboard extends InputMethodService implements
            KeyboardView.OnKeyboardActionListener {
        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public View onCreateInputView() {
            // Writes the fragment's shared keyboard field, which the layout-switching cases in
            // onKey replace.
            keyboard = new Keyboard(getContext(), R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // The key code is inserted as a character for every key except delete and the codes
            // handled below.
            char code = (char) primaryCode;

            Editable editable = input_text.getText();
            // Edits happen at the selection start: delete removes the character before it, and
            // with the cursor at 0 nothing is deleted.
            int start = input_text.getSelectionStart();

            // The five codes that are not inserted are the ones the switch below handles.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }

            } else if (primaryCode != -1234 && primaryCode != 16 && primaryCode != 6 && primaryCode != 10 && primaryCode != 26) {

                Objects.requireNonNull(editable).insert(start, Character.toString(code));

            }


            // -1234, 16 and 6 load the R.xml.english_number, R.xml.keyboard and
            // R.xml.arabic_numbers layouts; each re-attaches this listener to the view.
            switch (primaryCode) {

                case -1234: {
                    keyboard = new Keyboard(getContext(), R.xml.english_number);

                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                }

                case 16: {
                    keyboard = new Keyboard(getContext(), R.xml.keyboard);

                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                }

                case 6: {
                    keyboard = new Keyboard(getContext(), R.xml.arabic_numbers);

                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                }

                // Runs the translate handler, including its empty-text check and ad counter.
                case 10: {

                    translate_button.performClick();
                    break;
                }
                case 26: {
                    // Appends at the end of the text, not at the cursor.
                    editable.append("\n");
                    break;
                }

            }
        }

        @Override
        public void onText(CharSequence charSequence) {

        }
    }

    /**
     * Swaps the two label texts and flips the direction. Trace: with English on the left and both
     * counters 0, one press gives Urdu on the left, ur to en, system editing off and both counters
     * 1; a second press restores en to ur and system editing. Both branches hide the in-app
     * keyboard; it next appears when the input field is tapped while the left label is not
     * English.
     */
    public void onButtonSwap() {
        swape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String left = lang_left.getText().toString();
                String right = lang_right.getText().toString();
                lang_left.setText(right);
                lang_right.setText(left);

                if (check == 0 && isEnglish == 0) {
                    fromLang = "ur";
                    toLang = "en";
                    flag_input = R.drawable.fl_ur;
                    flag_translated = R.drawable.fl_en;
                    // Editing is switched off here so that later taps bring up the in-app keyboard
                    // rather than the system one.
                    onEditDisable(getActivity(), v);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                    check++;
                    isEnglish++;
                } else {
                    fromLang = "en";
                    toLang = "ur";
                    flag_input = R.drawable.fl_en;
                    flag_translated = R.drawable.fl_ur;
                    onEditEnable();
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                    check = 0;
                    isEnglish = 0;

                }
            }
        });

    }


    public void speachInput() {

        // The left mic sets FLAG_MIC to 1 and takes its direction from the left label, so the
        // recognized text is translated toward the right language.
        mic_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_MIC = 1;
                if (lang_left.getText().toString().equals("English")) {
                    flag = "en";
                } else {
                    flag = "ur";
                }

                if (lang_left.getText().toString().equals("English")) {
                    fromLang = "en";
                    toLang = "ur";
                    flag_input = R.drawable.fl_en;
                    flag_translated = R.drawable.fl_ur;
                } else {
                    fromLang = "ur";
                    toLang = "en";
                    flag_input = R.drawable.fl_ur;
                    flag_translated = R.drawable.fl_en;
                }

                // speach picks the recognizer locale from isEnglish, which matches the left label.
                speach();


            }
        });


        // The right mic sets FLAG_MIC to 2 and translates from the right label's language.
        // Example: English on the left means the right mic uses ur to en and speachRight listens
        // in ur_PK.
        mic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FLAG_MIC = 2;

                if (lang_right.getText().toString().equals("Urdu")) {
                    flag = "ur";
                } else {
                    flag = "en";
                }

                if (lang_right.getText().toString().equals("Urdu")) {
                    fromLang = "ur";
                    toLang = "en";
                    flag_input = R.drawable.fl_ur;
                    flag_translated = R.drawable.fl_en;
                } else {
                    fromLang = "en";
                    toLang = "ur";
                    flag_input = R.drawable.fl_en;
                    flag_translated = R.drawable.fl_ur;
                }
                speachRight();


            }
        });
    }


    public void speachRight() {


        // A non-zero isEnglish means Urdu is on the left, so the right side is English and en_US
        // is used.
        if (isEnglish != 0) {

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                // The recognized text returns through onActivityResult with this request code.
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(),
                        "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur_PK");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(),
                        "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void speach() {


        // isEnglish 0 means English on the left, so the left mic listens in en_US.
        if (isEnglish == 0) {

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(),
                        "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur_PK");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(),
                        "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Reads the text and direction at call time, so a translation deferred by an ad uses whatever
     * the field holds when the ad closes. The result comes back through onGetTranslation, because
     * this fragment is passed as the listener.
     */
    private void getTranslation() {
        Translator translator = new Translator(getContext(), this);
        translator.getTranslation(input_text.getText().toString(), fromLang, toLang);
        translator.execute("");
    }


    @Override
    public void onGetTranslation(String result) {
        try {
            // An empty result saves nothing and leaves the input text in place.
            if (TextUtils.isEmpty(result)) {
                progressdialog.cancel();
            } else {
                databaseHelper = new DatabaseHelper(getContext());


                // FLAG_MIC is set only by the mic handlers, and back to 0 once their text is
                // translated or nothing was heard.
                if (FLAG_MIC == 1) {
                    // The same rule as the left mic handler: source language follows the left
                    // label.
                    if (lang_left.getText().toString().equals("English")) {
                        flag = "en";
                    } else {
                        flag = "ur";
                    }
                } else if (FLAG_MIC == 2) {
                    // The right mic's source language follows the right label.
                    if (lang_right.getText().toString().equals("Urdu")) {
                        flag = "ur";
                    } else {
                        flag = "en";
                    }
                } else {
                    if (lang_left.getText().toString().equals("English")) {
                        flag = "en";
                    } else {
                        flag = "ur";
                    }
                }


                // Reads input_text, so the field must only be cleared after this insert.
                boolean insertData = databaseHelper.insertData(input_text.getText().toString(), result, flag_input, flag_translated, flag);
                if (!insertData) {
                    Toast.makeText(getContext(), "Data Not Inserted", Toast.LENGTH_SHORT).show();
                }
                // Urdu output goes through speakData, which may stream audio. English output is
                // spoken directly by the engine set up in TTS(). QUEUE_FLUSH cuts off anything
                // still being spoken. Typed text and the left mic translate the left language, the
                // right mic the right one.
                if (FLAG_MIC != 2) {
                    if (lang_left.getText().toString().equals("English")) {
                        speakData(new Locale("ur_PK"), "ur", result);
                    } else {
                        textToSpeech.speak(result, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    // For the right mic the output language is the left label's language, so Urdu
                    // on the left means Urdu output.
                    if (lang_left.getText().toString().equals("Urdu")) {
                        speakData(new Locale("ur_PK"), "ur", result);
                    } else {
                        textToSpeech.speak(result, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                input_text.setText("");
                progressdialog.cancel();
            }
            // Reset on both branches, so the next typed translation follows the labels again.
            FLAG_MIC = 0;
            // Reloads the list even when nothing was saved.
            setAdapter();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the recognizer request is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first recognition alternative is taken; performClick then counts toward the
                // ad counter like a typed press.
                input_text.setText(result.get(0));
                input_text.setSelection(input_text.length());
                // FLAG_MIC is still non-zero here, so the translate handler keeps the direction
                // the mic set.
                translate_button.performClick();
            } else {
                // Cancelled or empty recognition clears the mic state so typed text uses the label
                // direction.
                FLAG_MIC = 0;
            }

        }
    }


    /**
     * Creates the engine used for direct speech; the language is chosen once, when init completes,
     * from the flag value at that moment.
     */
    public void TTS() {
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // English is spoken at 0.7 of normal speed; an unsupported result is only
                    // logged.
                    if (flag.equals("en")) {
                        int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                        textToSpeech.setSpeechRate(0.7f);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "Language not Supported: ");
                        }
                    } else {
                        Locale locale = new Locale("ur", "PK");
                        int isLauguageAvailable = textToSpeech.isLanguageAvailable(locale);
                        // Prefers the Pakistan Urdu locale, falls back to plain Urdu when only the
                        // language is available, and otherwise leaves the engine's default.
                        switch (isLauguageAvailable) {
                            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                                textToSpeech.setLanguage(locale);
                                break;
                            case TextToSpeech.LANG_AVAILABLE:
                                textToSpeech.setLanguage(Locale.forLanguageTag("ur"));
                                break;
                            default:

                        }

                    }

                } else {
                    Log.e("TTS", "INITIALIZATION failed ");
                }
            }
        });
    }


    /**
     * callFrom names the button tapped in a history row, and position is that row's index in
     * arrayList.
     */
    @Override
    public void onClick(View view, int position, String callFrom) {

        switch (callFrom) {
            case "copy":
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", arrayList.get(position).translated_text);
                // The copy is skipped, with no toast, if the clipboard service is unavailable.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "Text Copied !!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case "share":
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, arrayList.get(position).translated_text);
                startActivity(Intent.createChooser(shareIntent, "Share via !!!"));
                break;

            case "whatsapp":

                // Sends to one fixed package; when it is not installed, its store page is opened
                // instead.
                Intent wtsp = new Intent(Intent.ACTION_SEND);
                wtsp.setType("text/plain");
                wtsp.setPackage("com.whatsapp");
                wtsp.putExtra(Intent.EXTRA_TEXT, arrayList.get(position).translated_text);
                try {
                    requireActivity().startActivity(wtsp);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")));
                }
                break;
            case "massanger":
                // Targets another fixed package; a missing app gives a toast instead of a
                // fallback.
                String pname = "com.facebook.orca";
                String messgae = arrayList.get(position).translated_text;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, messgae);
                intent.setType("text/plain");
                intent.setPackage(pname);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
            case "message":

                String messge = arrayList.get(position).translated_text;
                // Opens the SMS composer with the text prefilled through the sms_body extra.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                smsIntent.putExtra("sms_body", messge);
                // Below Android O the MIME type is set as well.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    smsIntent.setType("vnd.android-dir/mms-sms");
                }
                startActivity(smsIntent);
                break;
            case "speaker":
                // Mirrors onGetTranslation: a row whose input locale is "en" holds Urdu output, so
                // it goes through speakData; other rows use the engine directly.
                if (arrayList.get(position).getLocale_input().equals("en")) {
                    speakData(new Locale("ur_PK"), "ur", arrayList.get(position).getTranslated_text());
                } else {

                    textToSpeech.speak(arrayList.get(position).translated_text, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
        }
    }


    /**
     * Builds a fresh engine and, once it reports success, calls speakData again, which now finds a
     * non-null engine and continues. On failure the field is nulled so the next request retries
     * init.
     */
    private void initializeTts(final Locale locale, final String languageCode, final String sentence) {
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int initStatus) {
                if (initStatus == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, languageCode, sentence);
                    }
                } else {
                    textToSpeech = null;
                    Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void speakData(final Locale locale, final String languageCode,
                           final String sentence) {


        // The previous request's player is released, which also stops it, before a new one
        // replaces the field.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // Each request gets a new player, which getAudio configures if streaming is chosen.
        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(locale, languageCode, sentence);

        } else {


            initilizemedia(locale, languageCode, sentence);
        }

    }

    public void initilizemedia(final Locale locale, final String languageCode,
                               final String sentence) {

        // A null engine exists only after a failed init; the request is finished later from the
        // new engine's init callback.
        if (textToSpeech == null) {
            initializeTts(locale, languageCode, sentence);
        } else {
            // setLanguage also changes the language of the engine shared with TTS().
            int result = textToSpeech.setLanguage(locale);

            // Falls back to streamed audio unless the engine fully supports the locale
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
                // Example: if the engine answers LANG_AVAILABLE for the Urdu locale (language
                // only, no country), the sentence is streamed rather than spoken by the engine.
                getAudio(sentence, languageCode);

            } else {

                ttsGreater21(sentence);

            }
        }
    }

    /**
     * Builds the audio URL from the QueryUtils.oProvider template, loading it once through
     * FileIOUtils when the cached value is empty. Every "**" becomes the language code and every
     * "##" the UTF-8 URL-encoded sentence; for example "how are you" is inserted as "how+are+you".
     */
    private void getAudio(String sentence, String languageCode) {
        try {
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(getActivity());
            }
            String url = QueryUtils.oProvider;
            String textEncoded = URLEncoder.encode(sentence, "UTF-8");
            url = url.replace("**", languageCode);
            url = url.replace("##", textEncoded);

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // Preparation runs in the background; playback starts in onPrepared.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(getContext(), "Audio Coming Soon", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error handled, so the completion listener is not
                    // called for the failed stream.
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Audio Coming Soon", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Audio Coming Soon", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The older speak overload that takes a parameter map, with a fixed utterance id.
     */
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Uses the four-argument speak added in API 21, with the fragment's hash code as the utterance
     * id.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // Nothing is spoken while the engine is null after a failed init.
        if (textToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        // onCreateView makes the engine again; the last player goes with the view.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroyView();
    }

    @Override
    public void adLoaded() {
    }

    /**
     * Runs the translation that was deferred when the ad was shown, then clears the flag so later
     * ad events do not translate again.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            getTranslation();
            mOpenActivity = false;
        }
    }

    /**
     * A failed ad must not block the user, so the deferred translation runs here too.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            getTranslation();
            mOpenActivity = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the next interstitial whenever the fragment resumes without one ready.
        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
    }


    /**
     * Request code sent with the microphone permission request.
     */
    private final int REQUEST_AUDIO_PERMISSION_RESULT = 1111;

    private void permissionMethod() {

        // Runtime permissions exist only from Android M on; earlier versions grant them at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission
                        .RECORD_AUDIO)) {

                    // Explain to the user why audio access is needed
                    Toast.makeText(getContext(), "App required access to audio", Toast.LENGTH_SHORT).show();
                }

                // Requested whether or not the rationale toast was shown.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}
                        , REQUEST_AUDIO_PERMISSION_RESULT);
            }
        }


    }

}
