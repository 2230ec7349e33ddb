/*
 * Bundles one grouplens with its lens and FilterParamMainClass lists; no database code.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

import java.util.ArrayList;

public class grouplensdata {
    public grouplens group = null;
    public ArrayList<lens> arraylens = new ArrayList<lens>();
    public ArrayList<FilterParamMainClass> arrypar = new ArrayList<>();
}
