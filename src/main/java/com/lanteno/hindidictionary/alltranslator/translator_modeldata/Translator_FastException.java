/*
 * Unchecked exception carrying only a message, so throwing it needs no throws clause.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

public class Translator_FastException extends RuntimeException {


    public Translator_FastException(String message) {
        super(message);
    }


}
