/*
 * Holds an item name and description fixed at construction, with no setters; it is Serializable,
 * so it can be passed in serialized form.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import java.io.Serializable;

public class Translator_ListData implements Serializable {
    private String itemName;
    private String itemDesc;

    public Translator_ListData(String ItemName, String ItemDesc) {
        this.itemName = ItemName;
        this.itemDesc = ItemDesc;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemName() {
        return itemName;
    }
}
