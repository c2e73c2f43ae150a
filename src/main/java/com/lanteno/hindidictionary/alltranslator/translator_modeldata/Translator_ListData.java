package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import java.io.Serializable;

/**
 * Serializable so it can travel in a Bundle or Intent; both fields are Strings.
 */
public class Translator_ListData implements Serializable {
    private String strParat2;
    private String strParat1;

    public Translator_ListData(String ItemName, String ItemDesc) {
        // The name goes into strParat2 and the description into strParat1, so the argument order
        // is swapped.
        this.strParat2 = ItemName;
        this.strParat1 = ItemDesc;
    }

    /**
     * Returns the second constructor argument, the description.
     */
    public String MethodParat1() {
        return strParat1;
    }

    public String MethodParat2() {
        return strParat2;
    }
}
