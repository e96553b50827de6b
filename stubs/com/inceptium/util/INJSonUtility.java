package com.inceptium.util;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParser;

/**
 * Stand-in della libreria del produttore: riempie un oggetto da una stringa JSON. Il parsing è
 * di Gson, in modo lenient (nomi e stringhe senza virgolette).
 */
public class INJSonUtility {

    /**
     * Imposta i campi di obj, letto come classe cls, che hanno i nomi delle chiavi del JSON. Un
     * testo che non è un oggetto JSON lancia un'eccezione.
     */
    public void setObjectFromJsonString(Object obj, Class cls, String json) {
        new GsonBuilder().registerTypeAdapter(cls, (InstanceCreator<Object>) t -> obj).create()
                .fromJson(JsonParser.parseString(json).getAsJsonObject(), cls);
    }
}
