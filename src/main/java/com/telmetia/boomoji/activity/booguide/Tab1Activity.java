/*
 * Supplies the first guide page, which runs as a child activity inside GuideActivity. getLayoutId
 * names its layout, and onCreate sets a status bar colour and looks up the page's card, icons and
 * labels. These views are stored in public static fields, so each new instance overwrites them and
 * other classes reach the most recent page's views directly. On each resume the welcome icons are
 * hidden and the name label is shown.
 */
package com.telmetia.boomoji.activity.booguide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;

public class Tab1Activity extends BaseActivity{
    /**
     * Looked up on this page's own layout; GuideActivity keeps a separate static of the same name
     * that it fills from this page's window.
     */
    public static CardView rel_tab1;
    public static TextView mTextLifeStyle, mOnePageBooName;
    public static SimpleDraweeView mImageWelcomeIcon;
    public static SimpleDraweeView image_welcome_icon_name_two;
    public static SimpleDraweeView mImageWelcomeIconTop;
    public static SimpleDraweeView image_welcome_icon_name;
    private AnimationImageView ip_logo_boo;
    private AnimationSequenceDrawable drawable;

    private float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    private int count_i = 0;
    public static boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes black at alpha 50 out of 255, a light tint, to showStatusBar.
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();

    }

    private void initView() {
        rel_tab1 = (CardView) findViewById(R.id.rel_tab1);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        mImageWelcomeIconTop = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_top);
        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        ip_logo_boo = (AnimationImageView) findViewById(R.id.ip_logo_boo);
        mTextLifeStyle = (TextView) findViewById(R.id.txt_life_style);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);
        showStartAnimation(ip_logo_boo);


    }

    @Override
    protected void onResume() {
        super.onResume();
        mImageWelcomeIconTop.setVisibility(View.GONE);
        mImageWelcomeIcon.setVisibility(View.GONE);
        mOnePageBooName.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        // Only drop the shared views if a newer page has not already replaced them.
        if (mOnePageBooName == findViewById(R.id.one_page_boo_name)) {
            rel_tab1 = null;
            mImageWelcomeIcon = null;
            mImageWelcomeIconTop = null;
            image_welcome_icon_name = null;
            mTextLifeStyle = null;
            mOnePageBooName = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab1;
    }

    private void landTwoStart(AnimationImageView img) {
    }

    private void showStartAnimation(AnimationImageView img) {

    }

}
