/*
 * Feeds an auto image slider from a list of Translator_ImgSliderData. For each slide, Glide loads
 * the item's image URL, fits it to the centre and puts it in the slide's image view. A tap on the
 * slide's LinearLayout is passed to the caller's CustomItemClickListener together with the slide's
 * position. The adapter also keeps the activity and a ProgressDialog built on it.
 */
package com.lanteno.hindidictionary.alltranslator.translator_adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_ImgSliderData;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class Translator_Adapter_ImgSlider extends SliderViewAdapter<Translator_Adapter_ImgSlider.SliderAdapterViewHolder> {

    /**
     * Callback the caller supplies to learn which slide was tapped.
     */
    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }

    public Activity activity;
    private final List<Translator_ImgSliderData> sliderDataList;
    CustomItemClickListener listener;

    private ProgressDialog progressDialog;

    public Translator_Adapter_ImgSlider(Activity context, ArrayList<Translator_ImgSliderData> sliderDataList, final CustomItemClickListener listener) {
        this.activity = context;
        this.sliderDataList = sliderDataList;
        this.listener=listener;
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated with no parent, so the root's layout_* attributes in the XML get no
        // parent layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.translator_adapter_imgslider, null);
        return new SliderAdapterViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, final int position) {

        final Translator_ImgSliderData sliderData = sliderDataList.get(position);

        // Tying the request to the item view makes Glide follow the lifecycle of that view's host.
        Glide.with(viewHolder.itemView)
                .load(sliderData.getImgUrl())
                .fitCenter()
                .into(viewHolder.imageViewBackground);



        // Each bind sets a new listener, which replaces the one from the slide's previous
        // position.
        viewHolder.rel_cardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured when this slide was bound.
                listener.onItemClick(view, position);


            }
        });
    }

    @Override
    public int getCount() {

        return sliderDataList.size();

    }

    public static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;

        LinearLayout rel_cardList;
        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.myimage);

            rel_cardList =itemView.findViewById(R.id.rel_cardList);

            this.itemView = itemView;
        }
    }

}
