package com.telmetia.boomoji.Friends.schooltool.data;


/**
 * EventBus payload: whether the school suggestions are to be shown.
 */
public class SuggestionOpenSchoolEvent {
    private boolean show;

    public SuggestionOpenSchoolEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
