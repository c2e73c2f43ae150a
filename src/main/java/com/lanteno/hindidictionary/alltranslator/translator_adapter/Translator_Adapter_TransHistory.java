/*
 * Binds translation history entries to rows that show the searched text and its result. The
 * adapter keeps the caller's list itself rather than a copy, so after changing that list the
 * caller has to notify the adapter.
 */
package com.lanteno.hindidictionary.alltranslator.translator_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_SearchData;

import java.util.ArrayList;

/**
 * Translation history rows; every item of the list is a Translator_SearchData.
 */
public class Translator_Adapter_TransHistory extends RecyclerView.Adapter<Translator_Adapter_TransHistory.ViewHolder> {

    Context context;
    ArrayList<Object> dataSet;

    public Translator_Adapter_TransHistory(Context context, ArrayList<Object> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.translator_adapter_transhistory, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The cast fails with ClassCastException if the list holds anything else, so only
        // Translator_SearchData may be added.
        Translator_SearchData searchData = (Translator_SearchData) dataSet.get(i);
        viewHolder.txt_search_text.setText(searchData.getSearchText());
        viewHolder.txt_result_text.setText(searchData.getResultText());
    }

    @Override
    public int getItemCount() {
        // The item count follows the live list size.
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_search_text;
        public TextView txt_result_text;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txt_search_text = itemView.findViewById(R.id.txt_search_text);
            txt_result_text = itemView.findViewById(R.id.txt_result_text);
        }
    }
}
