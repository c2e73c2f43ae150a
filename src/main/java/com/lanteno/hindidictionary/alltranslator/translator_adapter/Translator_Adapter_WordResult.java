/*
 * Binds a list of dictionary result rows, each a map of strings, into RecyclerView cards, and
 * every card shows the searched word as a title-cased header. Rows whose "type" contains "Synonym"
 * show their "ant" and "syn" values as HTML in a WebView. Every other row shows its "meaning",
 * passed through Translator_WordModel.formatter, in a TextView. Each holder also changes text
 * selection on the meaning view, so a selected span can be sent to the hosting
 * Activity_Translator_StartMain's doSearch as a new lookup.
 */
package com.lanteno.hindidictionary.alltranslator.translator_adapter;

import android.text.Html;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteno.hindidictionary.alltranslator.Activity_Translator_StartMain;
import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

import java.util.ArrayList;
import java.util.Map;

public class Translator_Adapter_WordResult extends RecyclerView.Adapter<Translator_Adapter_WordResult.holder> {

    /**
     * One map per card; the keys read are "type", "ant", "syn", "meaning" and "grammar", and a
     * missing key yields null.
     */
    ArrayList<Map<String, String>> dataSet;
    /**
     * The searched word is shared by every row: it is shown in each header and passed to the
     * formatter with each meaning.
     */
    String sword;

    public Translator_Adapter_WordResult(ArrayList<Map<String, String>> myDataSet, String word) {
        dataSet = myDataSet;
        sword = word;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.translator_adapter_wordresult, parent, false));
    }

    @Override
    public void onBindViewHolder(holder h, final int i) {
        // The type decides which of the two views is shown; each branch sets both visibilities
        // because a recycled holder may still carry the state of the other kind of row.
        String type = dataSet.get(i).get("type");
        h.type.setText(type);
        if (type.contains("Synonym")) {
            h.word_title.setVisibility(View.GONE);
            h.webView.setVisibility(View.VISIBLE);
            String ant = dataSet.get(i).get("ant");
            String syn = dataSet.get(i).get("syn");
            // Either part is left out when its key is absent, so ant "big" with no syn gives
            // "Antonym(s):<ul><li>big</li></ul>", and with both absent the page body is empty.
            String summary = (ant != null ? "Antonym(s):<ul><li>" + ant + "</li></ul>" : "") +
                    (syn != null ? "Synonym(s):" + syn : "");
            h.webView.loadDataWithBaseURL(null, "<html><body>" + summary + "</body><html>", "text/html", "utf-8", null);
        } else {
            h.webView.setVisibility(View.GONE);
            h.word_title.setVisibility(View.VISIBLE);
            h.word_title.setText(Html.fromHtml(Translator_WordModel.formatter(dataSet.get(i).get("meaning") , sword)));
        }
        h.word_subtitle.setText(dataSet.get(i).get("grammar"));

        h.word.setText(Translator_WordModel.toTitleCase(sword));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Holds the views of one card; the selection callback is installed once per holder, so it
     * keeps working as the holder is rebound to other rows.
     */
    public static class holder extends RecyclerView.ViewHolder {
        public TextView word, word_title, word_subtitle, type;
        public WebView webView;

        public holder(View itemLayoutView) {
            super(itemLayoutView);
            word = itemLayoutView.findViewById(R.id.sWord);
            word_title = itemLayoutView.findViewById(R.id.word_title);
            word_subtitle = itemLayoutView.findViewById(R.id.word_subtitle);
            type = itemLayoutView.findViewById(R.id.word_type);
            webView = itemLayoutView.findViewById(R.id.antonym);
            // The selection menu on the meaning text gets a SEARCH item with id DEFINITION and
            // loses Select all and Cut.
            word_title.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    MenuItem searchItem = menu.add(Menu.NONE, Translator_WordModel.DEFINITION, Menu.NONE, "SEARCH");
                    searchItem.setIcon(R.drawable.ic_search);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    menu.removeItem(android.R.id.selectAll);
                    menu.removeItem(android.R.id.cut);
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    // These defaults cover the whole meaning text and are used when the view is
                    // not focused.
                    int min = 0;
                    int max = word_title.getText().length();
                    switch (item.getItemId()) {
                        case Translator_WordModel.DEFINITION:
                            if (word_title.isFocused()) {
                                int selectedPos = 0;
                                int selectionStart = word_title.getSelectionStart();
                                int selectionEnd = word_title.getSelectionEnd();
                                // A backward drag leaves start after end, so the two are swapped
                                // before slicing.
                                if (selectionStart > selectionEnd) {
                                    selectedPos = selectionStart;
                                    selectionStart = selectionEnd;
                                    selectionEnd = selectedPos;
                                }
                                // Both ends are clamped at 0 because the selection getters return
                                // -1 when there is no selection; with both at -1 the slice is
                                // empty.
                                min = Math.max(0, selectionStart);
                                max = Math.max(0, selectionEnd);
                            }

                            CharSequence selectedTxt = word_title.getText().subSequence(min, max);
                            // The search runs only when the card sits inside that activity; in any
                            // other context the selection is dropped.
                            if (itemLayoutView.getContext() instanceof Activity_Translator_StartMain) {
                                ((Activity_Translator_StartMain) itemLayoutView.getContext()).doSearch(selectedTxt.toString());
                            }

                            // Closes the selection menu once the search has been started.
                            mode.finish();
                            return true;
                        default:
                            // Other items, such as Copy, return false so the system handles them.
                            return false;
                    }
                }
            });
        }
    }
}
