/*
 * Shows a two-language text translator. Text typed, pasted or spoken is sent as a GET request
 * carrying the source code, the target code and the URL-encoded text. The request can start from
 * the convert button, from Enter when the preference allows it, or from a returned speech result.
 * The shared listener joins the translated segments of the JSON reply and shows them in et_output.
 * It also appends an input/result pair to history_list, which is rewritten as JSON under "History"
 * in the "mPref" preferences. The selected codes are kept in Translator_FastSave under
 * FIRST_LANG_CODE and SEC_LANG_CODE, and several handlers reread them and map each code to a
 * display name through the parallel language_code and language_name arrays.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_RequestNetwork;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_FastSave;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_PrefTranslatorData;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_SearchData;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_TransUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class Activity_Translator_TransWord extends AppCompatActivity {
    /**
     * Static, so every instance shares these views; each onCreate replaces them with the newest
     * screen's views, and the request listener and all handlers read them through these fields.
     */
    public static EditText et_input;
    public static TextView et_output;
    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    @SuppressLint("StaticFieldLeak")
    static Translator_FastSave instance;
    static SharedPreferences mSharedPreferences;
    /**
     * Request code passed to startActivityForResult in VoiceInput and matched in onActivityResult
     * before any spoken text is used.
     */
    int REQUEST_OK = 1;
    /**
     * Parallel arrays loaded from resources: the name at index j belongs to the code at index j.
     * Each lookup reloads them before scanning.
     */
    public String[] langCodeList;
    public String[] langList;
    public String selected_lang;
    RecyclerView rvOutputWords;
    ImageView fab_copy;
    ImageView fab_remove_paste;
    ImageView fab_share;
    ImageView fab_voice;
    ProgressBar progressbar;
    ScrollView ScrollViewPara;
    SpeechRecognizer mSpeechRecognizer;
    Intent mRecognizerIntent;
    RecognitionListener mRecognitionListener;
    int PreInt;
    int count = 0;
    int IntPlush = 2;
    /**
     * In-memory copy of the saved history; every response, real or error text, appends one entry
     * and rewrites the whole stored list.
     */
    ArrayList<Translator_SearchData> history_list = new ArrayList<>();
    ArrayList<String> thingsYouSaid;
    InputMethodManager input_manager;
    /**
     * Hold the codes whose display names were found. speech_lang2 is first set to the first code
     * before each scan, so it stays equal to the first code if the second code is not in the list.
     */
    String speech_lang1;
    String speech_lang2;
    ImageView iv_convert;
    /**
     * Swap icon angle, reduced mod 360 before each turn so it starts at 0 or 180: taps go 0→180,
     * 180→360, then 360%360=0→180 again.
     */
    public int mCurrRotation = 0;
    ImageView img_swap;
    RelativeLayout rel_first_lang;
    RelativeLayout rel_second_lang;
    TextView txt_first_lang, txtflang, txt_second_lang, txtslang;
    /**
     * Header map sent with every request; putting the same User-Agent key again on each call still
     * leaves one entry.
     */
    private HashMap<String, Object> param = new HashMap<>();
    private Translator_RequestNetwork rn;
    private Translator_RequestNetwork.RequestListener my_request_listener;
    /**
     * Shared by the three request paths; each path overwrites text, from, to and api just before
     * sending, and result is rebuilt by the listener.
     */
    private String text, from, to, api, result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator_transword);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mContext = Activity_Translator_TransWord.this;
        // The convert handler passes my_request_listener by reading the field at click time. That
        // field is assigned further down in onCreate, before any click can be delivered.
        rn = new Translator_RequestNetwork(this);
        // Each new opening of this screen resets the pair to en→hi; a recreation keeps it. Choices
        // made on the language screen are picked up later by onResume.
        if (savedInstanceState == null) {
            Translator_FastSave.getInstance().saveString(Translator_MyApplication.FIRST_LANG_CODE, "en");
            Translator_FastSave.getInstance().saveString(Translator_MyApplication.SEC_LANG_CODE, "hi");
        }
        // The interstitial is loaded only when the shared flag is set; onBackPressed later asks
        // for it to be shown.
        if (Activity_Translator_AppConst.isActive_Flag) {
            Translator_AdsInter.loadGoogleInterstitialAd(this, this);
        }
        et_input = findViewById(R.id.etInput);
        fab_copy = findViewById(R.id.btnCopy);
        fab_remove_paste = findViewById(R.id.btnRemovePaste);
        fab_share = findViewById(R.id.btnShare);
        fab_voice = findViewById(R.id.btnVoice);
        final ImageView btnHistory = findViewById(R.id.img_history);
        ImageView imgback = findViewById(R.id.img_back);
        img_swap = findViewById(R.id.img_change_lang);
        txt_first_lang = findViewById(R.id.txt_first_lang);
        txtflang = findViewById(R.id.txtflang);
        txt_second_lang = findViewById(R.id.txt_second_lang);
        txtslang = findViewById(R.id.slang);
        rel_first_lang = findViewById(R.id.rel_first_lang);
        rel_second_lang = findViewById(R.id.rel_second_lang);
        iv_convert = findViewById(R.id.iv_convert);
        isOnline();
        iv_convert.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View view) {
                // A request is sent only while a network is connected or connecting; otherwise
                // only a toast appears.
                if (isOnline()) {
                    final int i = count % 7;
                    count++;
                    if (count % 8 == 0) {
                        isOnline();
                    }
                    // The codes are reread on every tap, and the scan below refreshes both label
                    // pairs so the bar always names the pair actually being sent.
                    String selected_lang1 = Translator_FastSave.getInstance().getString(Translator_MyApplication.FIRST_LANG_CODE, "en");
                    String selected_lang2 = Translator_FastSave.getInstance().getString(Translator_MyApplication.SEC_LANG_CODE, "hi");
                    speech_lang2 = selected_lang1;
                    langList = getResources().getStringArray(R.array.language_name);
                    langCodeList = getResources().getStringArray(R.array.language_code);
                    int j;
                    // The scan has no break, so if a code appeared twice in the array, the last
                    // matching name would be the one shown.
                    for (j = 0; j < langCodeList.length; j++) {
                        if (langCodeList[j].equals(selected_lang1)) {
                            speech_lang1 = selected_lang1;
                            txt_first_lang.setText(langList[j]);
                            txtflang.setText(langList[j]);
                        }
                        if (langCodeList[j].equals(selected_lang2)) {
                            speech_lang2 = selected_lang2;
                            txt_second_lang.setText(langList[j]);
                            txtslang.setText(langList[j]);
                        }
                    }
                    param.put("User-Agent", "Mozilla/5.0");
                    text = et_input.getText().toString();
                    from = selected_lang1;
                    to = selected_lang2;
                    try {
                        // Only the text is URL-encoded, because from and to are bare codes. "good
                        // day" becomes q=good+day. Unlike the Enter path, an empty input is not
                        // blocked here, so q may be empty.
                        api = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + from + "&tl=" + to + "&dt=t&q=" + URLEncoder.encode(text, "utf-8");
                    } catch (Exception e) {
                        // UTF-8 is a charset every Java runtime supports, so this early return is
                        // not expected to run.
                        return;
                    }
                    rn.setParams(param, 0);
                    rn.startRequestNetwork("GET", api, "hidepain", my_request_listener);
                } else {
                    Toast.makeText(Activity_Translator_TransWord.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // One listener serves the convert button, the Enter key and speech results, so all three
        // paths update the output and history the same way.
        my_request_listener = new Translator_RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String str, String response, HashMap<String, Object> listMap) {
                try {
                    // the translated segments of the response, one per sentence, joined
                    JSONArray segments = new JSONArray(response).getJSONArray(0);
                    // Reset before concatenating. For a reply [[["Hello. ",…],["World",…]],…] the
                    // loop builds "Hello. World".
                    result = "";
                    for (int i = 0; i < segments.length(); i++) {
                        result += segments.getJSONArray(i).getString(0);
                    }
                } catch (JSONException e) {
                    // Any response not shaped as nested arrays with a string at each [0][i][0] ends
                    // here. This message is then displayed and saved to history like a real
                    // result.
                    result = "Server sent an invalid response";
                }
                // The saved result is read back from et_output, so history stores exactly what is
                // displayed.
                et_output.setText(result);
                Translator_SearchData obj = new Translator_SearchData();
                obj.setSearchText(et_input.getText().toString());
                obj.setResultText(et_output.getText().toString());
                history_list.add(obj);
                // The whole list is serialized again on each response, so the stored JSON grows by
                // one entry per translation.
                String json = new Gson().toJson(history_list);
                SharedPreferences.Editor editor = getSharedPreferences("mPref", MODE_PRIVATE).edit();
                editor.putString("History", json);
                // apply() queues the write asynchronously, so the response callback does not block
                // on disk.
                editor.apply();
                // Copy and share appear only after the first response, whether it carried a
                // translation or the error message.
                fab_share.setVisibility(View.VISIBLE);
                fab_copy.setVisibility(View.VISIBLE);
            }

            // A network failure changes nothing: output, history and button visibility keep their
            // previous state.
            @Override
            public void onErrorResponse(String tag, String message) {

            }
        };
        img_swap.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                String selected_lang1 = Translator_FastSave.getInstance().getString(Translator_MyApplication.FIRST_LANG_CODE, "en");
                String selected_lang2 = Translator_FastSave.getInstance().getString(Translator_MyApplication.SEC_LANG_CODE, "hi");
                speech_lang2 = selected_lang1;
                langList = getResources().getStringArray(R.array.language_name);
                langCodeList = getResources().getStringArray(R.array.language_code);
                // The two stored codes are exchanged and then read back, so the labels below are
                // built from what was actually saved.
                Translator_FastSave.getInstance().saveString(Translator_MyApplication.FIRST_LANG_CODE, selected_lang2);
                Translator_FastSave.getInstance().saveString(Translator_MyApplication.SEC_LANG_CODE, selected_lang1);
                String code1 = Translator_FastSave.getInstance().getString(Translator_MyApplication.FIRST_LANG_CODE, "en");
                String code2 = Translator_FastSave.getInstance().getString(Translator_MyApplication.SEC_LANG_CODE, "hi");
                // Input and output are cleared so an old result is not shown under the reversed
                // pair.
                et_input.setText("");
                et_output.setText("");
                // The second labels are blanked first, so they stay empty if the new second code
                // has no entry in the array.
                txt_second_lang.setText("");
                txtslang.setText("");
                int j;
                for (j = 0; j < langCodeList.length; j++) {
                    if (langCodeList[j].equals(code1)) {
                        speech_lang1 = code1;
                        txt_first_lang.setText(langList[j]);
                        txtflang.setText(langList[j]);
                    }
                    if (langCodeList[j].equals(code2)) {
                        speech_lang2 = code2;
                        txt_second_lang.setText(langList[j]);
                        txtslang.setText(langList[j]);
                    }
                }
                mCurrRotation %= 360;
                float fromDegrees = mCurrRotation;
                mCurrRotation += 180;
                // Pivot values are pixels in the icon's own coordinates, here its centre; integer
                // division drops any half pixel.
                RotateAnimation anim = new RotateAnimation(fromDegrees, mCurrRotation, img_swap.getWidth() / 2, img_swap.getHeight() / 2);
                anim.setDuration(200);
                // fillAfter keeps the icon drawn at the end angle, since the animation changes
                // only how it is drawn.
                anim.setFillAfter(true);
                img_swap.startAnimation(anim);
            }
        });
        rel_first_lang.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // A static records which side was tapped (1 first, 2 second) before the language
                // screen opens; onResume rereads the codes on return.
                Translator_MyApplication.selected_lang_pos = 1;
                startActivity(new Intent(Activity_Translator_TransWord.this, Activity_Translator_Language.class));
            }
        });
        rel_second_lang.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                Translator_MyApplication.selected_lang_pos = 2;
                startActivity(new Intent(Activity_Translator_TransWord.this, Activity_Translator_Language.class));
            }
        });
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_Translator_TransWord.this, Activity_Translator_History.class));
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so the interstitial logic there also runs for this
                // button.
                Activity_Translator_TransWord.this.onBackPressed();
            }
        });
        SharedPreferences sp1 = getSharedPreferences("mPref", MODE_PRIVATE);
        // "" is returned when nothing is stored; Gson turns an empty string into null, which the
        // check below skips.
        String json = sp1.getString("History", "");
        ArrayList<Translator_SearchData> obj = new Gson().fromJson(json, new TypeToken<ArrayList<Translator_SearchData>>() {
        }.getType());
        if (obj != null) {
            history_list.addAll(obj);
        }
        rvOutputWords = findViewById(R.id.rvOutputWords);
        ScrollViewPara = findViewById(R.id.svOutput);
        final LinearLayoutManager wordsLayoutManager = new LinearLayoutManager(getApplicationContext());
        wordsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOutputWords.setLayoutManager(wordsLayoutManager);
        et_output = findViewById(R.id.etOutput);
        progressbar = findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
        fab_copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Copies whatever the output view currently shows, including the error message if
                // that was the last reply.
                Translator_TransUtils.copyToClipboard(Activity_Translator_TransWord.this, et_output.getText().toString());
            }
        });
        fab_remove_paste.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ClipboardManager clipboard;
                // One button serves two purposes: with empty input it pastes from the clipboard,
                // otherwise it clears both fields. The TextWatcher below swaps its icon to match.
                if (et_input.getText().length() == 0) {
                    clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    CharSequence clipText = clipboard.getText();
                    // A null or empty clipboard leaves the input untouched and only shows a toast.
                    if (clipText != null && !clipText.toString().equals("")) {
                        et_input.setText(clipText);
                        et_input.setSelection(et_input.length());
                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), "Clipboard is Empty.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                et_input.setText("");
                et_output.setText("");
                et_input.requestFocus();
                // input_manager is assigned later in onCreate but before any click, and the check
                // also covers a failed lookup.
                if (input_manager != null) {
                    input_manager.showSoftInput(et_input, 0);
                }
            }
        });
        fab_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String et_str;
                et_str = et_output.getText().toString();
                // Nothing is shared while the output is empty; the chooser is opened with an empty
                // title.
                if (et_str.length() > 0) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", et_str);
                    startActivity(Intent.createChooser(shareIntent, ""));
                }
            }
        });
        fab_voice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VoiceInput();
            }
        });
        PreInt = Translator_PrefTranslatorData.getInstance(this).PreferencemPref();
        input_manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable et) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only the icon changes here: paste when the input is empty, cancel otherwise. Once
            // shown, the button is not hidden by this watcher.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String et_str = et_input.getText().toString();
                if (et_str.length() == 0) {
                    fab_remove_paste.setImageResource(R.drawable.trans_content_paste);
                    return;
                }
                fab_remove_paste.setVisibility(View.VISIBLE);
                fab_remove_paste.setImageResource(R.drawable.trans_cancle);
            }
        });

        et_input.setOnKeyListener(new View.OnKeyListener() {
            @SuppressLint("NotifyDataSetChanged")
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The event passes through untouched, returning false so the EditText handles it,
                // unless translate-by-Enter is enabled and this is the key-down of Enter.
                if (!Translator_PrefTranslatorData.getInstance(Activity_Translator_TransWord.this).PreferencetranslateByEnter()
                        || event.getAction() != KeyEvent.ACTION_DOWN ||
                        keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                // Empty input sends nothing, yet the handler still returns true, so Enter is
                // consumed and no newline is inserted.
                if (et_input.getText().toString().length() != 0) {
                    String selected_lang1 = Translator_FastSave.getInstance().getString(Translator_MyApplication.FIRST_LANG_CODE, "en");
                    String selected_lang2 = Translator_FastSave.getInstance().getString(Translator_MyApplication.SEC_LANG_CODE, "hi");
                    param.put("User-Agent", "Mozilla/5.0");
                    text = et_input.getText().toString();
                    from = selected_lang1;
                    to = selected_lang2;
                    try {
                        api = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + from + "&tl=" + to + "&dt=t&q=" + URLEncoder.encode(text, "utf-8");
                    } catch (Exception e) {
                    }
                    rn.setParams(param, 0);
                    rn.startRequestNetwork("GET", api, "hidepain", my_request_listener);
                }
                return true;
            }
        });

        // One stored size is applied to both input and output so they always match.
        float textSize = Translator_PrefTranslatorData.getInstance(this).PreferencetextSize();
        et_input.setTextSize(textSize);
        et_output.setTextSize(textSize);
        // None of these callbacks changes a field or view; spoken text reaches the input through
        // onActivityResult instead.
        mRecognitionListener = new RecognitionListener() {
            public void onRmsChanged(float rmsdB) {
            }

            public void onResults(Bundle bundle) {
            new StringBuilder().append(">>> onResults").append(bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).toString());
            }

            public void onPartialResults(Bundle bundle) {
            }

            public void onEvent(int i, Bundle bundle) {
            }

            public void onError(int i) {
            }

            public void onEndOfSpeech() {
            }

            public void onBufferReceived(byte[] bArr) {
            }

            public void onBeginningOfSpeech() {
            }

            public void onReadyForSpeech(Bundle bundle) {
            }
        };
    }

    /**
     * Reports true only when an active network exists and is connected or connecting; any
     * exception, including a null manager, yields false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Rebound on each resume, matching the assignment in onCreate.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String selected_lang1 = Translator_FastSave.getInstance().getString(Translator_MyApplication.FIRST_LANG_CODE, "en");
        String selected_lang2 = Translator_FastSave.getInstance().getString(Translator_MyApplication.SEC_LANG_CODE, "hi");
        SharedPreferences sp1 = getSharedPreferences("mPref", MODE_PRIVATE);
        String json = sp1.getString("History", "");
        // A non-empty stored JSON replaces the in-memory list, so any change to the stored history
        // made while this screen was paused is picked up; an empty string keeps the current list.
        if (!json.equals("")) {
            ArrayList<Translator_SearchData> obj = new Gson().fromJson(json, new TypeToken<ArrayList<Translator_SearchData>>() {
            }.getType());
            history_list = obj;
        }
        // Same code-to-name scan as the convert and swap handlers, so labels reflect any choice
        // made on the language screen.
        speech_lang2 = selected_lang1;
        langList = getResources().getStringArray(R.array.language_name);
        langCodeList = getResources().getStringArray(R.array.language_code);
        for (int j = 0; j < langCodeList.length; j++) {
            if (langCodeList[j].equals(selected_lang1)) {
                speech_lang1 = selected_lang1;
                txt_first_lang.setText(langList[j]);
                txtflang.setText(langList[j]);
            }
            if (langCodeList[j].equals(selected_lang2)) {
                speech_lang2 = selected_lang2;
                txt_second_lang.setText(langList[j]);
                txtslang.setText(langList[j]);
            }
        }
    }

    public void VoiceInput() {
        // Recognition uses the first language's bare code, such as "en", as the spoken language.
        selected_lang = Translator_FastSave.getInstance().getString(Translator_MyApplication.FIRST_LANG_CODE, "en");
        // Any earlier recognizer is destroyed before a new one is made, so at most one is held at
        // a time.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.getApplicationContext());
        mSpeechRecognizer.setRecognitionListener(mRecognitionListener);
        mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, selected_lang);
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now...");
        // The same intent drives both the in-process recognizer and the recognition activity
        // started below; only the activity's result is read.
        this.mSpeechRecognizer.startListening(mRecognizerIntent);
        try {
            startActivityForResult(mRecognizerIntent, REQUEST_OK);
        } catch (Exception e2) {
            // The activity start throws when no app handles the recognition intent; a long toast
            // is shown instead.
            Toast.makeText(getApplicationContext(),
                    "Your device is not registered with TextToSpeech engine, please register through your device settings.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Labels are refreshed on every result, including cancelled ones or results for other
        // request codes.
        String selected_lang1 = Translator_FastSave.getInstance().getString(Translator_MyApplication.FIRST_LANG_CODE, "en");
        String selected_lang2 = Translator_FastSave.getInstance().getString(Translator_MyApplication.SEC_LANG_CODE, "hi");
        speech_lang2 = selected_lang1;
        langList = getResources().getStringArray(R.array.language_name);
        langCodeList = getResources().getStringArray(R.array.language_code);
        for (int j = 0; j < langCodeList.length; j++) {
            if (langCodeList[j].equals(selected_lang1)) {
                speech_lang1 = selected_lang1;
                txt_first_lang.setText(langList[j]);
                txtflang.setText(langList[j]);
            }
            if (langCodeList[j].equals(selected_lang2)) {
                speech_lang2 = selected_lang2;
                txt_second_lang.setText(langList[j]);
                txtslang.setText(langList[j]);
            }
        }
        // VoiceInput holds the only startActivityForResult call and creates the recognizer first,
        // but a recreated screen has none. Stop and cancel end the in-process session started
        // alongside the activity.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
        }
        // Spoken text is used only for this screen's request code and a successful result.
        if (requestCode == REQUEST_OK && resultCode == RESULT_OK) {
            thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first entry is the recognizer's top candidate. It is appended with no separator:
            // "hello" plus "world" gives "helloworld".
            String spoken = thingsYouSaid.get(0);
            if (et_input.getText().toString().length() > 0) {
                et_input.setText(et_input.getText().toString() + spoken);
            } else {
                et_input.setText(spoken);
            }
            // Moves the cursor to the end so further typing or speech continues after the spoken
            // text.
            et_input.setSelection(et_input.length());
            // Sends right away with the current pair. Unlike the convert button, this path does
            // not check connectivity first.
            param.put("User-Agent", "Mozilla/5.0");
            text = et_input.getText().toString();
            from = selected_lang1;
            to = selected_lang2;
            try {
                api = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + from + "&tl=" + to + "&dt=t&q=" + URLEncoder.encode(text, "utf-8");
            } catch (Exception e) {
                return;
            }
            rn.setParams(param, 0);
            rn.startRequestNetwork("GET", api, "hidepain", my_request_listener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("etInput", et_input.getText());
        // A tag on the output, if one is set, is saved in place of the visible text.
        outState.putString("etOutput", et_output.getTag() != null ? et_output.getTag().toString() : et_output.getText().toString());
        // Visibility is stored as the View constant (VISIBLE, INVISIBLE or GONE).
        outState.putInt("btnCopy", fab_copy.getVisibility());
        outState.putInt("btnShare", fab_share.getVisibility());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The marker is set before the interstitial call, after super has already started
        // finishing the screen.
        Activity_Translator_AppConst.IdentifyActivity = "Activity_Translator_TransWord";
        Translator_AdsInter.showGoogleInterstitialAd(this, true);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the in-process recognizer made by VoiceInput; it is null if voice input was
        // never used.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
    }
}
