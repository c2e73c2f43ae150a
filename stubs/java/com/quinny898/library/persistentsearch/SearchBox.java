// Stand-in for the persistentsearch library's SearchBox: a plain search bar with result rows, built in code.
package com.quinny898.library.persistentsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds the bar in code: a Back button, a logo label, a hidden one-line field and an optional Mic
 * button sit above a hidden column of result rows, and their events go to the registered
 * listeners. Unlike the library, opening and closing only switch visibility, with no reveal
 * animation, and rows added by setInitialResults are never filtered by the typed term.
 */
public class SearchBox extends LinearLayout {

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTermChanged(String term);

        void onSearch(String searchTerm);

        void onResultClick(SearchResult result);

        void onSearchCleared();
    }

    public interface MenuListener {
        void onMenuClick();
    }

    private static final int VOICE_RECOGNITION_CODE = 1234;

    private final TextView logo;
    private final EditText editText;
    private final Button mic;
    private final LinearLayout resultsLayout;
    private final ArrayList<SearchResult> searchables = new ArrayList<>();
    private SearchListener listener;
    private MenuListener menuListener;
    private Activity voiceActivity;
    private boolean open;

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout topRow = new LinearLayout(context);
        topRow.setOrientation(HORIZONTAL);
        addView(topRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button menu = new Button(context);
        menu.setText("Back");
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onMenuClick();
                }
            }
        });
        topRow.addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        logo = new TextView(context);
        topRow.addView(logo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setVisibility(GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (open && listener != null) {
                    listener.onSearchTermChanged(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    if (listener != null) {
                        listener.onSearch(editText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        topRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mic = new Button(context);
        mic.setText("Mic");
        mic.setVisibility(GONE);
        mic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                voiceActivity.startActivityForResult(intent, VOICE_RECOGNITION_CODE);
            }
        });
        topRow.addView(mic, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        resultsLayout = new LinearLayout(context);
        resultsLayout.setOrientation(VERTICAL);
        resultsLayout.setVisibility(GONE);
        addView(resultsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setLogoText(String text) {
        logo.setText(text);
    }

    public void enableVoiceRecognition(Activity activity) {
        voiceActivity = activity;
        mic.setVisibility(VISIBLE);
    }

    public void setInitialResults(ArrayList<SearchResult> results) {
        searchables.clear();
        searchables.addAll(results);
        for (final SearchResult result : results) {
            TextView row = new TextView(getContext());
            row.setText(result.title);
            row.setCompoundDrawablesWithIntrinsicBounds(result.icon, null, null, null);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResultClick(result);
                    }
                }
            });
            resultsLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void clearResults() {
        resultsLayout.removeAllViews();
    }

    public void clearSearchable() {
        searchables.clear();
    }

    public void populateEditText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    public void toggleSearch() {
        if (open) {
            closeSearch();
        } else {
            open = true;
            editText.setVisibility(VISIBLE);
            resultsLayout.setVisibility(VISIBLE);
            editText.requestFocus();
            if (listener != null) {
                listener.onSearchOpened();
            }
        }
    }

    /**
     * The activity argument is ignored and the bar disappears at once, where the library plays a
     * circular reveal animation.
     */
    public void hideCircularly(Activity activity) {
        setVisibility(GONE);
        if (open) {
            closeSearch();
        }
    }

    private void closeSearch() {
        open = false;
        editText.setVisibility(GONE);
        resultsLayout.setVisibility(GONE);
        if (listener != null) {
            listener.onSearchClosed();
        }
    }
}
