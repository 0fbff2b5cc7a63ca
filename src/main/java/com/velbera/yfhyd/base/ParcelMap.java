/*
 * Parcelable wrapper around a String-to-String HashMap, used to pass params and cookies through
 * Intent extras. writeToParcel writes the map and CREATOR reads it back into a new instance. put
 * returns the instance so calls can be chained.
 */
package com.velbera.yfhyd.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ParcelMap implements Parcelable {
    /**
     * Public and replaced as a whole when unparcelled; callers such as initFromIntent read it
     * directly.
     */
    public HashMap<String, String> values;

    public ParcelMap() {
        values = new HashMap<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }

    public static final Parcelable.Creator<ParcelMap> CREATOR
            = new Parcelable.Creator<ParcelMap>() {

        @Override
        public ParcelMap createFromParcel(Parcel in) {
            ParcelMap map = new ParcelMap();
            // The entries are only Strings, so the framework class loader from HashMap is enough
            // to read them back.
            map.values = in.readHashMap(HashMap.class.getClassLoader());
            return map;
        }

        @Override
        public ParcelMap[] newArray(int size) {
            return new ParcelMap[size];
        }

    };

    public String get(String key) {
        return this.values.get(key);
    }

    /**
     * Returns this so entries can be chained, as in new ParcelMap().put("a", "1").put("b", "2").
     */
    public ParcelMap put(String key, String value) {
        this.values.put(key, value);
        return this;
    }
}
