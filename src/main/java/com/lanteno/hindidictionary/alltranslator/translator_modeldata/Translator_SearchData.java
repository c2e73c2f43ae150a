package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

/**
 * One translation history entry; Gson stores it by its field names.
 */
public class Translator_SearchData {
    private String searchText;
    private String resultText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }
}
