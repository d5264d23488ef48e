/*
 * Runs a chat-style English–Urdu translation screen. Text comes from the system keyboard, from a
 * custom keyboard in the layout, or from the platform speech recognizer, and each change to the
 * text looks up matching dictionary words in a results list. Two default word lists, one per input
 * language, are loaded at start. A tap on them or on a result opens a details screen for the
 * chosen word, and on some taps an interstitial ad is shown first, with the screen opened once the
 * ad closes or fails. A swap control flips the language labels together with the fromLang, toLang,
 * flag-image and isEnglish state that the mic handlers, the lookup and the translation callback
 * all read. When a translation arrives it is stored as a chat row and spoken, either by the
 * TextToSpeech engine or by a MediaPlayer streaming audio from a URL template, and then the input
 * is cleared.
 */
package com.alrerix.englishurduvoicetranslator;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Registers itself as the listener for translations, list taps, interstitial ad events and input
 * text changes, so all these callbacks share the fields below; onClick reads from the search
 * results, onClicka from the English default list and onClickb from the Urdu default list.
 */
public class ChatFragment extends Fragment implements Translator.TranslateListener, ItemClickListner, InterstitialAdListener, TextWatcher,ItemClick,ItemClick1 {

    DatabaseHelper databaseHelper;

    /**
     * Custom keyboard view from the layout, shared with MyKeyboard, which binds layouts and its
     * key listener to it; it is shown only by a tap on the input while the left label is not
     * "English", and every swap hides it again.
     */
    static KeyboardView keyboardView;

    View view;

    EditText input_text;
    TextView lang_left, lang_right;

    /**
     * Results list: shows dictionary matches while the input has text, and setAdapter reuses it
     * for stored chat rows.
     */
    static RecyclerView myrecycler;
    ChatAdapter chatAdapter;
    /**
     * Chat rows loaded by setAdapter from the database; being public and static, one list is
     * shared by every instance of this fragment.
     */
    public static ArrayList<ModelClass> chat_arrayList = new ArrayList<>();

    ImageView translate_button,swape;


    LottieAnimationView mic_left, mic_right;
    /**
     * Player for streamed audio; speakData replaces it on each call and onDestroy releases it.
     */
    MediaPlayer mMediaPlayer;

    ProgressDialog progressdialog;

    private final int REQUEST_AUDIO_PERMISSION_RESULT = 1111;

    /**
     * Translation direction as language codes; the swap and each mic tap set it together with the
     * two flag images, and getTranslation passes it to Translator.
     */
    String fromLang = "en";
    String toLang = "ur";
    final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Language code saved with each chat row in onGetTranslation, and read by TTS() to pick the
     * engine language.
     */
    String flag = "en";
    /**
     * Drawable ids stored with each chat row, one for the input side and one for the translated
     * side.
     */
    int input_flag = R.drawable.fl_en;
    int translated_flag = R.drawable.fl_ur;

    //ads
    FrameLayout mAdView;
    /**
     * Which mic was tapped last: 0 before any mic, 1 for the left mic, 2 for the right; nothing
     * here sets it back to 0, so a typed translation after a mic tap is handled as if it came from
     * that mic.
     */
    int FLAG_MIC = 0;
    /**
     * check and isEnglish move together between 0 (English input) and 1 (Urdu input), and only the
     * swap listener changes them; click is set to 1 by onClicka and to 2 by onClick and onClickb.
     */
    int check=0,isEnglish=0,click=0;

    /**
     * Speech engine; null until initializeTts or TTS builds one, and set back to null when
     * initialization fails.
     */
    TextToSpeech textToSpeech;

    private DictionaryAdapter dictionaryAdapter;
    private DictionaryAdapter1 dictionaryAdapter1;
    private DictionaryAdapter3 dictionaryAdapter3;

    static RecyclerView myrecycler1;
    /**
     * arrayListDictionary holds the current search matches, arrayListDictionary1 the English
     * default list and arrayListDictionary3 the Urdu default list; the tap handlers read the word,
     * meaning and id at the tapped position from them.
     */
    public static ArrayList<NameModel> arrayListDictionary = new ArrayList<>();
    public static ArrayList<NameModel> arrayListDictionary1 = new ArrayList<>();
    public static ArrayList<NameModel> arrayListDictionary3 = new ArrayList<>();

