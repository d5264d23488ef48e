/*
 * Runs an English–Urdu dictionary and voice screen: typed or spoken words are looked up in a word
 * database, and the chosen entry opens a details screen. The swap button flips the shared
 * direction state (fromLang/toLang, isEnglish, check, the flag drawables). That state decides
 * which starting word list shows, which keyboard the input uses and which recognizer language the
 * mics request. Each text change queries DBManager1 and puts a new suggestion adapter into
 * myrecycler. A translation result is stored through DatabaseHelper and played either by
 * TextToSpeech or by streaming audio from a URL template. Taps on the starting lists count toward
 * an interstitial ad; when the ad is shown, navigation waits for adClosed or AdFailed.
 */
package com.alrerix.englishurduvoicetranslator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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

public class ChatActivity extends AppCompatActivity implements Translator.TranslateListener , ItemClickListner , InterstitialAdListener, TextWatcher, ItemClick, ItemClick1{
    private final int REQUEST_AUDIO_PERMISSION_RESULT = 1111;
    /**
     * check and isEnglish change together: 0 means English is on the left label, swapping to Urdu
     * sets both to 1, and swapping back resets both to 0. isEnglish picks the query (getEnglish or
     * getArabic) and the recognizer language.
     */
    int check = 0, isEnglish = 0, click = 0;
    /**
     * Source and target codes handed to Translator; they are rewritten by the swap button and by
     * each mic tap.
     */
    String fromLang = "en", toLang = "ur";
    final int REQ_CODE_SPEECH_INPUT = 100;

    Toolbar mToolbar;
    LinearLayout bannerContainer;
    AdView adView;
    TextView lang_left, lang_right;
    LottieAnimationView mic_left, mic_right;
    ImageView translate_button;
    EditText input_text;
    ImageView swape;
    /**
     * Static so MyKeyboard and other classes can reach the views; they are reassigned on each
     * onCreate.
     */
    static RecyclerView myrecycler;
    static RecyclerView myrecycler1, myrecycler2;
    static KeyboardView keyboardView;
    Keyboard keyboard;
    View view;
    ProgressDialog progressdialog;
    TextToSpeech textToSpeech;
    String flag = "en";
    /**
     * Drawable ids stored with each chat row to mark which language was the input and which the
     * translation.
     */
    int input_flag = R.drawable.fl_en, translated_flag = R.drawable.fl_ur;
    ChatAdapter chatAdapter;
    DatabaseHelper databaseHelper;
    /**
     * Static lists shared across instances; each is replaced wholesale by a new database query
     * rather than being edited in place.
     */
    public static ArrayList<ModelClass> chat_arrayList = new ArrayList<>();
    public static ArrayList<NameModel> arrayListDictionary = new ArrayList<>();
    public static ArrayList<NameModel> arrayListDictionary1 = new ArrayList<>();
    public static ArrayList<NameModel> arrayListDictionary3 = new ArrayList<>();
    private DictionaryAdapter dictionaryAdapter;
    private DictionaryAdapter1 dictionaryAdapter1;
    private DictionaryAdapter3 dictionaryAdapter3;
    /**
     * Set by whichever list tap ran last and read by startActivity, adClosed and AdFailed, so they
     * must be filled before navigation is triggered.
     */
    String eng_word_click, arabic_meaning_click;
    int position_click, position;
    int wordNno;
    /**
     * 0 until a mic is used, then 1 for the left mic and 2 for the right mic; onGetTranslation
     * reads it to pick the stored language tag and the playback path.
     */
    int FLAG_MIC = 0;
    MyKeyboard myKeyboard;

    protected GoogleAds mGoogleAds;
    /**
     * Counts gated taps starting at 1 and is checked against myvalue before being incremented.
     * With myvalue = 2, the first tap (1 % 2 = 1) opens details directly, and the second tap (2 %
     * 2 = 0) shows an ad.
     */
    private long adcounter = 1;
    FrameLayout mAdView;
    long myvalue;
    FaceBookAds mFacebookAds;
    /**
     * mOpenActivity is set just before an interstitial is shown, so only ads started by a word tap
     * lead to the details screen when they close or fail.
     */
    boolean mOpenActivity = false, mIsBreakAd = false;
    int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // MyKeyboard only touches keyboardView when onCreateInputView or onKey runs, so it can be
        // built before keyboardView is looked up below.
        myKeyboard = new MyKeyboard(this);
        permissionMethod();
        mToolbar=findViewById(R.id.toolBar);
        bannerContainer = findViewById(R.id.bannerContainer);
        if (Constants.mbanner) {
            loadBannerAd();
        }

