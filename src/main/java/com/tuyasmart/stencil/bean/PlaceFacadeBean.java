/*
 * Holds a city's id and the display name that PlaceAdapter shows.
 */
package com.tuyasmart.stencil.bean;

/**
 * A city of the cloud's list.
 */
public class PlaceFacadeBean {
    private String id;
    private String city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
