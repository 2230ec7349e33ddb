/*
 * Holds the TabGameModel list for one list row; the setter stores the reference as given, and the
 * getter returns null until it is set.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.game.model.TabGameModel;

import java.util.List;

public class DiscoverGame {

    private List<TabGameModel> tabGameModelList;

    public List<TabGameModel> getTabGameModelList() {
        return tabGameModelList;
    }

    public void setTabGameModelList(List<TabGameModel> tabGameModelList) {
        this.tabGameModelList = tabGameModelList;
    }
}
