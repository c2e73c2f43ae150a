/*
 * Immutable holder for one slider image's URI string.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

public class Translator_ImgSliderData {
    private final String imgUrl;

    public Translator_ImgSliderData(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
