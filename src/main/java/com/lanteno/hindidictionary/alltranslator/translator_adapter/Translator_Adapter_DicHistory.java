/*
 * Shows saved history entries as list rows, each entry a map read by the keys "word", "meaning"
 * and "timestamp". Binding writes the title-cased word, a friendly time and the meaning, and also
 * stores the raw word in the word view's tag and the timestamp string in the delete icon's tag.
 * The click listeners read those tags back. A tap on the row asks the start activity to search the
 * word. A tap on delete removes the stored entry by its timestamp, then slides the row out and
 * drops it from the same list object the caller passed in.
 */
package com.lanteno.hindidictionary.alltranslator.translator_adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteno.hindidictionary.alltranslator.Activity_Translator_StartMain;
import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_PreferenceDB;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_HumanTime;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/*

This class extends RecyclerView.Adapter and is used to display history items in a RecyclerView.
The dataSet array list contains a list of maps that represent the history items.

 */

public class Translator_Adapter_DicHistory extends RecyclerView.Adapter<Translator_Adapter_DicHistory.ViewHolder> {

    /**
     * Held by reference, so the delete animation's removal also changes the caller's list.
     */
    ArrayList<Map<String, String>> dataSet;

    public Translator_Adapter_DicHistory(ArrayList<Map<String, String>> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.translator_adapter_dichistory, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // A recycled row may still be hidden and faded out by a delete.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.setAlpha(1.0f);
        // The slide-out also moves the row right by its own width, so the offset is reset as well.
        viewHolder.itemView.setTranslationX(0);
        viewHolder.word.setText(Translator_WordModel.toTitleCase(dataSet.get(i).get("word")));
        // The tag keeps the untransformed word, so a search uses the stored spelling and not the
        // title-cased text.
        viewHolder.word.setTag(dataSet.get(i).get("word"));
        // The stored timestamp is parsed as epoch milliseconds. A missing or non-numeric value
        // makes Long.parseLong throw a NumberFormatException during binding.
        viewHolder.timestamp.setText(Translator_HumanTime.getFriendlyTime(new Date(Long.parseLong(dataSet.get(i).get("timestamp") ))));
        viewHolder.meaning.setText(""+ dataSet.get(i).get("meaning") );
        // This string is the key DeleteClick parses and passes to deletePref.
        viewHolder.delete.setTag(dataSet.get(i).get("timestamp"));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView word;
        public TextView timestamp;
        public TextView meaning;
        public ImageView delete;

        public ViewHolder(View itemView) {

            super(itemView);

            word = itemView.findViewById(R.id.list_word);
            timestamp = itemView.findViewById(R.id.timeStamp);
            meaning = itemView.findViewById(R.id.list_meaning);
            delete = itemView.findViewById(R.id.delete);
            // The icon handles deletion, while its parent view takes all other taps on the row and
            // runs WordClick.
            delete.setOnClickListener(new DeleteClick());
            ((View) delete.getParent()).setOnClickListener(new WordClick());

        }

        class WordClick implements View.OnClickListener {

            @Override
            public void onClick(View v) {

                // Only a row hosted by the start activity can trigger a search; in any other
                // context the tap does nothing.
                if ( v.getContext() instanceof Activity_Translator_StartMain){
                    ((Activity_Translator_StartMain)v.getContext()).doSearch(word.getTag().toString());
                }

            }

        }



        /**
         * The entry is removed from storage first, so it stays deleted even if the animation below
         * throws, and from the list when the animation ends. The preference store is opened and
         * closed on every click.
         */
        class DeleteClick implements View.OnClickListener {

            @Override
            public void onClick(View v) {

                Translator_PreferenceDB pref = new Translator_PreferenceDB(v.getContext());
                pref.open();
                // The key comes from the tag set in onBindViewHolder.
                pref.deletePref(Long.parseLong( v.getTag().toString() ));
                pref.close();
                try {
                    // The icon's parent is the view that is animated and then hidden, and it is
                    // the same view WordClick listens on.
                    final View itemViewer = (View) v.getParent();

                    // Slides the row right by its own width while fading it to transparent over
                    // 500 ms.
                    itemViewer.animate()
                            .translationX(itemViewer.getWidth())
                            .alpha(0.0f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    super.onAnimationEnd(animation);
                                    itemViewer.setVisibility(View.GONE);
                                    // The position is read when the animation ends, not at click
                                    // time, because rows can move during the 500 ms.
                                    int position = getBindingAdapterPosition();
                                    // NO_POSITION means the holder is no longer bound to an item,
                                    // so no entry is removed. A stale index could otherwise drop
                                    // the wrong entry.
                                    if (position != RecyclerView.NO_POSITION) {
                                        ((Translator_Adapter_DicHistory) getBindingAdapter()).dataSet.remove(position);
                                        // Tells the RecyclerView that one row is gone so later
                                        // rows shift up without a full rebind.
                                        getBindingAdapter().notifyItemRemoved(position);
                                    }

                                }
                            });
                } catch (Exception e){}
            }

        }



    }
}
