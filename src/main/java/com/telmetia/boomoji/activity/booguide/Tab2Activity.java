/*
 * Supplies the second guide page inside GuideActivity. onCreate binds ButterKnife, stores the
 * page's card, icons and name label in public static fields that each new instance overwrites, and
 * requests a fully transparent status bar colour. Each resume restarts the welcome icon's
 * animation.
 */
package com.telmetia.boomoji.activity.booguide;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class Tab2Activity extends BaseActivity{
    public static CardView rel_tab2;
    public static TextView mOnePageBooName;
    public static SimpleDraweeView image_welcome_icon_name, mImageWelcomeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        rel_tab2 = (CardView) findViewById(R.id.rel_tab2);
        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);
        showStatusBar(Color.argb(0, 0, 0, 0));
        showLandingStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresco returns a null Animatable until an animated image has loaded, hence the check
        // before starting.
        Animatable animation = mImageWelcomeIcon.getController().getAnimatable();
        if (animation != null) {
            animation.start();
        }
    }

    private void showLandingStart() {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.tab2;
    }
}
