/*
 * Lets the user search local contacts by keyword, pick some, and send them as one batch through
 * AnonyLovePresenter, then shows a result dialog. onCreate reads an allowance count and two JSON
 * contact lists from the launching Intent. Typing in the search box asks the presenter for
 * matching contacts, which come back through showLocalContact. That method filters the hits
 * against the Intent lists, hands them to AnonymousSearchAdapter, and shows the send button only
 * when a displayed hit is already selected; EventBus events re-run that check or show a limit
 * dialog. The send button turns the adapter's selection into SendMsgBean entries, and the
 * presenter answers with showSucessDialog or one of the error callbacks.
 */
package com.telmetia.boomoji.Friends.anony;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.anony.bean.AnonyMatchInfo;
import com.telmetia.boomoji.Friends.anony.bean.AnonymousFriendsInfo;
import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.anony.bean.SendMsgBean;
import com.telmetia.boomoji.Friends.anony.dialog.AnonySearchFriendDialog;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.widget.CrushDialogFragment;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 写情书，查找匹配，搜索联系人匹配
 */
public class SearchAnonyActivity extends BaseActivityLogin implements AnonyFriendContact.View {


    /**
     * The bound views below are filled in by ButterKnife.bind in onCreate, so they are null before
     * that call and again after the binding's unbind.
     */
    @BindView(R.id.iv_search_txt_icon)
    ImageView ivSearchTxtIcon;
    @BindView(R.id.et_search_txt)
    EditText etSearchTxt;
    @BindView(R.id.iv_search_txt_close)
    ImageView ivSearchTxtClose;


    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    @BindView(R.id.view_anony)
    View viewAnony;
    @BindView(R.id.rv_whall_recycler_view)
    RecyclerView rvWhallRecyclerView;


    @BindView(R.id.text_send_love)
    TextView textSendLove;

    /**
     * Intent extra keys the launching screen must use: ANONYMOUS_CONTACTS and
     * ANONYMOUS_SELECT_CONTACTS carry JSON arrays of LocalContactsInfo, and ANONYMOUS_LEFT_COUNT
     * carries an int.
     */
    private static String ANONYMOUS_CONTACTS = "package com.telmetia.boomoji.Friends.anony";
    private static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.Friends.anony.count";
    private static String ANONYMOUS_SELECT_CONTACTS = "package com.telmetia.boomoji.Friends.anony.select";


    private InputMethodManager mInputMethodManager;
    private AnonyLovePresenter mAnonyPresent;
    private AnonymousSearchAdapter mContactAdapter;
    /**
     * Contacts from ANONYMOUS_CONTACTS; any search hit with the same phone number is dropped from
     * the results. Stays null when the extra is missing or empty.
     */
    private List<LocalContactsInfo> mContactListInfo;
    /**
     * Contacts from ANONYMOUS_SELECT_CONTACTS; they are preselected in the adapter, and hits
     * matching one by both phone and name get isRemind set to 1. Null when the extra is missing or
     * empty.
     */
    private List<LocalContactsInfo> mContactSelectInfo;


    private List<LocalContactsInfo> mSearchContactsList = new ArrayList<>();


