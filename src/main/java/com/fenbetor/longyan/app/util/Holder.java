/*
 * Wraps one private string, exposed only through a getter.
 */
package com.fenbetor.longyan.app.util;

public class Holder {
    private String value;
    public String getValue(){
        return value;
    }
}
