/*
 * Shows a friends screen with an optional search box. onCreate reads PAGE, SEARCH_TYPE and TAB
 * from the intent, builds one tab and one ContactsFragment for each list code, and then wires up
 * the search field. Each edit or search key sends the upper-cased text and search_type to
 * FriendsToolPresenter. The presenter answers on the main thread through showSearch or
 * showSearchError, which fill the result RecyclerView. A RushEvent from EventBus reruns the
 * current search, and the EventBus registration lasts from onStart to onDestroy.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.contacts.friendstool.fragment.ContactsFragment;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.SearchItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.SearchItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.TextItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.TextItemViewBinder;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own presenter view and also the text-change listener for et_search_txt.
 */
public class FriendsToolActivity extends SwipeBackActivity implements FriendsToolContract.View, TextWatcher, TextView.OnEditorActionListener {

    public static long mLastClickTime;

    private Context mContext;
    /**
     * Holds the PageType code from the PAGE extra. It is passed to every fragment and item binder,
     * and it also picks the tab accent color.
     */
    private int page = 0;
    /**
     * Holds the SearchType code from the SEARCH_TYPE extra, which is sent unchanged with every
     * search. With the default 0, the presenter skips its SEARCH_CONTACTS branch and returns an
     * empty list.
     */
    private int search_type = 0;

    private MultiTypeAdapter mMultiTypeAdapter = null;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private FriendsToolPresenter mFriendsToolPresenter;

    @BindView(R.id.et_search_txt)
    EditText et_search_txt;//检索编辑框

    @BindView(R.id.friendstoolSearchLayout)
    RelativeLayout friendstoolSearchLayout;

