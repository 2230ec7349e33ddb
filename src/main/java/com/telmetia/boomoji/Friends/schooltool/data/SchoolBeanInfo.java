/*
 * Serializable wrapper around one list of booid strings; the list is null until setBooids is
 * called.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

import java.io.Serializable;
import java.util.List;

public class SchoolBeanInfo implements Serializable {

   private  List<String> booids;

    public List<String> getBooids() {
        return booids;
    }

    public void setBooids(List<String> booids) {
        this.booids = booids;
    }
}
