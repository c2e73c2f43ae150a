/*
 * Shows saved translation history newest first and lets the user reuse or delete entries. onCreate
 * parses the JSON array stored under the "History" key of "mPref" into historyList, then copies it
 * in reverse into dataClassArrayList, which backs the adapter. The two lists stay the same size,
 * with display position i matching stored index size-1-i. DeleteDialog relies on that mapping and
 * saves the shortened list back under the same key.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanteno.hindidictionary.alltranslator.translator_adapter.Translator_Adapter_TransHistory;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_RecyclerListenerData;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_SearchData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Activity_Translator_History extends AppCompatActivity {

    RecyclerView mRecyclerview;
    Translator_Adapter_TransHistory mRecyclerViewAdapter;
    TextView txt_empty;
    /**
     * Display-side list for the adapter; only AddData fills it, so every element is a
     * Translator_SearchData despite the Object type.
     */
    ArrayList<Object> dataClassArrayList = new ArrayList<>();
    /**
     * Stored-order list as parsed; when nothing is parsed it stays null and no items are shown.
     */
    ArrayList<Translator_SearchData> historyList;
    private FrameLayout adContainerView;

    /**
     * True only when an active network is connected or connecting; any exception yields false.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator_history);

        // The banner loads only while the shared flag is on, and any exception during ad setup is
        // caught so the list still loads.
        if(Activity_Translator_AppConst.isActive_Flag){
            try {
                adContainerView = this.findViewById(R.id.ad_view_container);
                Translator_AdsInter.showGoogleBannerAd(this, adContainerView);
            }
            catch (Exception e) {
            }
        }
        mRecyclerview = findViewById(R.id.rv_historylist);
        txt_empty = findViewById(R.id.txt_empty);
        mRecyclerview.hasFixedSize();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Mode 0 is private mode; DeleteDialog rewrites this same file and key.
        SharedPreferences mSharedPrefs = getSharedPreferences("mPref", 0);
        String json = mSharedPrefs.getString("History", "");
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Translator_History.this.onBackPressed();
            }
        });
        isOnline();
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Translator_SearchData>>() {
        }.getType();
        historyList = gson.fromJson(json, type);

        // Shown newest first: the list is filled in reverse of the stored order
        if (historyList != null) {
            dataClassArrayList.clear();
            // Example: stored [A, B, C] becomes display [C, B, A].
            for (int i = historyList.size() - 1; i >= 0; i--) {
                AddData(historyList.get(i).getSearchText(), historyList.get(i).getResultText());
            }
        }
        mRecyclerViewAdapter = new Translator_Adapter_TransHistory(this, dataClassArrayList);
        mRecyclerview.setAdapter(mRecyclerViewAdapter);
        // The empty-state text is visible exactly when the adapter has no items; DeleteDialog
        // repeats this check after each removal.
        if (mRecyclerViewAdapter.getItemCount() > 0) {
            txt_empty.setVisibility(View.GONE);
        } else {
            txt_empty.setVisibility(View.VISIBLE);
        }

        mRecyclerview.addOnItemTouchListener
                (new Translator_RecyclerListenerData(Activity_Translator_History.this, mRecyclerview, new Translator_RecyclerListenerData.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The cast holds because AddData only adds Translator_SearchData, and
                        // position indexes the display list.
                        Translator_SearchData searchData = (Translator_SearchData) dataClassArrayList.get(position);
                        // Puts the chosen pair into the static input and output views of
                        // Activity_Translator_TransWord, then finishes this screen.
                        Activity_Translator_TransWord.et_input.setText(searchData.getSearchText());
                        Activity_Translator_TransWord.et_output.setText(searchData.getResultText());
                        finish();
                    }

                    @Override
                    public void onItemLongClick(View view, final int position) {
                        DeleteDialog(position);
                    }
                }));
    }

    /**
     * Confirms deletion of display position i. The dialog cannot be cancelled, so only its yes or
     * no view closes it; the transparent window background leaves the inflated layout's own shape
     * visible.
     */
    public void DeleteDialog(final int i) {
        LayoutInflater dialogInflater = LayoutInflater.from(this);
        View dialogView = dialogInflater.inflate(R.layout.dialog_delete_confirm, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout dialog_yes = dialogView.findViewById(R.id.dial_yes);
        RelativeLayout dialog_no = dialogView.findViewById(R.id.dial_no);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            // Yes removes the entry from both lists: with stored [A, B, C] shown as [C, B, A] and
            // i = 0, stored index 3-1-0 = 2 (C) and display index 0 go, keeping the lists aligned
            // before the remaining list is re-serialised.
            @Override
            public void onClick(View v) {
                // The displayed list is reversed relative to the stored list
                historyList.remove(historyList.size() - 1 - i);
                dataClassArrayList.remove(i);
                Gson gson = new Gson();
                String json = gson.toJson(historyList);
                SharedPreferences sharedPref = getSharedPreferences("mPref", 0);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("History", json);
                editor.apply();
                // A fresh adapter over the same list replaces the old one so the view redraws
                // without the removed row.
                mRecyclerViewAdapter = new Translator_Adapter_TransHistory(Activity_Translator_History.this, dataClassArrayList);
                mRecyclerview.setAdapter(mRecyclerViewAdapter);
                if (mRecyclerViewAdapter.getItemCount() > 0) {
                    txt_empty.setVisibility(View.GONE);
                } else {
                    txt_empty.setVisibility(View.VISIBLE);
                }

                alertDialog.dismiss();
            }
        });

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Appends one search/result pair; callers decide the order.
     */
    private void AddData( String search, String result) {
        Translator_SearchData dataItem = new Translator_SearchData();
        dataItem.setSearchText(search);
        dataItem.setResultText(result);
        dataClassArrayList.add(dataItem);
    }

    /**
     * The header back arrow also routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
