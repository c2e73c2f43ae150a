package com.lanteno.hindidictionary.alltranslator.translator_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteno.hindidictionary.alltranslator.Activity_Translator_Search;
import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Lists search matches, each a map with "word" and "meaning" keys. Each row shows the title-cased
 * word and the meaning, and keeps the raw word in the word view's tag. A tap on the row, which is
 * the result icon's parent view, sends that raw word to the search activity's finishWithResult.
 * This happens only when the row's context is that activity.
 */
public class Translator_Adapter_SearchWord extends RecyclerView.Adapter<Translator_Adapter_SearchWord.ViewHolder> {

    ArrayList<Map<String, String>> dataSet;

    public Translator_Adapter_SearchWord(ArrayList<Map<String, String>> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.translator_adapter_searchword, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        viewHolder.word.setText(Translator_WordModel.toTitleCase(dataSet.get(i).get("word")));
        // The click handler returns this untransformed word, not the displayed title-cased text.
        viewHolder.word.setTag(dataSet.get(i).get("word"));
        viewHolder.meaning.setText(dataSet.get(i).get("meaning"));

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView word;
        public TextView meaning;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.s_word);
            meaning = itemView.findViewById(R.id.quick_meaning);
            // The icon itself gets no listener; taps are taken by its parent view.
            image = itemView.findViewById(R.id.resultIcon);
            ((View) image.getParent()).setOnClickListener(new SearchWordClick());
        }

        class SearchWordClick implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // In any other context the tap is ignored.
                if ( v.getContext() instanceof Activity_Translator_Search){

                    ((Activity_Translator_Search)v.getContext()).finishWithResult(word.getTag().toString());

                }
            }
        }
    }
}
