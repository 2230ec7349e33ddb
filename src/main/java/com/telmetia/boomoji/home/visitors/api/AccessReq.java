/*
 * Request body for the access call: the home being visited and the visitor's booid.
 * VisitorsPressenter.access fills the visitor from the signed-in user's stored booid.
 */
package com.telmetia.boomoji.home.visitors.api;

public class AccessReq {

    private String visitor_booid;
    private String home_booid;

    public String getVisitor_booid() {
        return visitor_booid;
    }

    public void setVisitor_booid(String visitor_booid) {
        this.visitor_booid = visitor_booid;
    }

    public String getHome_booid() {
        return home_booid;
    }

    public void setHome_booid(String home_booid) {
        this.home_booid = home_booid;
    }
}
