/*
 * Shows a six-page swipeable guide whose pages are the windows of Tab1Activity to Tab6Activity.
 * Each tab is launched inside this activity through a LocalActivityManager and handed to a
 * MyPagerAdapter. A timer advances the pager every two seconds until the first touch on the pager
 * or onDestroy sets isStop, after which the pager no longer moves on its own. onPageSelected keeps
 * six indicator dots and currentItemNum in step with the visible page, and onPageScrolled reads
 * currentItemNum to find the page being scrolled towards. Tapping the backdrop closes the guide
 * with no animation, and the download button opens Constant.BOOMOJI_BANNER_PROFILE and records a
 * statistics event.
 */
package com.telmetia.boomoji.activity.booguide;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.utils.generalutils.ColorUtil;
import com.telmetia.boomoji.widget.generalview.MyViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnClickListener so the backdrop frame and the download button share one onClick
 * switch keyed by view id.
 */
public class GuideActivity extends Activity implements View.OnClickListener {
    private Activity mContext = null;
    private FrameLayout rel_main;
    private LinearLayout mViewMainGroup = null;
    /**
     * Public and static, and overwritten by startTitleBarAnim with whichever page card it last
     * looked up, so it belongs to no single page.
     */
    public static CardView rel_tab1;

    private Animatable animation;
    private Animatable animation1;
    private Animatable animation2;
    private Animatable animation3;
    private Animatable animation4;
    private Animatable animation5;
    private final int CLICK_TIME = 1500;
    private ImageView imageLoginNameIconOne;
    private ImageView imageLoginNameIconTwo;
    private ImageView imageLoginNameIconThree;
    private ImageView imageLoginNameIconFour;
    private ImageView imageLoginNameIconFive;
    private ImageView imageLoginNameIconSix;
    private TextView tv_download;
    private MyViewPager mPager;//滑动页
    /**
     * Index of the last page handled by onPageSelected; onPageScrolled reads it to tell forward
     * from backward scrolling and uses it to index listViews, so it must stay within 0 to
     * listViews.size() - 1.
     */
    private int currentItemNum = 0;
    private int previousPosition = 0;
    private Intent tab1Intent, tab2Intent, tab3Intent, tab4Intent, tab5Intent, tab6Intent;

