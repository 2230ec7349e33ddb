/*
 * Shows the greeting screen: the activity hands BaseActivity the activity_greeting_show layout,
 * hides the status bar on creation and then binds eleven image and text views from that layout to
 * its fields through ButterKnife. The fields are filled by GreetingShowActicity_ViewBinding. They
 * are null before ButterKnife.bind runs and again after that binding's unbind.
 */
package com.telmetia.boomoji.greeting.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;

/**
 * 欢迎
 */
public class GreetingShowActicity extends BaseActivity {

    @BindView( R.id.greeting_back_aciv )
    AppCompatImageView greetingBackAciv;
    @BindView( R.id.greeting_profile_aciv )
    AppCompatImageView greetingProfileAciv;
    @BindView( R.id.greeting_new_visitor_actv )
    AppCompatTextView greetingNewVisitorActv;
    @BindView( R.id.greeting_total_visitor )
    AppCompatTextView greetingTotalVisitor;
    @BindView( R.id.greeting_replay_aciv )
    AppCompatImageView greetingReplayAciv;
    @BindView( R.id.greeting_message_on_boo_actv )
    AppCompatTextView greetingMessageOnBooActv;
    @BindView( R.id.greeting_add_friend_actv )
    AppCompatTextView greetingAddFriendActv;
    @BindView( R.id.greeting_booth_aciv )
    AppCompatImageView greetingBoothAciv;
    @BindView( R.id.greeting_lenses_aciv )
    AppCompatImageView greetingLensesAciv;
    @BindView( R.id.greeting_theater_aciv )
    AppCompatImageView greetingTheaterAciv;
    @BindView( R.id.greeting_sticker_aciv )
    AppCompatImageView greetingStickerAciv;
    //按键频率
    private final int      CLICK_TIME = 1500;
    private       boolean  isonclick  = false;

    /**
     * Resource id of the layout for this screen; every id bound by the fields above must exist in
     * it.
     */
    @Override
    protected int getLayoutId() { return R.layout.activity_greeting_show; }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        //隐藏状态栏
        hideStatusBar();
        // Binding comes after super.onCreate because the views are looked up by id and exist only
        // once a content layout has been set; a missing id throws here.
        ButterKnife.bind( this );
        initView();
        initEvent();
    }

    private void initView() { }

    private void initEvent() { }


}
