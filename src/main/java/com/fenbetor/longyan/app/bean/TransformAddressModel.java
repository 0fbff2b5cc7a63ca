package com.fenbetor.longyan.app.bean;

import java.util.List;

/**
 * The reply of the geocoding service: the places found for an address, each with its
 * location as "longitude,latitude".
 */
public class TransformAddressModel {
    private List<Geocode> geocodes;

    public List<Geocode> getGeocodes() {
        return geocodes;
    }

    public void setGeocodes(List<Geocode> geocodes) {
        this.geocodes = geocodes;
    }

    public static class Geocode {
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
