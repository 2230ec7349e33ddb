package com.telmetia.boomoji.user.term;

import android.os.Bundle;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.TermActivity;
import com.telmetia.boomoji.config.Constant;

/**
 * Terms or privacy page opened from the sign-up screens. It is the app's TermActivity; the
 * sign-up screens name the page by the extra TYPE (TERMS or PRIACY), which is turned into the
 * title that TermActivity reads under Constant.TERM. Its back arrow closes the page.
 */
public class WebActivity extends TermActivity {

    public static final String TYPE = "com.telmetia.user.terms.TYPE";
    public static final String TERMS = "com.telmetia.user.terms.TERMS";
    public static final String PRIACY = "com.telmetia.user.terms.PRIACY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra(Constant.TERM) == null) {
            // TermActivity loads the terms page for the s_menu_privacy title and the privacy
            // page for the s_priva_poli title.
            String term = PRIACY.equals(getIntent().getStringExtra(TYPE))
                    ? getString(R.string.s_priva_poli) : getString(R.string.s_menu_privacy);
            getIntent().putExtra(Constant.TERM, term);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The back arrow (the only view TermActivity listens to) closes the page and returns to the
     * sign-up screen that opened it; TermActivity's own arrow hands over to Unity's scenes.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