        // Ad frequency from preferences, default 2. It is used as a modulo divisor in onClicka and
        // onClickb, so a stored 0 would throw ArithmeticException there.
        myvalue = SharedPref.getInstance(ChatActivity.this).getLongPref("madcount", 2);

        mGoogleAds = new GoogleAds(ChatActivity.this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(ChatActivity.this);

        lang_left = findViewById(R.id.lang_left);
        lang_right = findViewById(R.id.lang_right);
        mic_left = findViewById(R.id.lootieMic1);
        mic_right = findViewById(R.id.lootieMic2);

        translate_button = findViewById(R.id.translate_button);
        input_text = findViewById(R.id.input_text);
        swape = findViewById(R.id.swape);
        myrecycler = findViewById(R.id.myrecycler);
        myrecycler1 = findViewById(R.id.myrecycler1);
        myrecycler2 = findViewById(R.id.myrecycler2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myrecycler.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        myrecycler1.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        myrecycler2.setLayoutManager(layoutManager2);

        //keyboard
        keyboardView = findViewById(R.id.keyboardview);
        // The left label decides the keyboard. With English on the left, the system keyboard is
        // allowed and the custom one is hidden. Otherwise the field is made non-focusable so the
        // system keyboard stays away, and the custom layout is rebuilt and shown.
        input_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lang_left.getText().toString().equals("English")){
                    onEditEnable();
                    keyboardView.setVisibility(View.GONE);
                    input_text.setLongClickable(true);
                }else{
                    onEditDisable(ChatActivity.this,view);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.VISIBLE);
                }
            }
        });

        input_text.addTextChangedListener(ChatActivity.this);
        progressdialog = new ProgressDialog(this);
        progressdialog.setMax(100);
        progressdialog.setMessage("Translating....");
        // Progress Dialog Style Spinner
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        //get Data from Sql Lite

        arrayListDictionary1 = DBManager1.getInstance(this).getEnglish("a");
        // Starting lists shown before anything is typed: English words queried with "a" and Urdu
        // words queried with a fixed letter. Each gets this activity as its click listener
        // (onClicka and onClickb).
        dictionaryAdapter1 = new DictionaryAdapter1(this, arrayListDictionary1);
        myrecycler1.setAdapter(dictionaryAdapter1);
        dictionaryAdapter1.setClickListener(this);

        arrayListDictionary3 = DBManager1.getInstance(this).getArabic("ا");
        dictionaryAdapter3 = new DictionaryAdapter3(this, arrayListDictionary3);
        myrecycler2.setAdapter(dictionaryAdapter3);
        dictionaryAdapter3.setClickListener(this);

        onButtonSwap();
        speachInput();

        // isEnglish is still 0 here, so the English list and English title are chosen on every
        // fresh start.
        if (isEnglish == 0) {
            myrecycler1.setVisibility(View.VISIBLE);
            myrecycler2.setVisibility(View.GONE);
        } else {
            myrecycler1.setVisibility(View.GONE);
            myrecycler2.setVisibility(View.VISIBLE);
        }
        if (isEnglish == 0) {
            toobarEnglishD();
        } else {
            toobarUrduD();
        }
    }

    //set Adapter
    public void setAdapter() {
        // Reloads the whole chat history from the database and scrolls to the last row before
        // attaching a new ChatAdapter. This is not called from the code shown here.
        databaseHelper = new DatabaseHelper(ChatActivity.this);
        chat_arrayList = databaseHelper.getTotalChatData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myrecycler.setLayoutManager(layoutManager);
        myrecycler.scrollToPosition(chat_arrayList.size() - 1);
        chatAdapter = new ChatAdapter(this, chat_arrayList);
        myrecycler.setAdapter(chatAdapter);
        chatAdapter.setClickListener(this);

    }

    // on edit disable
    public void onEditDisable(Context c, View view) {
        // Turning off focus keeps a tap from opening the system keyboard. Hiding the soft input
        // with the tapped view's window token closes one that is already open.
        InputMethodManager inputMethodManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);

        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // on edit enable

    public void onEditEnable() {
        // Reverses onEditDisable so the system keyboard can open again on focus.
        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);
        input_text.setLongClickable(true);
    }


    //button swap
    public void onButtonSwap() {
        swape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two label texts are exchanged first; the branches below read isEnglish and
                // check rather than the new label text.
                String buttonLeft = lang_left.getText().toString();
                String buttonRight = lang_right.getText().toString();

                lang_left.setText(buttonRight);
                lang_right.setText(buttonLeft);

                //Swap Popup
                myrecycler.setVisibility(View.GONE);

                //Reset Edit text
                input_text.setText("");
                // Right-aligned gravity is set before the branch for the Urdu direction; the
                // English branch sets left gravity again afterward.
                input_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                // From English to Urdu: the Urdu list and title show, the direction codes and
                // flags flip, and the system keyboard is blocked. The custom layout is rebuilt but
                // kept hidden until the input is tapped.
                if (check == 0 && isEnglish == 0) {
                    myrecycler1.setVisibility(View.GONE);
                    myrecycler2.setVisibility(View.VISIBLE);
                    fromLang = "ur";
                    toLang = "en";
                    toobarUrduD();
                    input_flag = R.drawable.fl_ur;
                    translated_flag = R.drawable.fl_en;
                    onEditDisable(ChatActivity.this, view);
                    ChatActivity.this.input_text.setHint("یہاں ٹائپ کریں ...");
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                    check++;
                    isEnglish++;
                } else {
                    // Any other state returns to English-to-Urdu and resets both counters to 0, so
                    // repeated swaps alternate between the two branches.
                    fromLang = "en";
                    toLang = "ur";
                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_ur;
                    onEditEnable();
                    toobarEnglishD();
                    myrecycler1.setVisibility(View.VISIBLE);
                    myrecycler2.setVisibility(View.GONE);
                    input_text.setText("");
                    input_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    input_text.setHint("Write Something...");
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                    check = 0;
                    isEnglish = 0;
                }
            }
        });
    }

    //Method for mic button
    public void speachInput() {
        mic_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_MIC = 1;
                // Direction and the stored language tag follow the left label text, so a swap made
                // before the tap is already reflected.
                if (lang_left.getText().toString().equals("English")) {
                    flag = "en";
                } else {
                    flag = "ur";
                }

                if (lang_left.getText().toString().equals("English")) {
                    fromLang = "en";
                    toLang = "ur";
                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_ur;
                } else {
                    fromLang = "ur";
                    toLang = "en";
                    input_flag = R.drawable.fl_ur;
                    translated_flag = R.drawable.fl_en;
                }
                // speach chooses the recognizer language from isEnglish, not from the label: en-US
                // while isEnglish is 0, ur-PK otherwise.
                speach();
            }
        });

        // Clearing the text fires onTextChanged with an empty sequence, which hides both the
        // suggestion list and this button.
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                input_text.setText("");
            }
        });

        mic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_MIC = 2;
                // The right label is compared with "URDU" here to set flag and direction before
                // speachRight is called.
                if (lang_right.getText().toString().equals("URDU")) {
                    flag = "ur";
                } else {
                    flag = "en";
                }

                if (lang_right.getText().toString().equals("URDU")) {
                    fromLang = "ur";
                    toLang = "en";
                    input_flag = R.drawable.fl_ur;
                    translated_flag = R.drawable.fl_en;
                } else {
                    fromLang = "en";
                    toLang = "ur";
                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_ur;
                }

                speachRight();
            }
        });
    }

    //speach method
    public void speachRight() {
        // The right mic uses the language opposite to the left mic: with Urdu on the left
        // (isEnglish 1) it asks for en-US, otherwise ur-PK. The result arrives in onActivityResult
        // under REQ_CODE_SPEECH_INPUT.
        if (isEnglish != 0) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                // Throws ActivityNotFoundException when no app handles speech recognition; the
                // catch turns that into a toast instead of a crash.
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);

            } catch (ActivityNotFoundException a) {
                Toast.makeText(
                        this, "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);

            } catch (ActivityNotFoundException a) {
                Toast.makeText(
                        this, "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }

        }
    }


    public void speach() {
        // Left-mic counterpart of speachRight: en-US while English is on the left, ur-PK after a
        // swap. Both use the same request code, so onActivityResult treats them alike.
        if (isEnglish == 0) {
            Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(i, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");
            i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(i, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Calling Translator Asyntask class


    private void getTranslation() {
        // Translator receives this activity as its TranslateListener; the query text and direction
        // are set before execute starts the task, and the result returns through onGetTranslation.
        Translator translator = new Translator(this, ChatActivity.this);
        translator.getTranslation(input_text.getText().toString(), fromLang, toLang);
        translator.execute("");
    }

    @Override
    public void onGetTranslation(String result) {
        try {

            // An empty or null result only dismisses the progress dialog, and nothing is stored or
            // spoken.
            if (TextUtils.isEmpty(result)) {
                progressdialog.cancel();
            } else {
                // flag is worked out again at result time from whichever mic was last used; after
                // a typed request FLAG_MIC keeps its last value, or 0 if no mic was ever used.
                databaseHelper = new DatabaseHelper(ChatActivity.this);
                if (FLAG_MIC == 1) {
                    if (lang_left.getText().toString().equals("English")) {
                        flag = "en";
                    } else {
                        flag = "ur";
                    }
                } else if (FLAG_MIC == 2) {
                    // This comparison uses "Urdu", while the right-mic click handler compares with
                    // "URDU".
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
                // The row is stored with the text still in input_text, so this insert must come
                // before the field is cleared below. A false return only shows a toast.
                if (!databaseHelper.insertChatData(input_text.getText().toString(), result, input_flag, translated_flag, flag)) {
                    Toast.makeText(this, "Data Not Inserted", Toast.LENGTH_SHORT).show();
                }
                // After a left-mic request with English on the left, or after a non-left request
                // when the right label is not "Arabic", the result goes to speakData with code
                // "ar". The other cases call textToSpeech directly, which needs an engine created
                // earlier by TTS or initializeTts.
                if (FLAG_MIC == 1) {

                if (lang_left.getText().toString().equals("English")) {
                    speakData(new Locale("ar_DZ"), "ar", result);
                } else {
                    textToSpeech.speak(result, TextToSpeech.QUEUE_FLUSH, null);
                }

                } else {
                if (lang_right.getText().toString().equals("Arabic")) {
                    textToSpeech.speak(result, TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    speakData(new Locale("ar_DZ"), "ar", result);
                }
                }
            // Clearing the input also runs onTextChanged, which hides the suggestion list.
            input_text.setText("");

            progressdialog.cancel();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain inner object, not a running input service. Only onCreateInputView and the key
     * listener are used, and both act on the activity's static keyboardView and input_text.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public View onCreateInputView() {
            // Each call builds a new Keyboard from R.xml.keyboard and registers this object as the
            // key listener, which resets any number layout back to the letter layout.
            keyboard = new Keyboard(ChatActivity.this, R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // primaryCode is cast to char and inserted as text unless it is delete or one of the
            // four codes handled in the switch. A letter key therefore has to carry its
            // character's code point as its code.
            char code = (char) primaryCode;
            Editable editable = input_text.getText();
            // Insertion and deletion use the selection start; with a selected range, delete
            // removes only the character just before that range.
            int start = input_text.getSelectionStart();
            // Delete removes the character before the cursor and does nothing at position 0.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode != 16 && primaryCode != -1234 && primaryCode != 26 && primaryCode != 6) {
                // Every other code except those the switch below handles is inserted as a
                // character at the cursor.
                Objects.requireNonNull(editable).insert(start, Character.toString(code));
            }
            // Code 16 goes back to the letter layout, -1234 loads R.xml.english_number, and 6
            // loads R.xml.arabic_numbers. Code 26 adds a newline at the end of the text rather
            // than at the cursor.
            switch (primaryCode) {
                case 16:
                    keyboard = new Keyboard(ChatActivity.this, R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;

                case -1234:
                    keyboard = new Keyboard(ChatActivity.this, R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;

                case 26:
                    editable.append("\n");
                    break;

                case 6:
                    keyboard = new Keyboard(ChatActivity.this, R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;

            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    }

//onActivityResult getting voice in result code in chatActivity

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is used only for this screen's speech request, and only when it succeeded and
        // carries data.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer lists its guesses with the best first, so only the first is used.
            // Setting it triggers the dictionary lookup, and the cursor is moved to the end.
            input_text.setText(result.get(0));
            input_text.setSelection(input_text.length());
        }
    }

    public void TTS() {
        // The engine starts asynchronously; the language is chosen in onInit from the value of
        // flag at that moment. English is spoken at 0.7 rate. Any other flag tries ar-DZ, falls
        // back to plain "ar" when only the language is available, and otherwise keeps the engine
        // default.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (flag.equals("en")) {
                        int language = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                        textToSpeech.setSpeechRate(0.7f);
                        if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "LAnguage not Supported: ");
                        }
                    } else {
                        Locale locale = new Locale("ar", "DZ");
                        int available = textToSpeech.isLanguageAvailable(locale);
                        switch (available) {
                            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                textToSpeech.setLanguage(locale);
                                break;
                            case TextToSpeech.LANG_AVAILABLE:
                                textToSpeech.setLanguage(Locale.forLanguageTag("ar"));
                                break;
                        }
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION failed ");
                }
            }
        });

    }

    @Override
    public void onClick(View view, int position, String id) {
        // Handles taps in the typed-suggestion list; unlike onClicka and onClickb, it opens
        // details at once without counting toward an ad.
        click = 2;
        // An out-of-range position is swallowed, so the fields keep the previous tap's values and
        // those are sent on.
        try {
            eng_word_click = arrayListDictionary.get(position).getWords();
            arabic_meaning_click = arrayListDictionary.get(position).getMeaning();
            position_click = arrayListDictionary.get(position).getId_();
        } catch (Exception e) {
        }

        startActivity();

    }

    //////////////////////////////////////Integration of Voice From Online Audio///////////
    MediaPlayer mMediaPlayer;

    /**
     * Creates the engine, and on success calls speakData again; by then textToSpeech is set, so
     * initilizemedia takes its language-check path instead of creating another engine.
     */
    private void initializeTts(final Locale mLocale, final String oSpeakLang, final String textToSpeak) {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (mLocale != null) {
                        speakData(mLocale, oSpeakLang, textToSpeak);
                    }
                } else {
                    // On failure the engine is dropped so that the next speakData call tries to
                    // create it again.
                    textToSpeech = null;
                    Toast.makeText(ChatActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void speakData(Locale mLocale, String oSpeakLang, String textToSpeak) {
        // The previous request's player is released, which also stops it. A new player is made
        // on every call, so each request gets a fresh, unprepared MediaPlayer for getAudio.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        // A newly built MediaPlayer is not playing, so the else branch is the one that runs here.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(mLocale, oSpeakLang, textToSpeak);
        } else {
            initilizemedia(mLocale, oSpeakLang, textToSpeak);
        }
    }

    public void initilizemedia(Locale mLocale, String oSpeakLang, String textToSpeak) {
        // With no engine yet, the request is handed to initializeTts and continues in its onInit
        // callback.
        if (textToSpeech == null) {
            initializeTts(mLocale, oSpeakLang, textToSpeak);
        } else {
            int result = textToSpeech.setLanguage(mLocale);
            // Streams online audio when the engine lacks the locale or only has the language
            // without the country. When setLanguage reports country-level support, the engine
            // speaks the text itself.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
                getAudio(textToSpeak, oSpeakLang);
            } else {
                ttsGreater21(textToSpeak);
            }
        }
    }

    private void getAudio(String textToSpeak, String oSpeakLang) {

        try {
            // The URL template is loaded once through FileIOUtils and kept in the static
            // QueryUtils.oProvider, so later requests reuse it.
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(this);
            }
            String url = QueryUtils.oProvider;
            String encodeText = URLEncoder.encode(textToSpeak, "UTF-8");
            // "**" in the template becomes the language code and "##" the URL-encoded text; for
            // example "good day" with code "ar" fills in "ar" and "good+day".
            url = url.replace("**", oSpeakLang).replace("##", encodeText);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // Preparation happens in the background; playback begins in onPrepared, and failures
            // are reported to onError instead of blocking this thread.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Toast.makeText(getApplicationContext(),
                            "Audio Comming Soon", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The finished player is released here, but mMediaPlayer still refers to it,
                    // and the next speakData call releases that same object again.
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Audio Comming Soon", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Audio Comming Soon", Toast.LENGTH_SHORT).show();
        }
    }

    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            // Uses the older speak overload, which takes the utterance id inside a parameter map.
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The four-argument speak overload needs API 21; the activity's hash code is used as
            // the utterance id, so every request from this screen shares one id.
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }


    @Override
    public void adClosed() {
        // The flag is cleared before navigating so a later ad callback does not open the details
        // screen a second time; the word fields come from the tap that showed the ad.
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent I = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
            I.putExtra("word_position", position_click);
            I.putExtra("eng_word", eng_word_click);
            I.putExtra("arabic_meaning", arabic_meaning_click);
            startActivity(I);
        }
    }

    @Override
    public void AdFailed() {
        // A failed ad still leads to the details screen, so a tap never ends without navigation
        // when an ad was due.
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent I = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
            I.putExtra("word_position", position_click);
            I.putExtra("eng_word", eng_word_click);
            I.putExtra("arabic_meaning", arabic_meaning_click);
            startActivity(I);
        }
    }

    @Override
    public void adLoaded() {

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

    @Override
    public void onBackPressed() {
        // Back first hides the custom keyboard and only leaves the screen when that keyboard is
        // not showing.
        if (keyboardView.isShown()) {
            keyboardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    public void toobarUrduD() {
        mToolbar.setTitle("انگریزی اردو لغت");

    }

    public void toobarEnglishD() {
        mToolbar.setTitle("English Urdu Dictionary");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every change runs a new query on the whole current text and replaces the adapter. The
        // starting lists are hidden while typing and are not shown again when the text is cleared;
        // only the swap button makes them visible.
        if (charSequence.length() > 0) {
            translate_button.setVisibility(View.VISIBLE);
            myrecycler.setVisibility(View.VISIBLE);
            myrecycler1.setVisibility(View.GONE);
            myrecycler2.setVisibility(View.GONE);
            if (isEnglish == 0) {
                arrayListDictionary = DBManager1.getInstance(ChatActivity.this).getEnglish(charSequence.toString());
                dictionaryAdapter = new DictionaryAdapter(this, arrayListDictionary, isEnglish);
                myrecycler.setAdapter(dictionaryAdapter);
                dictionaryAdapter.setClickListener(this);
            } else {
                arrayListDictionary = DBManager1.getInstance(ChatActivity.this).getArabic(charSequence.toString());
                dictionaryAdapter = new DictionaryAdapter(this, arrayListDictionary, isEnglish);
                myrecycler.setAdapter(dictionaryAdapter);
                dictionaryAdapter.setClickListener(this);
            }
        } else {
            myrecycler.setVisibility(View.GONE);
            translate_button.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onClicka(View view, int position, String id) {
        // Taps on the English starting list set click to 1; onClickb does the same for the Urdu
        // list with click 2. Both share adcounter, so ad frequency counts taps across both lists.
        click = 1;
        try {
            eng_word_click = arrayListDictionary1.get(position).getWords();
            arabic_meaning_click = arrayListDictionary1.get(position).getMeaning();
            position_click = arrayListDictionary1.get(position).getId_();
        } catch (Exception e) {
        }
        count++;

        // When an ad is due, navigation is deferred to adClosed or AdFailed through mOpenActivity;
        // otherwise details open at once. adcounter is incremented either way.
        if (adcounter % myvalue == 0) {
            count = 0;
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
        } else {
            startActivity();
        }
        adcounter++;
    }

    @Override
    public void onClickb(View view, int position, String id) {

        click = 2;
        try {
            eng_word_click = arrayListDictionary3.get(position).getWords();
            arabic_meaning_click = arrayListDictionary3.get(position).getMeaning();
            position_click = arrayListDictionary3.get(position).getId_();
        } catch (Exception e) {
        }
        count++;

        if (adcounter % myvalue == 0) {
            count = 0;
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
        } else {
            startActivity();
        }
        adcounter++;
    }

    public void startActivity() {
        // A no-argument overload, separate from the framework's startActivity(Intent). It sends
        // the fields set by the last list tap under the keys word_position, eng_word and
        // arabic_meaning.
        Intent I = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
        I.putExtra("word_position", position_click);
        I.putExtra("eng_word", eng_word_click);
        I.putExtra("arabic_meaning", arabic_meaning_click);
        startActivity(I);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads an interstitial on each return to the screen when none is ready, so the next
        // ad-due tap has one to show.
        if (mGoogleAds != null) {
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }

    private void permissionMethod() {

        // Runtime permission is only needed from API 23 (M); earlier versions take it from the
        // manifest. The rationale toast shows only after an earlier denial, and the request goes
        // out either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, "App required access to audio", Toast.LENGTH_SHORT).show();
            }
            requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION_RESULT);
        }
    }

    private void loadBannerAd() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adView.setAdSize(getAdSize());

        Bundle extras = new Bundle();
        // The "collapsible" extra reaches the AdMob adapter through network extras. The view is
        // added to the container before loading starts.
        extras.putString("collapsible", "bottom");
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Start loading the ad in the background.
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // On API 30 (R) and above, the container width is used, falling back to the window bounds
        // while the container is still unlaid with width 0, as it is during onCreate. Older
        // versions always use the display width.
        float adWidthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // The ad API expects dp, so pixels are divided by density and truncated. For example, 1080
        // px at density 2.625 gives 411.4, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