    /**
     * Gate for the auto-play timer: while true, every tick is filtered out. It is set on the first
     * ACTION_DOWN on the pager and in onDestroy, and nothing in this class sets it back to false,
     * so auto-play never resumes after a touch.
     */
    private boolean isStop = false;
    /** The auto-play timer, disposed in onDestroy. */
    private Disposable autoPlayDisposable;
    /**
     * Each page colour is rebuilt with alpha forced to 0xff, so the colours blended in
     * startTitleBarAnim are always fully opaque.
     */
    private final int BOO_WELCOME_BACKGROUND = Color.argb(0xff, Color.red(Color.parseColor("#FACF02")), Color.green(Color.parseColor("#FACF02")), Color.blue(Color.parseColor("#FACF02")));
    private final int CHAT_WELCOME_BACKGROUND = Color.argb(0xff, Color.red(Color.parseColor("#43CE85")), Color.green(Color.parseColor("#43CE85")), Color.blue(Color.parseColor("#43CE85")));
    private final int FRIENDS_WELCOME_BACKGROUND = Color.argb(0xff, Color.red(Color.parseColor("#39C5FD")), Color.green(Color.parseColor("#39C5FD")), Color.blue(Color.parseColor("#39C5FD")));
    private final int CAMERA_WELCOME_BACKGROUND = Color.argb(0xff, Color.red(Color.parseColor("#F86060")), Color.green(Color.parseColor("#F86060")), Color.blue(Color.parseColor("#F86060")));
    private final int DAY_WELCOME_BACKGROUND = Color.argb(0xff, Color.red(Color.parseColor("#FDE000")), Color.green(Color.parseColor("#FDE000")), Color.blue(Color.parseColor("#FDE000")));
    private final int GAME_WELCOME_BACKGROUND = Color.argb(0xff, Color.red(Color.parseColor("#50E3C2")), Color.green(Color.parseColor("#50E3C2")), Color.blue(Color.parseColor("#50E3C2")));
    /**
     * Hosts the six tab activities whose decor views become pager pages; it must be created before
     * getView is first called.
     */
    LocalActivityManager groupActivity;
    /**
     * Pages in tab order: index i holds the window of Tab(i+1)Activity and matches the i-th
     * indicator dot and the i-th colour chosen in startTitleBarAnim.
     */
    private List<View> listViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.pop_guide_views);
        if (mPager == null)
            mPager = (MyViewPager) findViewById(R.id.vPager);
        if (tv_download == null)
            tv_download = (TextView) findViewById(R.id.bt_login_ok);
        tv_download.setOnClickListener(this);
        if (imageLoginNameIconOne == null)
            imageLoginNameIconOne = (ImageView) findViewById(R.id.image_login_name_icon_one);
        if (imageLoginNameIconTwo == null)
            imageLoginNameIconTwo = (ImageView) findViewById(R.id.image_login_name_icon_two);
        if (imageLoginNameIconThree == null)
            imageLoginNameIconThree = (ImageView) findViewById(R.id.image_login_name_icon_three);
        if (imageLoginNameIconFour == null)
            imageLoginNameIconFour = (ImageView) findViewById(R.id.image_login_name_icon_four);
        if (imageLoginNameIconFive == null)
            imageLoginNameIconFive = (ImageView) findViewById(R.id.image_login_name_icon_five);
        if (imageLoginNameIconSix == null)
            imageLoginNameIconSix = (ImageView) findViewById(R.id.image_login_name_icon_six);
        rel_main = (FrameLayout) findViewById(R.id.rel_main);
        rel_main.setOnClickListener(this);
        mPager = (MyViewPager) findViewById(R.id.vPager);
        // dispatchCreate must run before initView, which starts the tab activities through this
        // manager.
        groupActivity = new LocalActivityManager(this, true);
        groupActivity.dispatchCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Each tab runs as a child activity, and the id strings "1" to "6" keep their records
        // apart in the manager.
        tab1Intent = new Intent(mContext, Tab1Activity.class);
        tab2Intent = new Intent(mContext, Tab2Activity.class);
        tab3Intent = new Intent(mContext, Tab3Activity.class);
        tab4Intent = new Intent(mContext, Tab4Activity.class);
        tab5Intent = new Intent(mContext, Tab5Activity.class);
        tab6Intent = new Intent(mContext, Tab6Activity.class);
        listViews = new ArrayList<>();
        listViews.add(getView("1", tab1Intent));
        listViews.add(getView("2", tab2Intent));
        listViews.add(getView("3", tab3Intent));
        listViews.add(getView("4", tab4Intent));
        listViews.add(getView("5", tab5Intent));
        listViews.add(getView("6", tab6Intent));
        // The adapter receives this same list, so the order of the adds above decides the pager
        // positions.
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(listViews);
        mPager.setAdapter(mPagerAdapter);
        // Auto-play starts before the page listener is attached, but its ticks are delivered on
        // the main thread, which is busy until initView returns, so the listener is in place
        // before the first page change.
        autoPlayView();
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Finds the neighbour being revealed. ViewPager reports the left-hand page as
                // position, so from page 2 a forward drag gives position 2 and next is page 3,
                // while a backward drag gives position 1 and next is page 1. On the last page the
                // else branch picks the page before it, and from page 0 the first branch always
                // applies, giving page 1.
                View current = listViews.get(currentItemNum);
                View next = null;

                if (currentItemNum <= position && currentItemNum != listViews.size() - 1) {
                    next = listViews.get(currentItemNum + 1);

                } else if (currentItemNum > 0) {
                    next = listViews.get(currentItemNum - 1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Lights the dot for the selected page, greys the other five, starts that page's
                // animation if one has been set, and records the index in currentItemNum; a
                // position outside 0 to 5 changes nothing.
                int size = listViews.size();
                int current = position % size;
                previousPosition = current;
                switch (position) {
                    case 0:
                        imageLoginNameIconOne.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation != null)
                            animation.start();
                        currentItemNum = 0;
                        break;
                    case 1:
                        imageLoginNameIconTwo.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation1 != null)
                            animation1.start();
                        currentItemNum = 1;
                        break;
                    case 2:
                        imageLoginNameIconThree.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation2 != null)
                            animation2.start();
                        currentItemNum = 2;
                        break;
                    case 3:
                        imageLoginNameIconFour.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation3 != null)
                            animation3.start();
                        currentItemNum = 3;
                        break;
                    case 4:
                        imageLoginNameIconFive.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation4 != null)
                            animation4.start();
                        currentItemNum = 4;
                        break;
                    case 5:
                        imageLoginNameIconSix.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation5 != null)
                            animation5.start();
                        currentItemNum = 5;
                        break;
                    default:
                        break;
                }
            }
        });
        // Any finger-down on the pager stops auto-play for good; returning false leaves the event
        // to the pager so the swipe itself still happens.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isStop = true;
                        break;

                }
                return false;
            }
        });
    }

    /**
     * 用来控制背景改变
     */
    private void startTitleBarAnim(View current, View next, int currentItemNum, int index, float positionOffset) {

        // Blends the current and next page card backgrounds by scroll offset, returning at once on
        // null views or a zero or negative offset. Pages are recognised by reference identity
        // against listViews entries, which picks the card id and colour for each. If next matches
        // no entry, other stays null and the blend is skipped.
        if (current != null && next != null && !(positionOffset <= 0)) {
            int fromColor = Color.argb(0, 0, 0, 0);
            int endColor = Color.argb(0, 0, 0, 0);
            //获取当前页背景颜色

            if (current == listViews.get(0)) {

                // Overwrites the shared static rel_tab1 with the current page's card.
                rel_tab1 = (CardView) current.findViewById(R.id.rel_tab1);
                fromColor = BOO_WELCOME_BACKGROUND;
            } else if (current == listViews.get(1)) {
                rel_tab1 = (CardView) current.findViewById(R.id.rel_tab2);
                fromColor = CHAT_WELCOME_BACKGROUND;
            } else if (current == listViews.get(2)) {
                rel_tab1 = (CardView) current.findViewById(R.id.rel_tab3);
                fromColor = FRIENDS_WELCOME_BACKGROUND;
            } else if (current == listViews.get(3)) {
                rel_tab1 = (CardView) current.findViewById(R.id.rel_tab4);
                fromColor = CAMERA_WELCOME_BACKGROUND;
            } else if (current == listViews.get(4)) {
                rel_tab1 = (CardView) current.findViewById(R.id.rel_tab5);
                fromColor = DAY_WELCOME_BACKGROUND;
            } else if (current == listViews.get(5)) {
                rel_tab1 = (CardView) current.findViewById(R.id.rel_tab6);
                fromColor = GAME_WELCOME_BACKGROUND;
            }

            View other = null;
            //获取下一页背景颜色
            if (next == listViews.get(0)) {
                other = next.findViewById(R.id.rel_tab1);
                endColor = BOO_WELCOME_BACKGROUND;
            } else if (next == listViews.get(1)) {
                other = next.findViewById(R.id.rel_tab2);
                endColor = CHAT_WELCOME_BACKGROUND;
            } else if (next == listViews.get(2)) {
                other = next.findViewById(R.id.rel_tab3);
                endColor = FRIENDS_WELCOME_BACKGROUND;
            } else if (next == listViews.get(3)) {
                other = next.findViewById(R.id.rel_tab4);
                endColor = CAMERA_WELCOME_BACKGROUND;
            } else if (next == listViews.get(4)) {
                other = next.findViewById(R.id.rel_tab5);
                endColor = DAY_WELCOME_BACKGROUND;
            } else if (next == listViews.get(5)) {
                other = next.findViewById(R.id.rel_tab6);
                endColor = GAME_WELCOME_BACKGROUND;
            }

            // A forward scroll (currentItemNum <= index) blends by positionOffset and a backward
            // one by 1 - positionOffset, and values under 0.5 are divided by 1.2. Forward, 0.3
            // gives 0.25 and 0.6 stays 0.6; backward, an offset of 0.8 gives 0.2, then about
            // 0.167. Both cards get the same colour.
            if (currentItemNum <= index) {
                if (rel_tab1 != null && other != null) {
                    rel_tab1.setBackgroundColor(ColorUtil.caculateColor(fromColor, endColor, positionOffset < 0.5 ? positionOffset / 1.2f : positionOffset));
                    other.setBackgroundColor(ColorUtil.caculateColor(fromColor, endColor, positionOffset < 0.5 ? positionOffset / 1.2f : positionOffset));
                }
            } else {
                if (rel_tab1 != null && other != null) {
                    rel_tab1.setBackgroundColor(ColorUtil.caculateColor(fromColor, endColor, (1 - positionOffset) < 0.5 ? (1 - positionOffset) / 1.2f : (1 - positionOffset)));
                    other.setBackgroundColor(ColorUtil.caculateColor(fromColor, endColor, (1 - positionOffset) < 0.5 ? (1 - positionOffset) / 1.2f : (1 - positionOffset)));
                }
            }

        }

    }

    /**
     * Starts the intent as a child activity under id and returns the decor view of its window,
     * which becomes one pager page; groupActivity must already be created.
     */
    private View getView(String id, Intent intent) {
        return groupActivity.startActivity(id, intent).getDecorView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the backdrop closes the guide.
            case R.id.rel_main:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.bt_login_ok:
                Intent intent = new Intent();
                // The VIEW intent is started only if some activity resolves it, so no
                // ActivityNotFoundException is thrown when nothing can handle the link; the
                // statistics event below is sent either way.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(Constant.BOOMOJI_BANNER_PROFILE));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {

                    mContext.startActivity(intent);
                }
                DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMPROFILE);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Every close, including one from a back press, drops the transition by passing 0 for both
        // animations.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 描述：自动轮播
     */

    private void autoPlayView() {
        // Jumps to page 0, then ticks every two seconds. interval emits 0, 1, 2 and so on, and the
        // filter runs before the map, so ticks are still counted while they are dropped. With six
        // pages, tick 0 shows page 1, tick 4 shows page 5 and tick 5 wraps to page 0. observeOn
        // moves setCurrentItem onto the main thread, where the pager must be driven; once isStop
        // is true, ticks keep arriving but are all filtered out.
        mPager.setCurrentItem(0);
        autoPlayDisposable = Observable.interval(2, TimeUnit.SECONDS)
                .filter(aLong -> listViews != null && listViews.size() != 0 && !isStop)
                .map(number -> (number + 1) % listViews.size())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) throws Exception {
                        Log.d("interval", number.toString());
                        mPager.setCurrentItem(number.intValue());
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the chain end here and are ignored, so a failure stops auto-play
                    // without any message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops auto-play by making the filter drop every later tick, and ends the timer.
        isStop = true;
        autoPlayDisposable.dispose();
    }
}
