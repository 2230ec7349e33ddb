/*
 * Request body for the visitor list: the home whose visitors are wanted and the most visitors to
 * return, which the activity sets to 50.
 */
package com.telmetia.boomoji.home.visitors.api;

public class VisitorsListReq {

    private String home_booid;
    private int limit;

    public String getHome_booid() {
        return home_booid;
    }

    public void setHome_booid(String home_booid) {
        this.home_booid = home_booid;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
