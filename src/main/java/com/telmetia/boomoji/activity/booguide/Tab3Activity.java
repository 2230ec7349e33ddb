/*
 * Supplies the third guide page inside GuideActivity, following the same pattern as the second
 * page. onCreate stores the page's views in public static fields and requests a fully transparent
 * status bar colour, and onResume restarts the welcome icon's animation.
 */
package com.telmetia.boomoji.activity.booguide;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class Tab3Activity extends BaseActivity {

    public static SimpleDraweeView image_welcome_icon_name, mImageWelcomeIcon;
    public static CardView rel_tab3;
    public static TextView mOnePageBooName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusBar(Color.argb(0, 0, 0, 0));
        rel_tab3 = (CardView) findViewById(R.id.rel_tab3);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);

        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getAnimatable is null while the controller holds no animated image, such as before it
        // loads, so only a loaded animation is started.
        Animatable animation = mImageWelcomeIcon.getController().getAnimatable();
        if (animation != null) {
            animation.start();
        }
    }

    private void initView() {

    }

    @Override
    protected int getLayoutId() {
        // Layout resource handed to BaseActivity for this page.
        return R.layout.tab3;
    }


    }