    @BindView(R.id.iv_search_txt_close)
    ImageView iv_search_txt_close;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.rv_friend_recycler_view)
    RecyclerView friendRecyclerview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.view_friend_tool);
        ButterKnife.bind(this);
        mContext = this;
        // Missing extras fall back to 0, which is PageType.ContactActivity for PAGE. TAB may be
        // null, which leaves no tabs and no fragments.
        page = getIntent().getIntExtra("PAGE", 0);
        search_type = getIntent().getIntExtra("SEARCH_TYPE", 0);
        final ArrayList<Integer> TAB = getIntent().getIntegerArrayListExtra("TAB");
        setSwipeBackEnable(false);
        // Runs after page is read, because initViewTab and the binders in initView both use it.
        initViewTab(TAB);
        initView();
        initData();

    }

    /**
     * Builds the tab titles and the pager fragments from the TAB codes. It walks the list twice in
     * the same order and skips SEARCH both times, so tab position i always shows fragment i. For
     * example, TAB=[RECENTS, CONTACTS, SEARCH] gives two tabs, two ContactsFragments and a visible
     * search box.
     */
    private void initViewTab(ArrayList<Integer> TAB) {
        ArrayList<String> mTitleID = new ArrayList<>();
        if (TAB != null && TAB.size() > 0) {
            // Codes other than the four FToolType values add neither a title nor a fragment.
            for (int typetag : TAB) {
                if (typetag == FToolType.RECENTS) {
                    mTitleID.add(getResources().getString(R.string.s_common_frd));
                } else if (typetag == FToolType.CONTACTS) {
                    mTitleID.add(getResources().getString(R.string.s_common_frd));
                } else if (typetag == FToolType.GROUPS) {
                    mTitleID.add(getResources().getString(R.string.s_common_frd));
                } else if (typetag == FToolType.SEARCH) {
                    mTitleID.add(getResources().getString(R.string.s_common_search));
                }
            }
        }
        if (mTitleID.size() > 0) {
            ArrayList<String> menu_Title = new ArrayList<>();
            for (String menu : mTitleID) {
                // SEARCH is found by matching the search title string. It turns on the search
                // layout and is left out of the tab list.
                if (menu.equals(mContext.getResources().getString(R.string.s_common_search))) {
                    friendstoolSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    menu_Title.add(menu);
                }
            }
            // A single list tab hides the bar. A TAB holding only SEARCH gives zero list titles,
            // which falls to the else branch: the bar is visible but has no tabs.
            if (menu_Title.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                for (String menu : menu_Title) {
                    tabLayout.addTab(tabLayout.newTab().setText(menu));
                }
            }

        }
        ContactsFragment mContactsFragment = null;

        // The newchat and forward pages use the m29CE85 accent for the indicator and the selected
        // text. All other pages use m33AEFF, and both cases use m929292 for unselected text.
        if (page != PageType.newchat && page != PageType.forward) {
            tabLayout.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.m33AEFF));
            tabLayout.setTabTextColors(this.getResources().getColor(R.color.m929292), this.getResources().getColor(R.color.m33AEFF));
        } else {
            tabLayout.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.m29CE85));
            tabLayout.setTabTextColors(this.getResources().getColor(R.color.m929292), this.getResources().getColor(R.color.m29CE85));
        }
        MyFragmentPagerAdapter mFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // Every list code gets its own ContactsFragment built with the same page value, whichever
        // of the three codes it is.
        if (TAB != null && TAB.size() > 0) {
            for (int typetag : TAB) {
                if (typetag == FToolType.RECENTS) {
                    mContactsFragment = ContactsFragment.newInstance(page);
                    mFragmentPagerAdapter.addFragment(mContactsFragment);
                } else if (typetag == FToolType.CONTACTS) {
                    mContactsFragment = ContactsFragment.newInstance(page);
                    mFragmentPagerAdapter.addFragment(mContactsFragment);
                } else if (typetag == FToolType.GROUPS) {
                    mContactsFragment = ContactsFragment.newInstance(page);
                    mFragmentPagerAdapter.addFragment(mContactsFragment);
                }
            }
        }

        viewPager.setAdapter(mFragmentPagerAdapter);
        // The two listeners keep the pager and the tabs in step both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This local shadows the page field. It holds only the tab index and leaves the
                // PageType unchanged.
                int page = tab.getPosition();
                LOGUtils.LOGE("TabLayout.Tab = " + page);
                viewPager.setCurrentItem(page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    private void initView() {
        setOnClickViews(iv_search_txt_close);

        // The cursor stays hidden until the field is tapped, and it is hidden again whenever the
        // result list changes scroll state.
        et_search_txt.setCursorVisible(false);
        et_search_txt.addTextChangedListener(this);
        et_search_txt.setOnEditorActionListener(this);
        et_search_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search_txt.setCursorVisible(true);
            }
        });

        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(TextItem.class, new TextItemViewBinder(page));
        mMultiTypeAdapter.register(SearchItem.class, new SearchItemViewBinder(page));

        mMultiTypeAdapter.register(EmptyItem.class, new EmptyItemViewBinder(page));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        friendRecyclerview.setLayoutManager(manager);
        //This setting improves performance
        friendRecyclerview.setHasFixedSize(true);
        friendRecyclerview.setNestedScrollingEnabled(false);
        friendRecyclerview.setAdapter(mMultiTypeAdapter);
        // Any scroll state change, including the start of a drag, hides the cursor and closes the
        // keyboard.
        friendRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                et_search_txt.setCursorVisible(false);
                KeyboardManagement.closeKeyboard(FriendsToolActivity.this, et_search_txt);
            }
        });

    }

    private void initData() {
        mFriendsToolPresenter = new FriendsToolPresenter(this);

        // Done closes the keyboard and is consumed. Every other action goes to the activity's
        // onEditorAction, which starts the search.
        et_search_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {//关闭键盘
                    KeyboardManagement.closeKeyboard(mContext, et_search_txt);
                    return true;
                }
                return FriendsToolActivity.this.onEditorAction(v, actionId, event);
            }
        });

        friendRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardManagement.closeKeyboard(mContext, et_search_txt);
            }
        });
    }

    /**
     * Subscribes to each view's clicks with throttleFirst of one second. The first tap in each
     * one-second window reaches onViewClick, and later taps in that window are dropped. Each
     * subscription is kept in compositeDisposable so they can be disposed together.
     */
    protected void setOnClickViews(final View... views) {

        for (final View view : views) {

            Disposable disposable = RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onViewClick(view);
                }

            });
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Setting empty text also fires afterTextChanged with an empty field, which closes the
     * keyboard. The visibility changes here repeat what that branch does.
     */
    protected void onViewClick(View view) {
        if (view == iv_search_txt_close) {
            et_search_txt.setText("");
            iv_search_txt_close.setVisibility(View.GONE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.GONE);
            friendRecyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Starts a new search after every edit that leaves text, so typing "ann" sends searches for
     * "A", "AN" and "ANN", and each result calls showSearch when it arrives. Emptying the field
     * instead closes the keyboard and hides both the clear button and the results.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            iv_search_txt_close.setVisibility(View.VISIBLE);
            iv_search_txt_close.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.VISIBLE);
            // Upper-cased because the presenter upper-cases the friend fields before calling
            // contains, which makes the match case-insensitive.
            String name = et_search_txt.getText().toString().toUpperCase();
            if (name.length() > 0) {
                mFriendsToolPresenter.getSearch(name, search_type);
            }
        } else {
            KeyboardManagement.closeKeyboard(mContext, et_search_txt);
            iv_search_txt_close.setVisibility(View.GONE);
            findViewById(R.id.iv_search_txt_close_word).setVisibility(View.GONE);
            friendRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Search, Send, or any key event with the Enter key code searches for the current text and
     * consumes the action. The action is consumed even when the text is empty and no search is
     * made.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            String name = et_search_txt.getText().toString().toUpperCase();
            if (name.length() > 0) {
                mFriendsToolPresenter.getSearch(name, search_type);
            }
            return true;
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because onStart runs again after each onStop, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's disposables drops pending searches, so their results never call
        // back into the destroyed activity.
        mFriendsToolPresenter.onStop();
        KeyboardManagement.closeKeyboard(mContext, et_search_txt);
        // Pairs with the register call in onStart. Because unregistering happens only here,
        // RushEvent is still delivered while the activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the matching friends, or an empty item when nothing matched.
     *
     * @param search matching users
     * @param name   upper-cased search text
     */
    @Override
    public void showSearch(List<EaseUser> search, String name) {
        // Builds a fresh item list on every call, replacing everything shown before.
        Items items = new Items();
        int mSearchSize = search.size();
        LOGUtils.LOGE(" ContactsFragment ------ showFriends === " + mSearchSize);
        if (mSearchSize > 0) {
            for (EaseUser user : search) {
                // Only users whose getUserType() is 1 become rows. A non-empty result with no such
                // user therefore gives an empty list, and no EmptyItem is added.
                if (user.getUserType() == 1) {
                    items.add(new SearchItem(user, name));
                }
            }
        } else {
            // The EmptyItem is tagged SEARCH_ALL, whatever search_type was used.
            items.add(new EmptyItem(SearchType.SEARCH_ALL));
        }
        friendRecyclerview.setVisibility(View.VISIBLE);
        LOGUtils.LOGE(" ContactsFragment ------ showFriends items size === " + items.size());
        // The whole list is swapped, so the adapter is told that all data changed instead of
        // getting item-level updates.
        mMultiTypeAdapter.setItems(items);
        mMultiTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public void showSearchError(Throwable throwable) {
        // Only reveals the list, which keeps the items from the last successful search.
        friendRecyclerview.setVisibility(View.VISIBLE);
    }


    /**
     * Delivered on the main thread, so it can read the field and start a search directly.
     * FriendsToolView posts this event on resume to refresh the results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRushEvent(RushEvent event) {
        // These checks skip the search when the field or the presenter is not set yet.
        if (et_search_txt != null) {
            String name = et_search_txt.getText().toString().toUpperCase();
            if (name.length() > 0 && mFriendsToolPresenter != null) {
                mFriendsToolPresenter.getSearch(name, search_type);
            }
        }
    }


}
