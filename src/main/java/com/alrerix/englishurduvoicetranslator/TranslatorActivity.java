/*
 * Runs the English-Urdu translation screen. Text is typed, with the system keyboard for English or
 * an in-app key layout for Urdu, or spoken into the recognizer, and is then sent to Translator.
 * onGetTranslation stores each pair through DatabaseHelper, reloads the history list and reads the
 * result aloud. The direction lives in shared fields: swap flips isEnglish and check, FLAG_MIC
 * records which mic produced the pending text, and fromLang, toLang and the flag drawables are set
 * just before each translation. Some translate clicks show an interstitial first and wait until it
 * closes or fails, and Urdu speech falls back from the engine to streamed audio.
 */
package com.alrerix.englishurduvoicetranslator;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class TranslatorActivity extends AppCompatActivity implements Translator.TranslateListener, ItemClickListner, InterstitialAdListener {

    LottieAnimationView mic_left, mic_right;
    ImageView translate_button, swape;
    ImageView rightimg;
    TextView lang_left, lang_right;
    /**
     * Request code sent with the RECORD_AUDIO request in permissionMethod.
     */
    private final int REQUEST_AUDIO_PERMISSION_RESULT = 1111;
    Toolbar mToolbar;
    /**
     * check and isEnglish move together: both are 0 while English is the left language and both
     * become 1 after one swap. The next swap sets both back to 0. The recognizers and the
     * typed-text direction read isEnglish.
     */
    int check = 0, isEnglish = 0;
    ContentAdapters contentAdapter;
    /**
     * setAdapter replaces this with the rows DatabaseHelper returns. The copy, share and speaker
     * actions index it by adapter position, so it must be the list the adapter shows.
     */
    public ArrayList<ModelClass> arrayList = new ArrayList<>();
    DatabaseHelper databaseHelper;
    static RecyclerView myrecycler;
    /**
     * Language codes handed to Translator. The swap, the mics and the translate click set them
     * just before getTranslation reads them.
     */
    String fromLang = "en", toLang = "ur";
    ProgressDialog progressdialog;
    TextToSpeech textToSpeech;
    /**
     * Request code that onActivityResult matches to recognizer results.
     */
    final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Source language code saved with each row. onGetTranslation recomputes it from the labels,
     * and TTS() reads it when the engine finishes starting.
     */
    String flag = "en";
    /**
     * 0 for typed text, 1 after the left mic, 2 after the right mic. It stays set through the
     * recognizer round trip and the translate click, and onGetTranslation or a failed recognition
     * resets it to 0.
     */
    int FLAG_MIC = 0;
    MyKeyboard myKeyboard;
    EditText input_text;
    /**
     * Drawable ids for the source and target flags, stored with each row by insertData.
     */
    int flag_input = R.drawable.fl_en, flag_translated = R.drawable.fl_ur;
    static KeyboardView keyboardView;
    Keyboard keyboard;
    View view;
    Dialog dialog;
    TextView yes, cancel;
    int count = 0;
    /**
     * Set when a translate click shows an interstitial instead of translating. adClosed or
     * AdFailed then runs the deferred getTranslation once and clears it.
     */
    boolean mOpenActivity = false;
    FaceBookAds mFacebookAds;
    protected GoogleAds mGoogleAds;
    boolean mIsBreakAd = false;
    FrameLayout mAdView;
    AdView adView;
    LinearLayout bannerContainer;
    MediaPlayer mMediaPlayer;
    /**
     * Counts translate clicks that had text, starting at 1. A click whose count is a multiple of
     * myvalue shows an interstitial.
     */
    private long adcounter = 1;
    /**
     * Interval read from the "madcount" preference, or 2 when none is stored.
     */
    long myvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        myKeyboard = new MyKeyboard(this);
        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner is built only when the Constants.mbanner switch is on.
        if (Constants.mbanner) {
            loadBannerAd();
        }
        // Read here, before any click, because the translate handler takes adcounter modulo this
        // value.
        myvalue = SharedPref.getInstance(this).getLongPref("madcount", 2);
        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        // Registers this activity, so adClosed and AdFailed below resume a translation that waited
        // behind an ad.
        mGoogleAds.setInterstitialAdListener(this);

        mToolbar = findViewById(R.id.toolBar);
        rightimg = findViewById(R.id.del);
        // Asks for microphone access at start, since both mics launch the speech recognizer.
        permissionMethod();
        lang_left = findViewById(R.id.lang_left);
        lang_right = findViewById(R.id.lang_right);
        mic_left = findViewById(R.id.lootieMic1);
        mic_right = findViewById(R.id.lootieMic2);
        translate_button = findViewById(R.id.translate_button);
        input_text = findViewById(R.id.input_text);
        swape = findViewById(R.id.swape);
        myrecycler = findViewById(R.id.myrecycler);
        keyboardView = findViewById(R.id.keyboardview);
        input_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left label decides the keyboard. English on the left uses the system
                // keyboard; anything else hides it and shows the in-app key layout in
                // keyboardView.
                if (lang_left.getText().toString().equals("English")) {
                    onEditEnable();
                    keyboardView.setVisibility(View.GONE);
                    input_text.setLongClickable(true);
                } else {
                    onEditDisable(TranslatorActivity.this, view);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.VISIBLE);
                }
            }
        });
        // One dialog is reused for every translation: it is shown for direct translations and
        // cancelled in onGetTranslation.
        progressdialog = new ProgressDialog(this);
        progressdialog.setMax(100);
        progressdialog.setMessage("Translating....");
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //trunslator word
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text_input = input_text.getText().toString();

                // Empty input stops here, so neither the ad counter nor the translation runs.
                if (text_input.equals("")) {
                    Toast.makeText(TranslatorActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // Typed text (no mic result waiting) goes from the left language to the right
                    // one, whatever direction a mic set before.
                    if (FLAG_MIC == 0) {
                        fromLang = isEnglish == 0 ? "en" : "ur";
                        toLang = isEnglish == 0 ? "ur" : "en";
                        flag_input = isEnglish == 0 ? R.drawable.fl_en : R.drawable.fl_ur;
                        flag_translated = isEnglish == 0 ? R.drawable.fl_ur : R.drawable.fl_en;
                    }

                    count++;
                    // Example with myvalue 2: the first click has adcounter 1, and 1 % 2 = 1, so
                    // it translates at once. The second click has 2, and 2 % 2 = 0, so the ad
                    // shows and translation waits for adClosed or AdFailed. adcounter increments
                    // either way.
                    if (adcounter % myvalue == 0) {
                        count = 0;
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        // The dialog opens before the request starts, and onGetTranslation cancels
                        // it whether or not text came back.
                        progressdialog.show();
                        getTranslation();
                    }
                    adcounter++;

                }
            }
        });
        // Handlers are installed before setAdapter loads the history. TTS() creates the shared
        // engine here, and initilizemedia only builds another when that field is null.
        onButtonSwap();
        //hor ek speaker mic ka kam
        speachInput();
        //text to speech set
        TTS();
        setAdapter();

        rightimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is built only when history has rows; otherwise a toast says
                // there is nothing to clear.
                if (arrayList.size() > 0) {
                    dialog = new Dialog(TranslatorActivity.this);
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.setTitle("Clear Data");
                    cancel = dialog.findViewById(R.id.cancel);
                    yes = dialog.findViewById(R.id.yes);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After every row is deleted, setAdapter reloads the now empty list.
                            databaseHelper.deleteAllTraslationData();
                            setAdapter();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                } else {
                    Toast.makeText(TranslatorActivity.this, "No Translation Found", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Rebuilds the history view from scratch: a new DatabaseHelper, every stored row, a new
     * adapter, and this activity as the row click listener. It runs on start, after each
     * translation result and after clearing.
     */
    public void setAdapter() {
        databaseHelper = new DatabaseHelper(this);
        arrayList = databaseHelper.getTotalData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myrecycler.setLayoutManager(layoutManager);
        contentAdapter = new ContentAdapters(this, arrayList);
        contentAdapter.notifyItemRangeInserted(0, arrayList.size());
        // Moves to the end of the list. With no rows the position is -1.
        myrecycler.scrollToPosition(arrayList.size() - 1);
        myrecycler.setAdapter(contentAdapter);
        contentAdapter.setClickListener(this);


    }


    /**
     * Makes the field non-focusable, so touching it no longer raises the system keyboard, and
     * hides any keyboard open for view's window. Used when Urdu is on the left and keyboardView
     * supplies the keys.
     */
    public void onEditDisable(Context activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the soft keyboard (Bringing it down)
        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reverses onEditDisable: the field becomes focusable again and the system keyboard may show
     * on focus.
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
     * Installs the swap handler. Each press exchanges the two label texts, then picks the
     * direction from check and isEnglish, not from the labels.
     */
    public void onButtonSwap() {

        swape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String right__text = lang_left.getText().toString();
                String left__text = lang_right.getText().toString();

                lang_left.setText(left__text);
                lang_right.setText(right__text);

                // First press from the English-left state: the direction becomes Urdu to English,
                // the system keyboard goes down and the toolbar gets the Urdu title. keyboardView
                // stays hidden until the field is tapped.
                if (check == 0 && isEnglish == 0) {
                    fromLang = "ur";
                    toLang = "en";
                    flag_input = R.drawable.fl_ur;
                    flag_translated = R.drawable.fl_en;
                    onEditDisable(TranslatorActivity.this, v);
                    myKeyboard.onCreateInputView();
                    toobarUrduT();
                    keyboardView.setVisibility(View.GONE);

                    check++;
                    isEnglish++;
                } else {
                    fromLang = "en";
                    toLang = "ur";
                    flag_input = R.drawable.fl_en;
                    flag_translated = R.drawable.fl_ur;

                    onEditEnable();
                    toobarEnglishT();
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                    check = 0;
                    isEnglish = 0;
                }

            }
        });
    }

    /**
     * Each mic marks itself in FLAG_MIC, sets flag, direction and flag drawables from its own
     * label, then starts recognition. Example: after one swap the left label is not English, so
     * the left mic sets fromLang "ur" and toLang "en".
     */
    public void speachInput() {
        mic_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                speach();
            }
        });

        mic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * The right side is English once swapped (isEnglish not 0), so the recognizer listens in
     * en_US; otherwise it listens in ur_PK. A device with no recognizer activity gets a toast
     * instead.
     */
    public void speachRight() {
        if (isEnglish != 0) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(TranslatorActivity.this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur_PK");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(TranslatorActivity.this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Left-mic counterpart of speachRight: en_US while English is on the left (isEnglish 0), ur_PK
     * after a swap.
     */
    public void speach() {
        if (isEnglish == 0) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(TranslatorActivity.this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur_PK");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(TranslatorActivity.this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Builds a new Translator per request, with this activity as listener, gives it the current
     * field text and direction, then runs it; the result arrives in onGetTranslation. The text is
     * read at call time, so after an ad it is whatever the field holds when the ad ends.
     */
    private void getTranslation() {
        Translator translate = new Translator(this, this);
        translate.getTranslation(input_text.getText().toString(), fromLang, toLang);
        translate.execute("");
    }

    /**
     * An empty result only closes the dialog. Otherwise the pair is stored, spoken and the field
     * cleared. Both paths reset FLAG_MIC and reload the list, and only IllegalArgumentException is
     * caught.
     */
    @Override
    public void onGetTranslation(String translation) {
        try {
            if (TextUtils.isEmpty(translation)) {
                progressdialog.cancel();
            } else {
                databaseHelper = new DatabaseHelper(this);

                // FLAG_MIC is the mic that gave this text, 0 for typed text; 0 and 1 both take the
                // source language from the left label, 2 from the right one.
                if (FLAG_MIC == 1) {
                    if (lang_left.getText().toString().equals("English")) {
                        flag = "en";
                    } else {
                        flag = "ur";
                    }
                } else if (FLAG_MIC == 2) {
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
                // The field is read before it is cleared below, so the stored input is the text
                // that was translated.
                boolean bool = databaseHelper.insertData(input_text.getText().toString(), translation, flag_input, flag_translated, flag);
                if (!bool) Toast.makeText(this, "Data Not Inserted", Toast.LENGTH_SHORT).show();
                // Typed text and the left mic translate the left language, so English on the left
                // gives Urdu, which goes through speakData; the right mic translates the right one.
                // English is spoken by the engine in the language it already has.
                if (FLAG_MIC != 2) {
                    if (lang_left.getText().toString().equals("English")) {
                        speakData(new Locale("ur_PK"), "ur", translation);
                    } else {
                        textToSpeech.speak(translation, TextToSpeech.QUEUE_FLUSH, null);
                    }

                } else if (lang_left.getText().toString().equals("Urdu")) {
                    speakData(new Locale("ur_PK"), "ur", translation);
                } else {
                    textToSpeech.speak(translation, TextToSpeech.QUEUE_FLUSH, null);
                }
                input_text.setText("");
                progressdialog.cancel();
            }
            // The mic's text is done with: later typed text goes from left to right again.
            FLAG_MIC = 0;
            setAdapter();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }

    //method for receiving output of speach
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recognizer request is handled, and only its first result is used.
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                input_text.setText(result.get(0));
                input_text.setSelection(input_text.length());
                // Goes through the translate click, so the empty check, the ad counter and the
                // direction kept by a nonzero FLAG_MIC apply to spoken text too.
                translate_button.performClick();
            } else {
                // Nothing was heard: later typed text goes from left to right again.
                FLAG_MIC = 0;
            }
        }
    }


    //text to speacch

    public void TTS() {
        // The init callback sets the language once, from flag as it stands then. For English it
        // also sets rate 0.7; for Urdu it checks how well the engine supports the ur-PK locale.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                if (flag.equals("en")) {

                    int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                    textToSpeech.setSpeechRate(0.7f);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Locale locale = new Locale("ur", "PK");
                    int result = textToSpeech.isLanguageAvailable(locale);
                    // LANG_AVAILABLE means only the language is supported, so the plain "ur" tag
                    // is set. Country-level support sets ur-PK, and any other result leaves the
                    // engine's default language.
                    switch (result) {
                        case TextToSpeech.LANG_AVAILABLE:
                            textToSpeech.setLanguage(Locale.forLanguageTag("ur"));
                            break;
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            textToSpeech.setLanguage(locale);
                            break;
                        default:
                            break;
                    }

                }

            } else {
                Log.e("TTS", "INITIALIZATION failed ");
            }
        });
    }


    //qick setting
    @Override
    public void onClick(View view, int position, String type) {
        // Row action callback from ContentAdapters: type selects the action and position indexes
        // arrayList. Unknown types do nothing.
        switch (type) {
            case "copy":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", arrayList.get(position).getTranslated_text());
                // getSystemService can return null, in which case nothing is copied and no toast
                // shows.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(TranslatorActivity.this, "Text Copied !!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case "share":
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The subject is a fixed string; only EXTRA_TEXT carries the translation.
                String shareBody = "Subject Here";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, arrayList.get(position).getTranslated_text());
                startActivity(Intent.createChooser(sharingIntent, "Share via !!!"));
                break;
            case "massanger":

                Intent intent = new Intent();
                String msg = arrayList.get(position).getTranslated_text();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                intent.setType("text/plain");
                // The intent is bound to one app package, so a missing app throws
                // ActivityNotFoundException, which becomes a toast.
                intent.setPackage("com.facebook.orca");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(TranslatorActivity.this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
            case "message":
                String smsBody = arrayList.get(position).getTranslated_text();

                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                smsIntent.putExtra("sms_body", smsBody);
                // setType clears the sms: data given in the constructor. Before O, the intent is
                // therefore matched by the MIME type alone.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    smsIntent.setType("vnd.android-dir/mms-sms");
                }
                startActivity(smsIntent);
                break;
            case "whatsapp":

                Intent in = new Intent(Intent.ACTION_SEND);
                in.setType("text/plain");
                // If the named package is absent, a view intent for its store listing opens
                // instead.
                in.setPackage("com.whatsapp");
                in.putExtra(Intent.EXTRA_TEXT, arrayList.get(position).getTranslated_text());
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")));
                }
                break;
            case "speaker":
                // Replay chooses the voice from the row's stored code. Rows whose code is not "en"
                // speak with the engine as it stands; rows with "en" go through speakData as Urdu.
                if (!arrayList.get(position).getLocale_input().equals("en")) {
                    textToSpeech.speak(arrayList.get(position).getTranslated_text(), TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    speakData(new Locale("ur_PK"), "ur", arrayList.get(position).getTranslated_text());
                }
                break;
        }


    }

    /**
     * Runs the translation a counted click deferred. Clearing mOpenActivity keeps later ad events
     * from translating again.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            getTranslation();
            mOpenActivity = false;
        }
    }

    @Override
    public void adLoaded() {
    }

    /**
     * A failed ad still runs the deferred translation, the same as a closed one.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            getTranslation();
            mOpenActivity = false;
        }
    }

    /**
     * On each return to the screen, callInterstitialAds(false) is invoked whenever GoogleAds
     * reports no interstitial loaded.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
    }

    /**
     * Built directly with new in onCreate. It acts as the key listener for the keyboardView inside
     * the layout, and its keys edit input_text directly.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;

        }


        /**
         * The activity calls this to reset keyboardView to the main layout and attach this
         * listener. The returned view is not used by those callers.
         */
        @Override
        public View onCreateInputView() {
            keyboard = new Keyboard(TranslatorActivity.this, R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        /**
         * Example: with "abcd" and the cursor at 3, delete removes "c" (range 2 to 3), while a
         * character key inserts its char at 3, before "d".
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {


            // Delete removes a character; the codes the switch below treats as commands type
            // nothing; every other code is inserted at the cursor as a char.
            char code = (char) primaryCode;
            Editable editable = input_text.getText();
            int start = input_text.getSelectionStart();
            // Nothing is removed when the cursor is at the start or the text is null.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0)
                    editable.delete(start - 1, start);

            } else if (primaryCode != 16 && primaryCode != 6 && primaryCode != -1234 && primaryCode != 26 && primaryCode != 10) {
                Objects.requireNonNull(editable).insert(start, Character.toString(code));
            }
            switch (primaryCode) {
                // Codes 16, 6 and -1234 swap the layout to keyboard, arabic_numbers or
                // english_number and re-attach this listener to the new Keyboard.
                case 16:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);

                    break;
                case 6:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case -1234:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                // The newline is appended at the end of the text, not at the cursor.
                case 26:
                    editable.append("\n");
                    break;
                // Acts as enter: it fires the translate button, with its empty-text check and ad
                // counting.
                case 10:
                    translate_button.performClick();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }


    }

    /**
     * The runtime request happens only on Marshmallow and later when the permission is not yet
     * granted. The explanatory toast shows only when the platform reports that a rationale is due.
     */
    private void permissionMethod()

    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {


            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, "App required access to audio", Toast.LENGTH_SHORT).show();
            }

            requestPermissions(
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_AUDIO_PERMISSION_RESULT);
        }

    }

    /**
     * Title shown while Urdu is on the left.
     */
    public void toobarUrduT() {
        String urdu = "انگریزی اردو مترجم";
        mToolbar.setTitle(urdu);


    }

    /**
     * Title restored when the swap returns English to the left.
     */
    public void toobarEnglishT() {
        String english = "English Urdu Translator";
        mToolbar.setTitle(english);

    }


    @Override
    protected void onDestroy() {
        // The speech engine and the last player go with the screen.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * A back press first hides the in-app keyboard if it is showing; only when that keyboard is
     * hidden does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (keyboardView.isShown()) {
            keyboardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Entry point for Urdu speech, used by onGetTranslation and the speaker action. It starts from
     * a fresh MediaPlayer each call, so getAudio can give it a new data source.
     */
    private void speakData(final Locale loc, final String langCode, final String sentence) {
        // The previous request's player is released, which also stops it, and a new player
        // replaces the field; getAudio configures this instance.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(loc, langCode, sentence);
        } else {
            initilizemedia(loc, langCode, sentence);
        }

    }

    /**
     * With no engine it builds one, and the init callback re-enters speakData. Otherwise it tries
     * the locale on the shared engine and picks engine speech or streamed audio from the result.
     */
    public void initilizemedia(final Locale locale, final String langCode, String s) {
        if (textToSpeech == null) {
            initializeTts(locale, langCode, s);
        } else {
            // The language set here stays on the shared engine for later speak calls elsewhere,
            // including English replies.
            int nResult = textToSpeech.setLanguage(locale);
            // Fall back to streamed audio unless the engine supports the locale's country
            if (nResult == TextToSpeech.LANG_MISSING_DATA ||
                    nResult == TextToSpeech.LANG_AVAILABLE ||
                    nResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                getAudio(s, langCode);
            } else {
                // Engine speech is used only for LANG_COUNTRY_AVAILABLE and
                // LANG_COUNTRY_VAR_AVAILABLE.
                ttsGreater21(s);
            }
        }
    }

    /**
     * On success the callback calls speakData again with the same arguments, which now finds the
     * engine and continues. On failure the field is set to null, so the next request tries to
     * create the engine again.
     */
    private void initializeTts(final Locale locale, final String langCode, final String s) {
        textToSpeech = new TextToSpeech(TranslatorActivity.this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                if (locale != null) {
                    speakData(locale, langCode, s);
                }
            } else {
                textToSpeech = null;
                Toast.makeText(TranslatorActivity.this, "Error", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The URL template is loaded from FileIOUtils once and kept in QueryUtils.oProvider. "**"
     * becomes the language code and "##" the URL-encoded sentence. Example: "good morning" with
     * "ur" fills in "ur" and "good+morning", since URLEncoder turns spaces into "+".
     */
    private void getAudio(String sentence, String langCode) {
        try {
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(this);
            }
            String value = QueryUtils.oProvider;
            String encoded = URLEncoder.encode(sentence, "UTF-8");
            String url = value.replace("**", langCode).replace("##", encoded);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and playback starts in the prepared listener.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(mp -> {
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            });

            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(this, "Audio Coming Soon", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so the completion listener is not
                // called after an error.
                return true;
            });
            // The field keeps pointing at the released player until the next speakData call
            // replaces it; releasing it again there does nothing.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            });

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Audio Coming Soon", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // Any other failure from the player setup, such as an IllegalStateException, gets the
            // same toast.
            ex.printStackTrace();
            Toast.makeText(this, "Audio Coming Soon", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Speaks through the older speak overload that takes a parameter map, with a fixed utterance
     * id.
     */
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }

    }

    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The utterance id is this activity's hash code as a string, the same for every
            // request.
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }

    }

    /**
     * Builds the banner in code, sized by getAdSize, and adds it to bannerContainer before
     * loading. The extras ask for a collapsible banner anchored at the bottom.
     */
    private void loadBannerAd() {
        // Instantiate an AdView object.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        final AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras) // Ad request to only load collapsible banner ads.
                .build();

        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    } // end loadBannerAd

    /**
     * Turns a pixel width into dp for an anchored adaptive banner. On R and later it uses the
     * container width, or the window bounds while the container is unmeasured, as it is during
     * onCreate. Earlier versions use the display width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // Get adaptive ad size and return for setting on the ad view.
        DisplayMetrics displayMetrics;
        WindowMetrics windowMetrics;
        Rect bounds = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
            displayMetrics = null;
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            windowMetrics = null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full screen width.
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // The cast truncates: 1080 px at density 2.75 gives 392.7, so adWidth is 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