    /**
     * Defaults to 5 when the extra is missing, and is passed to the adapter through setAnonyLeft
     * on every non-empty search result.
     */
    private int anonyLeftCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflated next uses this theme.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_anony_search);
        // Must follow setContentView because binding looks views up in the inflated layout;
        // initView and initRecyclerView below rely on these fields.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAnonyPresent = new AnonyLovePresenter(this);
        Intent intent = getIntent();
        // The contains check keeps this instance from being added to the shared list twice.
        if (!CacheActivity.activityList.contains(SearchAnonyActivity.this)) {
            CacheActivity.addActivity(SearchAnonyActivity.this);
        }
        anonyLeftCount = intent.getIntExtra(ANONYMOUS_LEFT_COUNT, 5);

        String contactList = intent.getStringExtra(ANONYMOUS_CONTACTS);
        String stringExtra = intent.getStringExtra(ANONYMOUS_SELECT_CONTACTS);
        // Only non-empty extras are parsed. Otherwise the field stays null, and the matching
        // filter step in showLocalContact is skipped.
        if (contactList != null && !contactList.equals("")) {
            mContactListInfo = JSONUtils.fromJson(contactList, new TypeToken<ArrayList<LocalContactsInfo>>() {
            });
        }
        if (stringExtra != null && !stringExtra.equals("")) {
            mContactSelectInfo = JSONUtils.fromJson(stringExtra, new TypeToken<ArrayList<LocalContactsInfo>>() {
            });
        }
        // The text watcher added in initView uses mContactAdapter, which initRecyclerView creates.
        // This order is safe only because the watcher fires on later edits, not during setup.
        initView();
        initRecyclerView();

        // The send button stays hidden until showLocalContact or onContactAddEvent finds a
        // selected contact among the results.
        textSendLove.setVisibility(View.GONE);
    }

    private void initView() {
        // Returning false lets the list still scroll and take item clicks; the listener only
        // closes the keyboard when the finger lifts.
        rvWhallRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:
                        KeyboardManagement.closeKeyboard(SearchAnonyActivity.this, etSearchTxt);
                        break;
                }
                return false;
            }
        });

        etSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input such as three spaces counts as empty and takes the clearing
                // branch.
                String kwywords = s.toString().trim();
                if (!TextUtils.isEmpty(kwywords)) {
                    // The presenter answers through showLocalContact. The close icon is shown once
                    // there is text, and nothing here hides it again.
                    mAnonyPresent.getFromLocalContacts(kwywords);
                    ivSearchTxtClose.setVisibility(View.VISIBLE);
                    findViewById(R.id.text_search_txt_close).setVisibility(View.VISIBLE);
                } else {
                    // No presenter call is made for empty text; the old results and the send
                    // button disappear at once.
                    mContactAdapter.clearList();
                    textSendLove.setVisibility(View.GONE);
                }
            }
        });

        getSwiplayout();
    }


    private void initRecyclerView() {
        //联系人
        final LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        rvWhallRecyclerView.setLayoutManager(layoutManger);
        // The adapter holds the selection state that onClick, showLocalContact and
        // onContactAddEvent read back through getSelectedLocalContactsList.
        mContactAdapter = new AnonymousSearchAdapter(SearchAnonyActivity.this);
        rvWhallRecyclerView.setAdapter(mContactAdapter);
    }

    @OnClick({R.id.iv_search_txt_close, R.id.text_send_love})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_txt_close:
                // Clearing the text fires afterTextChanged with empty input, which empties the
                // list before the activity closes.
                etSearchTxt.setText("");
                closeActivity();
                break;
            case R.id.text_send_love:
                SendMsgBean sendMsgBean = new SendMsgBean();
                List<LocalContactsInfo> mSelectedLocalContactsList = mContactAdapter.getSelectedLocalContactsList();
                // Nothing happens when no contact is selected.
                if (mSelectedLocalContactsList.size() > 0) {
                    sendMsgBean.setData(localContactsInfoToSend(mSelectedLocalContactsList));
                    // The send proceeds only when isNetworkAvailable() returns true. The loading
                    // indicator shown here is hidden again by showSucessDialog, showLocalError or
                    // showsendLoveError.
                    if (isNetworkAvailable()) {
                        showKPLoading();
                        mAnonyPresent.sendLove(sendMsgBean);
                    } else {
                        ToastUtil.showNoNetworkToast(SearchAnonyActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }
                break;
        }
    }

    /**
     * Maps each contact to a DataBean carrying only its mcc and phone number, keeping list order;
     * names are not sent. Null or empty input gives an empty list, never null. For example, two
     * selected contacts give two entries.
     */
    private List<SendMsgBean.DataBean> localContactsInfoToSend(List<LocalContactsInfo> localContactsInfos) {
        List<SendMsgBean.DataBean> dataBeanList = new ArrayList<>();
        if (localContactsInfos != null && localContactsInfos.size() > 0) {
            for (LocalContactsInfo infos : localContactsInfos) {
                SendMsgBean.DataBean dataBean = new SendMsgBean.DataBean();
                dataBean.setMcc(infos.getStr_mcc());
                dataBean.setPhone(infos.getStr_phone_number());
                dataBeanList.add(dataBean);
            }
        }
        return dataBeanList;
    }

    /**
     * Copy of the last presenter result, taken before any filtering in showLocalContact.
     * onContactAddEvent checks the selection against it, so it can still hold the user's own
     * number or contacts from ANONYMOUS_CONTACTS that the list hides.
     */
    private List<LocalContactsInfo> mSearchLocalListInfo = new ArrayList<>();


    @Override
    public void showLocalContact(List<LocalContactsInfo> mSearchList) {
        // Hits whose trimmed number equals the registered phone are removed, so the user is not
        // offered their own number. This step is skipped when no registered phone is stored.
        String phoneNum = PreferenceManager.getInstance().getRegisterPhone();
        // The copy is taken first because the steps below change the passed list in place.
        mSearchLocalListInfo.clear();
        mSearchLocalListInfo.addAll(mSearchList);
        if (mSearchList != null && mSearchList.size() > 0) {
            for (int j = mSearchList.size() - 1; j >= 0; j--) {
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.trim().equals(mSearchList.get(j).getStr_phone_number().trim())) {
                    mSearchList.remove(mSearchList.get(j));
                }
            }

            rvWhallRecyclerView.setVisibility(View.VISIBLE);
            // Matches are collected and removed after the loops so the nested loop's indices stay
            // valid. For example, with phone A in mContactListInfo and hits A and B, only B
            // remains.
            List<LocalContactsInfo> removeListInfo = new ArrayList<>();
            if (mContactListInfo != null && mContactListInfo.size() > 0) {
                for (int i = 0; i < mContactListInfo.size(); i++) {
                    for (int j = 0; j < mSearchList.size(); j++) {
                        if (mContactListInfo.get(i).getStr_phone_number().equals(mSearchList.get(j).getStr_phone_number())) {
                            removeListInfo.add(mSearchList.get(j));
                        }
                    }
                }
                mSearchList.removeAll(removeListInfo);
            }
            List<LocalContactsInfo> anonymousSelectedList = new ArrayList<>();
            if (mContactSelectInfo != null && mContactSelectInfo.size() > 0) {
                for (int i = 0; i < mContactSelectInfo.size(); i++) {
                    for (int j = 0; j < mSearchList.size(); j++) {
                        // A hit is flagged only when both phone and contact name equal an entry of
                        // mContactSelectInfo; the same phone under a different name stays
                        // unflagged.
                        if (mContactSelectInfo.get(i).getStr_phone_number().equals(mSearchList.get(j).getStr_phone_number()) && mContactSelectInfo.get(i).getStr_contact_name().equals(mSearchList.get(j).getStr_contact_name())) {
                            mSearchList.get(j).setIsRemind(1);
                        }
                    }
                }
                mSearchContactsList.addAll(mContactSelectInfo);
                anonymousSelectedList.addAll(mContactSelectInfo);
                LOGUtils.LOGE("bigNum====bigNum==" + anonyLeftCount);
                mContactAdapter.setAnonyLeft(anonyLeftCount);
            } else {
                mContactAdapter.setAnonyLeft(anonyLeftCount);
            }
            mContactAdapter.setData(mSearchList);

            // Preselected contacts from the Intent go to the adapter only when there are some;
            // otherwise the adapter keeps its current selection.
            if (anonymousSelectedList.size() > 0) {
                mContactAdapter.setSelectedLocalContactList(anonymousSelectedList);
            }

            List<LocalContactsInfo> mSelectedLocalContactsList = mContactAdapter.getSelectedLocalContactsList();
            LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==99999" + mSelectedLocalContactsList.size());

            // The button shows only when at least one displayed hit shares a phone number with the
            // adapter's selection. For example, with selection {A} and hits {B}, it stays hidden
            // even though A is still selected.
            boolean isSelected = false;
            if (mSearchList != null && mSearchList.size() > 0) {
                for (int i = 0; i < mSearchList.size(); i++) {
                    for (int j = 0; j < mSelectedLocalContactsList.size(); j++) {
                        if (mSearchList.get(i).getStr_phone_number().equals(mSelectedLocalContactsList.get(j).getStr_phone_number())) {
                            isSelected = true;
                            LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==" + isSelected);
                        }
                    }
                }
            }

            if (isSelected) {
                LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==2222" + isSelected);
                textSendLove.setVisibility(View.VISIBLE);
            } else {
                LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==33333" + isSelected);
                textSendLove.setVisibility(View.GONE);
            }


        } else {
            // An empty result leaves the previous list and the send button as they were.
            LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==90909090");
        }
    }


    @Override
    public void showSucessDialog(int uppercount, List<LoveLetterSuccess> dataBeans) {
        hideKPLoading();
        if (dataBeans != null && dataBeans.size() > 0) {
            CrushDialogFragment dialogFragment = CrushDialogFragment.newInstance(dataBeans, 1);
            dialogFragment.show(getFragmentManager(), "CrushDialogFragment");
        } else {
            AnonySearchFriendDialog fragment = AnonySearchFriendDialog.newInstance(1, uppercount);
            fragment.show(getFragmentManager(), "OK");
        }
    }

    @Override
    public void showLocalError() {
        // Hides the loading indicator, then opens AnonySearchFriendDialog with type 2.
        hideKPLoading();
        AnonySearchFriendDialog fragment = AnonySearchFriendDialog.newInstance(2, 0);
        fragment.show(getFragmentManager(), "OK");
    }

    @Override
    public void showsendLoveError() {
        // Hides the loading indicator, then opens AnonySearchFriendDialog with type 0.
        hideKPLoading();
        AnonySearchFriendDialog fragment = AnonySearchFriendDialog.newInstance(0, 0);
        fragment.show(getFragmentManager(), "OK");
    }

    /**
     * These remaining view callbacks are required by AnonyFriendContact.View but do nothing on
     * this screen.
     */
    @Override
    public void showgetLocalListError() {
    }

    @Override
    public void showCrushmatch(List<AnonyMatchInfo.DataBean.MatchedBean> matchedBeans) {
    }

    @Override
    public void showContact(List<LocalContactsInfo> localContactsInfo) {
    }

    @Override
    public void showAnonyFriend(AnonymousFriendsInfo anonymousFriendsInfo) {
    }

    @Override
    public void clearScuss() {
    }

    /**
     * Runs on the main thread, so showing a dialog is allowed. It is delivered only between
     * onStart and onStop, while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactNoMore(AnonymousSearchEvent searchEvent) {
        AnonySearchFriendDialog fragment = AnonySearchFriendDialog.newInstance(3, 0);
        fragment.show(getFragmentManager(), "OK");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactAddEvent(ContactSearchEvent contactSearchEvent) {
        LocalContactsInfo localContactsInfo = contactSearchEvent.getLocalContactsInfo();

        List<LocalContactsInfo> selectedList = mContactAdapter.getSelectedLocalContactsList();
        LOGUtils.LOGE("selectedList=mSelectedLocalContactsList==" + selectedList.size());
        LOGUtils.LOGE("mSearchLocalListInfo=mSelectedLocalContactsList==" + mSearchLocalListInfo.size());
        // Recomputes send button visibility from the unfiltered snapshot mSearchLocalListInfo
        // against the adapter's current selection; true if any phone number appears in both.
        boolean isSelected = false;
        if (mSearchLocalListInfo != null && mSearchLocalListInfo.size() > 0) {
            for (int i = 0; i < mSearchLocalListInfo.size(); i++) {
                for (int j = 0; j < selectedList.size(); j++) {
                    if (mSearchLocalListInfo.get(i).getStr_phone_number().equals(selectedList.get(j).getStr_phone_number())) {
                        isSelected = true;
                        LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==" + isSelected);
                    }
                }
            }
        }
        LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==textSendLove-==" + isSelected);

        if (isSelected) {
            LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==000" + isSelected);
            textSendLove.setVisibility(View.VISIBLE);
        } else {
            LOGUtils.LOGE("isSelected=mSelectedLocalContactsList==2222" + isSelected);
            textSendLove.setVisibility(View.GONE);
        }
    }

    private void getSwiplayout() {
        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        // Closes the keyboard as soon as a swipe-back starts at the screen edge.
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                KeyboardManagement.closeKeyboard(SearchAnonyActivity.this, etSearchTxt);
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After unregistering, events posted while the activity is stopped are not delivered to
        // it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void getSearchAnonymous() {
        // The caller receives RESULT_OK before the screen closes.
        setResult(RESULT_OK);
        closeActivity();
    }

    private void putAway() {
        // Hides the soft keyboard through the window token of the currently focused view.
        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
