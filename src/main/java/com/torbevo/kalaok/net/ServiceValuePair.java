package com.torbevo.kalaok.net;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Request fields: service=<name> followed by the pairs, sent as a POST form.
 */
public class ServiceValuePair {

    private List<NameValuePair> pair = new ArrayList<NameValuePair>();

    public ServiceValuePair(String service) {
        put("service", service);
    }

    public void put(String name, Object value) {
        // A null value goes as an empty field
        pair.add(new BasicNameValuePair(name, value == null ? "" : String.valueOf(value)));
    }

    public List<NameValuePair> getPair() {
        return pair;
    }
}