    protected GoogleAds mGoogleAds;

    int position,wordNno;
    /**
     * Word and meaning of the last tapped entry, kept in fields so the ad callbacks can open the
     * details screen later; position_click holds its id.
     */
    String eng_word_click,arabic_meaning_click;
    /**
     * True while a details screen waits for an interstitial to close or fail; the ad callbacks
     * open the screen only when it is set, and clear it first.
     */
    boolean mOpenActivity = false;
    FaceBookAds mFacebookAds;

    boolean mIsBreakAd = false;

    /**
     * Taps on the default lists since the last ad; onClicka and onClickb share it and reset it to
     * 0 when they show an ad.
     */
    int count = 0;

    static RecyclerView myrecycler2;

    /**
     * Custom keyboard handler and the layout currently bound to keyboardView; MyKeyboard replaces
     * keyboard whenever the layout switches.
     */
    MyKeyboard myKeyboard;
    Keyboard keyboard;
    int position_click;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_chat, container, false);


        // Created before any listener that calls its onCreateInputView.
        myKeyboard = new MyKeyboard(getContext());

        // Asks for microphone access each time the view is built, if it is not yet granted.
        permissionMethod();



        // The interstitial is loaded here, and this fragment receives its closed, failed and
        // loaded events, which drive the delayed opening of the details screen.
        mGoogleAds = new GoogleAds(getActivity());
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        lang_left = view.findViewById(R.id.lang_left);
        lang_right = view.findViewById(R.id.lang_right);

        mic_left = view.findViewById(R.id.lootieMic1);
        mic_right = view.findViewById(R.id.lootieMic2);
        translate_button = view.findViewById(R.id.translate_button);
        input_text = view.findViewById(R.id.input_text);

        swape = view.findViewById(R.id.swape);
        myrecycler = view.findViewById(R.id.myrecycler);
        myrecycler1 = view.findViewById(R.id.myrecycler1);
        myrecycler2 = view.findViewById(R.id.myrecycler2);

        // Each list gets its own LinearLayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        myrecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        myrecycler1.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        myrecycler2.setLayoutManager(linearLayoutManager2);

        keyboardView= view.findViewById(R.id.keyboardview);

        // A tap on the input picks the keyboard from the left label: with "English" the system
        // keyboard is enabled and the custom one hidden; otherwise the field stops taking focus,
        // the system keyboard is hidden, and the custom layout is bound and shown.
        input_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lang_left.getText().toString().equals("English")){
                    onEditEnable();
                    keyboardView.setVisibility(View.GONE);
                    input_text.setLongClickable(true);
                }else{
                    onEditDisable(getActivity(),v);

                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.VISIBLE);

                }

            }
        });



        // Every edit reaches onTextChanged and refreshes the results list, including text set from
        // speech results and the clears after a swap or a translation.
        input_text.addTextChangedListener(this);

        // Spinner dialog prepared here; onGetTranslation cancels it.
        progressdialog = new ProgressDialog(getContext());
        progressdialog.setMax(100);
        progressdialog.setMessage("Translating....");
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The default lists are seeded with lookups of a single English letter and a single Urdu
        // letter, so each list starts with whatever that query returns.
        arrayListDictionary1 = DBManager1.getInstance(getActivity()).getEnglish("a");
        dictionaryAdapter1 = new DictionaryAdapter1(getActivity(), arrayListDictionary1);
        myrecycler1.setAdapter(dictionaryAdapter1);
        dictionaryAdapter1.setClickListener(this);

        arrayListDictionary3 = DBManager1.getInstance(getActivity()).getArabic("ا");
        dictionaryAdapter3 = new DictionaryAdapter3(getActivity(), arrayListDictionary3);
        myrecycler2.setAdapter(dictionaryAdapter3);
        dictionaryAdapter3.setClickListener(this);


        // Both calls only attach click listeners; nothing is swapped or recognized here.
        onButtonSwap();
        speachInput();
        // On a fresh instance isEnglish is 0, so the English default list shows first; the other
        // branch applies when the view is rebuilt after a swap, since the field outlives the view.
        if(isEnglish==0) {
            myrecycler1.setVisibility(View.VISIBLE);
            myrecycler2.setVisibility(View.GONE);
        }
        else {
            myrecycler1.setVisibility(View.GONE);
            myrecycler2.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Reloads every stored chat row into the results list with a fresh adapter and scrolls toward
     * the last row; it builds a new DatabaseHelper on each call.
     */
    public void setAdapter() {


        databaseHelper = new DatabaseHelper(getContext());
        chat_arrayList = databaseHelper.getTotalChatData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        myrecycler.setLayoutManager(linearLayoutManager);
        myrecycler.scrollToPosition(chat_arrayList.size() - 1);

        chatAdapter = new ChatAdapter(getContext(), chat_arrayList);
        myrecycler.setAdapter(chatAdapter);
        chatAdapter.setClickListener(this);

    }

    /**
     * Stops the input from taking focus or long presses and hides any open soft keyboard through
     * the given view's window token, so typing goes through the custom keyboard; context must be
     * non-null because it supplies the InputMethodManager.
     */
    public void onEditDisable(Context context,View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);



    }
    /**
     * Undoes onEditDisable so the field takes focus and opens the system keyboard again.
     */
    public void onEditEnable(){
        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);
        input_text.setLongClickable(true);

    }

    /**
     * Attaches the swap handler. It exchanges the two label texts, hides the results list and
     * clears the input, then toggles between the two modes using check and isEnglish.
     */
    public void onButtonSwap() {

        swape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String left = lang_left.getText().toString();
                String right = lang_right.getText().toString();
                lang_left.setText(right);
                lang_right.setText(left);
                myrecycler.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged with empty text, which also hides the
                // translate button.
                input_text.setText("");
                // Right alignment is set before the branch, and the English branch sets it back to
                // left.
                input_text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                // From English mode (both counters 0) this enters Urdu mode: Urdu default list, ur
                // to en, Urdu hint, system keyboard off. Any other state returns to English mode
                // and resets both counters to 0. For example, the first tap sets both to 1 and the
                // second resets them.
                if(check==0&&isEnglish==0) {

                    myrecycler1.setVisibility(View.GONE);
                    myrecycler2.setVisibility(View.VISIBLE);


                    fromLang = "ur";
                    toLang = "en";
                    input_flag = R.drawable.fl_ur;
                    translated_flag = R.drawable.fl_en;

                    onEditDisable(getActivity(),v);

                    input_text.setHint("یہاں ٹائپ کریں ...");
                    // The custom layout is bound here but stays hidden until the input is tapped.
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                    check++;
                    isEnglish++;

                }
                else {
                    fromLang = "en";
                    toLang = "ur";
                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_ur;
                    onEditEnable();
                    myrecycler1.setVisibility(View.VISIBLE);
                    myrecycler2.setVisibility(View.GONE);

                    input_text.setText("");
                    input_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    input_text.setHint("Write Something...");
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                    check = 0;
                    isEnglish = 0;
                }



            }
        });
    }

    /**
     * Attaches the left mic, translate button and right mic handlers. Each mic tap records which
     * mic was used and sets flag, direction and flag images from its own label before recognition
     * starts.
     */
    public void speachInput() {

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

                    input_flag = R.drawable.fl_en;
                    translated_flag = R.drawable.fl_ur;
                } else {
                    fromLang = "ur";
                    toLang = "en";
                    input_flag = R.drawable.fl_ur;
                    translated_flag = R.drawable.fl_en;

                }

                speach();
            }
        });

        // The translate button's handler clears the input, which in turn hides the button again
        // through onTextChanged.
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_text.setText("");
            }
        });

        mic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_MIC = 2;

                // The direction is chosen from the exact text "URDU" of the right label; any other
                // text gives en to ur.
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

    /**
     * Starts recognition for the right mic. The locale follows isEnglish, not the label: en-US in
     * Urdu mode and ur-PK in English mode, the reverse of speach, so the right mic always listens
     * for the language opposite the left mic.
     */
    public void speachRight() {
        if(isEnglish!=0) {

            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

            speech.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                // The result comes back in onActivityResult under REQ_CODE_SPEECH_INPUT; a device
                // without a recognizer activity throws ActivityNotFoundException, answered with a
                // toast.
                startActivityForResult(speech, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");

            speech.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(speech, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts recognition for the left mic: en-US while isEnglish is 0 and ur-PK after a swap. Both
     * mics share one request code, so onActivityResult handles their results the same way.
     */
    public void speach() {
        if(isEnglish==0) {
            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

            speech.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(speech, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");

            speech.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(speech, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hands the current input and direction to a new Translator and runs it; this fragment is
     * passed as its listener, so the result comes back through onGetTranslation.
     */
    private void getTranslation() {
        Translator tr = new Translator(getContext(), this);

        tr.getTranslation(input_text.getText().toString(), fromLang, toLang);
        tr.execute("");
    }

    @Override
    public void onGetTranslation(String translation) {

        try {
            if (TextUtils.isEmpty(translation)) {
                progressdialog.cancel();
            } else {

                databaseHelper = new DatabaseHelper(getContext());
                // flag is recomputed from the label of the mic used last, or from the left label
                // when no mic has been used, and is saved with the row as its language code.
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

                // insertChatData reports failure with false; the row is then lost, but speaking
                // and clearing still go ahead.
                boolean isInserted = databaseHelper.insertChatData(input_text.getText().toString(), translation, input_flag, translated_flag, flag);
                if (!isInserted) {

                    Toast.makeText(getContext(), "Data Not Inserted", Toast.LENGTH_SHORT).show();
                }


                // The text goes through speakData with an Arabic locale in two cases: after the
                // left mic with "English" on the left, or after the right mic or typing unless the
                // right label reads "Arabic". The other cases use the existing engine directly.
                if (FLAG_MIC == 1) {
                    if (lang_left.getText().toString().equals("English")) {
                        speakData(new Locale("ar_DZ"), "ar", translation);
                    } else {
                        textToSpeech.speak(translation, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else if (lang_right.getText().toString().equals("Arabic")) {
                    textToSpeech.speak(translation, TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    speakData(new Locale("ar_DZ"), "ar", translation);
                }

                input_text.setText("");
                progressdialog.cancel();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Takes the first recognizer result, puts it in the input and moves the cursor to its end;
     * setting the text triggers the dictionary lookup in onTextChanged. Cancelled or empty results
     * leave the input unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                input_text.setText(result.get(0));
                input_text.setSelection(input_text.length());

            }
        }
    }

    /**
     * Creates an engine whose language is set once it initializes: English at 0.7 speed when flag
     * is "en", otherwise an Arabic locale chosen by how far the engine supports it. For example,
     * if only the language is available, setLanguage gets the language-only tag; if the country or
     * variant also matches, the full locale is used. A failed setup is only logged.
     */
    public void TTS() {
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (flag.equals("en")) {
                        int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                        textToSpeech.setSpeechRate(0.7f);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "LAnguage not Supported: ");
                        }
                    } else {
                        Locale lang = new Locale("ar", "DZ");
                        int rslt = textToSpeech.isLanguageAvailable(lang);
                        switch (rslt) {
                            case TextToSpeech.LANG_AVAILABLE:
                                textToSpeech.setLanguage(Locale.forLanguageTag("ar"));
                                break;
                            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                                textToSpeech.setLanguage(lang);
                                break;

                            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                textToSpeech.setLanguage(lang);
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
    public void onClick(View view, int position, String Item) {


        click=2;
        try {


            eng_word_click = arrayListDictionary.get(position).getWords();
            arabic_meaning_click = arrayListDictionary.get(position).getMeaning();
            position_click = arrayListDictionary.get(position).getId_();

        }
        catch (Exception ex){}

        startActivity();

    }

    /**
     * Builds a new engine and, once it reports success, calls speakData again with the same
     * arguments so the request is carried out with this engine. On failure the field is nulled, so
     * the next request builds a fresh engine.
     */
    private void initializeTts(final Locale locale, final String languageCode, final String sentence) {
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A null locale skips speaking but keeps the engine.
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

    private void speakData(Locale locale, String lang, String sentence) {


        // The previous request's player is released, which also stops it. A new player is
        // created on every call, so it is never playing at this check and initilizemedia always
        // runs.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // getAudio uses this new player as its stream target.
        mMediaPlayer = new MediaPlayer();


        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

            initilizemedia(locale, lang, sentence);
        } else {
            initilizemedia(locale, lang, sentence);
        }


    }

    /**
     * Picks the output for one request. With no engine yet, it builds one and defers the request.
     * Otherwise it sets the locale and streams audio unless the engine matches beyond the bare
     * language: for example, LANG_COUNTRY_AVAILABLE speaks through the engine, while
     * LANG_AVAILABLE, a language-only match, streams.
     */
    public void initilizemedia(final Locale locale, final String lang, final String sentence) {

        if (textToSpeech == null) {
            initializeTts(locale, lang, sentence);
        } else {
            int result = textToSpeech.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
                // fall back to streamed audio when the engine has no matching voice
                getAudio(sentence, lang);
            } else {
                ttsGreater21(sentence);
            }
        }
    }


    /**
     * Builds the audio URL from a template cached in QueryUtils.oProvider, loaded once from
     * FileIOUtils when the cache is empty, by replacing "**" with the language code and "##" with
     * the URL-encoded text. For example, lang "ar" and text "good day" put "ar" and "good+day"
     * into the template.
     */
    private void getAudio(String text, String lang) {
        try {
            String base_url = "";
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(getActivity());
            }
            base_url = QueryUtils.oProvider;
            String encoded_word = URLEncoder.encode(text, "UTF-8");

            String url = base_url.replace("**", lang);
            String finalurl = url.replace("##", encoded_word);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(finalurl);
            // prepareAsync returns at once; the listeners attached just after it start playback
            // when preparation ends and report failures.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // for it.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(getContext(), "Audio Comming Soon", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            // The finished player is stopped and released here, yet mMediaPlayer still refers to
            // it until speakData replaces it.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            });


        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(getContext(), "Audio Comming Soon", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getContext(), "Audio Comming Soon", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Speaks through the older map-based overload with a fixed utterance id; QUEUE_FLUSH makes the
     * new text replace anything still being spoken.
     */
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Speaks through the overload that takes a Bundle and an utterance id, which needs API 21; the
     * id comes from this fragment's hashCode, so every request from one instance shares it.
     */
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            String destId = "" + hashCode();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, destId);
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length()> 0) {
            translate_button.setVisibility(View.VISIBLE);
            myrecycler.setVisibility(View.VISIBLE);
            myrecycler1.setVisibility(View.GONE);
            myrecycler2.setVisibility(View.GONE);
            if(isEnglish==0) {
                arrayListDictionary = DBManager1.getInstance(getActivity()).getEnglish(s.toString());
                dictionaryAdapter = new DictionaryAdapter(getActivity(), arrayListDictionary, isEnglish);
                myrecycler.setAdapter(dictionaryAdapter);
                dictionaryAdapter.setClickListener(this);
            }

            else {
                arrayListDictionary = DBManager1.getInstance(getActivity()).getArabic(s.toString());
                dictionaryAdapter = new DictionaryAdapter(getActivity(), arrayListDictionary,isEnglish);
                myrecycler.setAdapter(dictionaryAdapter);
                dictionaryAdapter.setClickListener(this);
            }

        }
        else{

            myrecycler.setVisibility(View.GONE);
            translate_button.setVisibility(View.GONE);

        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // The speech engine and the last player go with the fragment.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void adClosed() {

        if (mOpenActivity) {
            mOpenActivity = false;

            Intent intent = new Intent(getActivity(),DictionaryDetailsActivity.class);
            intent.putExtra("word_position",position_click);
            intent.putExtra("eng_word",eng_word_click);
            intent.putExtra("arabic_meaning",arabic_meaning_click);
            startActivity(intent);

        }

    }

    @Override
    public void AdFailed() {

        if (mOpenActivity) {
            mOpenActivity = false;

            Intent intent = new Intent(getActivity(),DictionaryDetailsActivity.class);
            intent.putExtra("word_position",position_click);
            intent.putExtra("eng_word",eng_word_click);
            intent.putExtra("arabic_meaning",arabic_meaning_click);
            startActivity(intent);

        }
    }

    @Override
    public void adLoaded() {

    }


    @Override
    public void onClicka(View view, int position, String Item) {
        click=1;
        try {


            eng_word_click = arrayListDictionary1.get(position).getWords();
            arabic_meaning_click = arrayListDictionary1.get(position).getMeaning();
            position_click = arrayListDictionary1.get(position).getId_();


        }
        catch (Exception ex){}

        //advert call here
        count++;
        if (count > 1)
        {
            count = 0;
            mOpenActivity = true;

            mGoogleAds.showInterstitialAds(false);
        }
        else
        {

            startActivity();
        }

    }

    @Override
    public void onClickb(View view, int position, String Item) {

        click=2;
        try {


            eng_word_click = arrayListDictionary3.get(position).getWords();
            arabic_meaning_click = arrayListDictionary3.get(position).getMeaning();
            position_click = arrayListDictionary3.get(position).getId_();


        }
        catch (Exception ex){}
        
        //advert call here
        count++;
        if (count > 2)
        {
            count = 0;
            mOpenActivity = true;

            mGoogleAds.showInterstitialAds(false);
        }
        else
        {

            startActivity();
        }

    }

    /**
     * Opens the details screen with the stored id, word and meaning under the same three extra
     * keys the ad callbacks use; it overloads Fragment.startActivity, and the call inside goes to
     * the Intent version.
     */
    public void startActivity() {

        Intent intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
        intent.putExtra("word_position", position_click);
        intent.putExtra("eng_word", eng_word_click);
        intent.putExtra("arabic_meaning", arabic_meaning_click);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mGoogleAds!=null&& !mGoogleAds.isInterstitialAdLoaded())
        {
            mGoogleAds.callInterstitialAds(false);
        }
    }

    /**
     * Runtime permission checks apply from API 23, and below that nothing is asked here. The
     * rationale toast appears only when the system says one should be shown, and the request is
     * made in either case.
     */
    private void permissionMethod() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(getContext(), "App required access to audio", Toast.LENGTH_SHORT).show();
                }
                requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION_RESULT);
            }
        }


    }

    /**
     * Holds the custom keyboard logic: onCreateInputView binds a keyboard layout and this listener
     * to the shared keyboardView, and onKey edits input_text directly. The fragment creates it
     * with new and calls onCreateInputView itself.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
        Context ctx;
        public MyKeyboard(Context ctx){
            this.ctx=ctx;
        }

        /**
         * Resets the view to the main layout on each call, so tapping the input after switching to
         * a number layout brings the letters back.
         */
        @Override
        public View onCreateInputView() {
            keyboard = new Keyboard(getContext(),R.xml.keyboard);

            keyboardView.setKeyboard(keyboard);//binding the keyboardview with keyboard
            keyboardView.setOnKeyboardActionListener(this);//listener for key action

            return keyboardView;
        }




        /**
         * Press, release, text and swipe events need no action; only onKey edits the input.
         */
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Only the delete key deletes; every other code, but for those handled in the second
            // switch, is inserted at the cursor as its char value.
            char code =(char)primaryCode;
            Editable editable = input_text.getText();//get the text of Edittext
            int EditText_cursor_pos = input_text.getSelectionStart();//get cursor position in edittext

            switch(primaryCode){
                case Keyboard.KEYCODE_DELETE:
                    // Deletes the character just before the cursor: in "abcd" with the cursor at
                    // 3, delete(2,3) leaves "abd". With the cursor at 0 nothing is removed.
                    if(editable!=null && EditText_cursor_pos>0){
                        editable.delete(EditText_cursor_pos-1,EditText_cursor_pos);
                    }

                    break;

                case 16:
                case -1234:
                case 26:
                case 6:
                    break;

                default:
                    // Inserts at the cursor; for example, a key with code 97 inserts "a".
                    Objects.requireNonNull(editable).insert(EditText_cursor_pos, Character.toString(code));
                    break;
            }
            // Codes 16, -1234 and 6 switch the keyboard layout and bind the listener again, while
            // 26 appends a newline at the end of the text rather than at the cursor.
            switch (primaryCode){

                case 16:
                    keyboard = new Keyboard(getContext(), R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);//binding the keyboardview with keyboard
                    keyboardView.setOnKeyboardActionListener(this);//listener for key action
                    break;
                case -1234:
                    keyboard = new Keyboard(getContext(), R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);//binding the keyboardview with keyboard
                    keyboardView.setOnKeyboardActionListener(this);//listener for key action
                    break;
                case 26:
                    editable.append("\n");
                    break;
                case 6:
                    keyboard = new Keyboard(getContext(), R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);//binding the keyboardview with keyboard
                    keyboardView.setOnKeyboardActionListener(this);//listener for key action
                    break;
            }

        }

        @Override
        public void onText(CharSequence text) {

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
}
