/*
 * Shows two images in a slider and opens either the dictionary screen or the word translator,
 * depending on which slide is tapped.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteno.hindidictionary.alltranslator.translator_adapter.Translator_Adapter_ImgSlider;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_ImgSliderData;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

public class Activity_Translator_StartApp extends AppCompatActivity {

    SliderView sliderView;
    ArrayList<Translator_ImgSliderData> sliderDataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator_startapp);
        sliderView = findViewById(R.id.imageSlider);

        sliderDataArrayList.add(new Translator_ImgSliderData("android.resource://" + getPackageName() + "/drawable/slider_dictionary"));
        sliderDataArrayList.add(new Translator_ImgSliderData("android.resource://" + getPackageName() + "/drawable/slider_translator"));

        Translator_Adapter_ImgSlider adapter = new Translator_Adapter_ImgSlider(this, sliderDataArrayList, new Translator_Adapter_ImgSlider.CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position is the slide's index in sliderDataArrayList, so 0 is the dictionary
                // slide and 1 the translator slide; any other position does nothing.
                if (position == 0) {
                    startActivity(new Intent(Activity_Translator_StartApp.this, Activity_Translator_StartMain.class));
                } else if (position == 1) {
                    startActivity(new Intent(Activity_Translator_StartApp.this, Activity_Translator_TransWord.class));
                }
            }
        });
        sliderView.setSliderAdapter(adapter);
    }
}
