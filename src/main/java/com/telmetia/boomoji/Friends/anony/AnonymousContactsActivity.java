/*
 * Shows the phone's contacts next to the user's anonymous likes, lets the user pick contacts, and
 * sends them through AnonyLovePresenter. The presenter's loadContact result arrives in
 * showContact, which stores the full list in contactsList. showAnonyFriend reads contactsList to
 * name the server's likes, removes liked numbers from the selectable rows, builds the side-bar
 * letter labels and rebinds the adapter. Selections arrive as ContactAddEvent over EventBus, are
 * written to the local database with isPush 1 (back to 0 when deselected), and toggle the send
 * button. The search screen is opened with request code 101, and a RESULT_OK reply reloads
 * everything through getAnonymous.
 */
package com.telmetia.boomoji.Friends.anony;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.anony.adapter.AnonymousContactsAdapter;
import com.telmetia.boomoji.Friends.anony.adapter.AnonymousFriendtem;
import com.telmetia.boomoji.Friends.anony.bean.AnonyMatchInfo;
import com.telmetia.boomoji.Friends.anony.bean.AnonymousFriendsInfo;
import com.telmetia.boomoji.Friends.anony.bean.ContactsInfo;
import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.anony.bean.SendMsgBean;
import com.telmetia.boomoji.Friends.anony.dialog.AnonyFriendDialog;
import com.telmetia.boomoji.Friends.anony.widget.SideBar;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.event.AnonymousContactEvent;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.widget.CrushDialogFragment;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the SideBar letter listener, and every callback updates
 * the one shared mContactAdapter.
 */
public class AnonymousContactsActivity extends BaseActivityLogin implements AnonyFriendContact.View, SideBar.OnTouchingLetterChangedListener {


    @BindView(R.id.nac_btn_back)
    ImageView nacBtnBack;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.ll_profile_show)
    LinearLayout llProfileShow;
    @BindView(R.id.rv_whall_recycler_view)
    RecyclerView rvWhallRecyclerView;
    @BindView(R.id.sild_bar)
    SideBar sildBar;
    @BindView(R.id.text_send_love)
    TextView textSendLove;

    private AnonymousContactsAdapter mContactAdapter;
    private AnonyLovePresenter mAnonyPresent;
    /**
     * Server likes converted to contact rows. It stays null until showAnonyFriend first runs,
     * which is why the search click checks it for null before serialising it.
     */
    private List<LocalContactsInfo> mAnonyContacts;
    /**
     * Rows that can still be selected: contactsList minus every number found in mAnonyContacts,
     * with two blank rows put in front before it reaches the adapter.
     */
    private List<LocalContactsInfo> mAnonySelectList;
    /**
     * Has one entry per row of mAnonySelectList, taken before the blank rows are inserted. Each
     * entry is the row's first letter the first time that letter appears, and null after that, so
     * an index here is also a row index.
     */
    private List<String> labels;
    /**
     * Makes the select-contact statistics event fire only once per activity instance.
     */
    private boolean mIsFirst=true;

    /**
     * Remaining like quota taken from the server's getLeft(), then handed to the search screen and
     * to the adapter.
     */
    private int anonyLeftCount;

    /**
     * Bound to the main looper so that delayed messages can touch views. Message 9990, posted 60 s
     * after a send, hides the loading indicator. Message 9090, posted 60 s after a count request,
     * sets the adapter to type 1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 9990:
                    LOGUtils.LOGE("AAAAA====网络超时");
                    hideKPLoading();
                    break;
                case 9090:
                    mContactAdapter.setAnonyType(1);
                    break;
            }
        }

        ;
    };

    /**
     * These values are used only as Intent extra keys when SearchAnonyActivity is opened.
     */
    private static String ANONYMOUS_SELECT_CONTACTS = "package com.telmetia.boomoji.Friends.anony.select";
    private static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.Friends.anony.count";
    private static String ANONYMOUS_CONTACTS = "package com.telmetia.boomoji.Friends.anony";
    private static String ANONYMOUS_FRIEND_COUNT_NAME = "package com.telmetia.boomoji.Friends.anony.AnonymousContactsActivity";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so the layout is inflated with the NoTranslucent
        // style.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_anony_contacts);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        // The presenter must exist before initRecyclerView runs, because that method calls
        // loadContact on it.
        mAnonyPresent = new AnonyLovePresenter(this);
        textSendLove.setVisibility(View.GONE);
        mAnonyPresent.clearPoint();
        // A non-empty result of getCrushMatch comes back through showCrushmatch.
        mAnonyPresent.getCrushMatch();

        // The list is checked first, so this activity is added to CacheActivity's shared list only
        // once.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }

        // initRecyclerView must run before initData, because initData calls setAnonyType on the
        // adapter that initRecyclerView creates.
        initRecyclerView();
        initData(true);

    }


    /**
     * The isfrist argument is not read. When isNetworkAvailable() returns true, it requests the
     * count, sets adapter type 0 and schedules message 9090 to set type 1 after 60 000 ms.
     * Otherwise it shows the no-network toast and sets type 1 at once.
     */
    private void initData(boolean isfrist) {
        if (isNetworkAvailable()) {
            mAnonyPresent.getAnonyCount();
            mContactAdapter.setAnonyType(0);
            mHandler.sendEmptyMessageDelayed(9090, 60 * 1000);
        } else {
            ToastUtil.showNoNetworkToast(AnonymousContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
            mContactAdapter.setAnonyType(1);
        }

        sildBar.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Binds one blank LocalContactsInfo as the first data, then asks the presenter for contacts.
     * The result arrives in showContact.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvWhallRecyclerView.setLayoutManager(layoutManager);
        mContactAdapter = new AnonymousContactsAdapter(this);
        rvWhallRecyclerView.setAdapter(mContactAdapter);
        List<LocalContactsInfo> localContactsInfos = new ArrayList<>();
        localContactsInfos.add(new LocalContactsInfo());
        mContactAdapter.setData(localContactsInfos);
        mAnonyPresent.loadContact();
    }

    @OnClick({R.id.nac_btn_back, R.id.image_search, R.id.text_send_love})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                closeActivity();
                break;
            case R.id.image_search:

                // The search screen receives the quota plus JSON copies of the selection and of
                // mAnonyContacts. Each list extra is left out when its list is empty, so the
                // receiver can find either key missing.
                Intent intent = new Intent(this, SearchAnonyActivity.class);
                List<LocalContactsInfo> selectedLocalContactsList = mContactAdapter.getSelectedLocalContactsList();
                intent.putExtra(ANONYMOUS_LEFT_COUNT, anonyLeftCount);

                if (selectedLocalContactsList.size() > 0) {
                    String selDate = JSON.toJSONString(selectedLocalContactsList);
                    LOGUtils.LOGE("#############选中通讯录===" + selDate);
                    intent.putExtra(ANONYMOUS_SELECT_CONTACTS, selDate);
                }

                if (mAnonyContacts != null && mAnonyContacts.size() > 0) {
                    String date = JSON.toJSONString(mAnonyContacts);
                    intent.putExtra(ANONYMOUS_CONTACTS, date);
                }

                // Request code 101 is the value matched in onActivityResult.
                startActivityForResult(intent, 101);

                break;

            // Nothing is sent when no contact is selected, but the statistics event at the end of
            // this case fires on every click.
            case R.id.text_send_love:

                SendMsgBean msgBean = new SendMsgBean();

                List<LocalContactsInfo> selectedLocalContactsList1 = mContactAdapter.getSelectedLocalContactsList();

                if (selectedLocalContactsList1.size() > 0) {
                    msgBean.setData(localContactsInfoToSend(selectedLocalContactsList1));
                    if (isNetworkAvailable()) {
                        // Posts 9990 so the loading indicator is hidden after 60 s even if neither
                        // showSucessDialog nor an error callback comes back.
                        showKPLoading();
                        mAnonyPresent.sendLove(msgBean);
                        mHandler.sendEmptyMessageDelayed(9990, 60 * 1000);
                    } else {
                        ToastUtil.showNoNetworkToast(AnonymousContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }

                DipperStatisticsHelper.eventSendContactToCrush();

                break;
        }
    }

    @Override
    public void showLocalContact(List<LocalContactsInfo> list) {

    }

    /**
     * Holds the full list from the last showContact call. It is copied before filtering, so it
     * still contains the user's own number and rows with isPush 1.
     */
    private List<LocalContactsInfo> contactsList = new ArrayList<>();

    /**
     * The adapter gets the filtered list through setData and the unfiltered copy through
     * setContact. A null or empty list still replaces contactsList but leaves the adapter as it
     * was.
     */
    @Override
    public void showContact(List<LocalContactsInfo> list) {
        contactsList.clear();
        contactsList.addAll(list);
        LOGUtils.LOGE("rel_love_Letter==bigNum=contactsList=" + contactsList.size());
        // Removes the entry matching the registered phone, compared after trimming. This step is
        // skipped when no phone is registered.
        final String phoneNum = PreferenceManager.getInstance().getRegisterPhone();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.trim().equals(list.get(i).getStr_phone_number().trim())) {
                    list.remove(list.get(i));
                    i--;
                }
            }
            // Drops rows already marked isPush 1. Example: [a(1), b(1), c(0)]. Removing a at i=0
            // shifts b into index 0; i-- followed by i++ visits index 0 again, b is removed, and
            // [c] is left.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsPush()==1) {
                    list.remove(list.get(i));
                    // stay on this index, the next element has shifted into it
                    i--;
                }
            }
            rvWhallRecyclerView.setVisibility(View.VISIBLE);
            // Two blank rows are put at the top, so the first real contact sits at position 2 in
            // the adapter data.
            list.add(0, new LocalContactsInfo());
            list.add(0, new LocalContactsInfo());
            mContactAdapter.setAnonyType(1);
            mContactAdapter.clearSearchData();
            mContactAdapter.setData(list);
            mContactAdapter.setContact(contactsList);
        }
    }

    /**
     * EventBus delivers this on the main thread, and any AnonymousLoveEvent opens the type-0
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactNoMore(AnonymousLoveEvent anonymousLoveEvent) {
        AnonyFriendDialog.newInstance(0, 0).show(getFragmentManager(), "OK");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactAddEvent(ContactAddEvent contactAddEvent) {
        // After the adapter updates its selection, every selected number, not only the new one, is
        // written with isPush 1 through BoomDBManager, matched by phone number; a number the tap
        // deselected is written back with isPush 0.
        LocalContactsInfo localContactsInfo = contactAddEvent.getLocalContactsInfo();
        int selectedCount = mContactAdapter.getSelectedLocalContactsList().size();
        mContactAdapter.setSelectedLocalContact(localContactsInfo);
        List<LocalContactsInfo> selectedLocalContactsList = mContactAdapter.getSelectedLocalContactsList();
        if (selectedLocalContactsList.size() < selectedCount) {
            ContentValues cv = new ContentValues();
            cv.put("isPush", 0);
            BoomDBManager.getInstance(BooMojiApplication.mContext).updateLoacalContactsPhone(localContactsInfo.getStr_phone_number(), cv);
        }


        for (int i = 0; i < selectedLocalContactsList.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("isPush", 1);
            BoomDBManager.getInstance(BooMojiApplication.mContext).updateLoacalContactsPhone(selectedLocalContactsList.get(i).getStr_phone_number(), cv);
        }

        // The send button is visible exactly when the selection is not empty.
        if (selectedLocalContactsList.size() > 0) {
            textSendLove.setVisibility(View.VISIBLE);
        } else {
            textSendLove.setVisibility(View.GONE);
        }

        if(mIsFirst){
            DipperStatisticsHelper.eventSelectContact();
            mIsFirst=false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactAnonyEvent(AnonymousContactEvent anonymousContactEvent) {
        initData(true);
        mAnonyPresent.loadContact();
    }


    @Override
    public void showSucessDialog(int sucnum, List<LoveLetterSuccess> loveLetterSuccesses) {
        hideKPLoading();
        textSendLove.setVisibility(View.GONE);
        if (loveLetterSuccesses != null && loveLetterSuccesses.size() > 0) {
            CrushDialogFragment.newInstance(loveLetterSuccesses, 1).show(getFragmentManager(), "CrushDialogFragment");
        } else {
            AnonyFriendDialog.newInstance(1, sucnum).show(getFragmentManager(), "OK");
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvWhallRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }


    @Override
    public void showLocalError() {
        hideKPLoading();
        AnonyFriendDialog.newInstance(2, 0).show(getFragmentManager(), "OK");
    }

    @Override
    public void showgetLocalListError() {
        mContactAdapter.setAnonyType(1);
    }

    @Override
    public void showsendLoveError() {
        hideKPLoading();
        AnonyFriendDialog.newInstance(3, 0).show(getFragmentManager(), "OK");
    }



    @Override
    public void showAnonyFriend(AnonymousFriendsInfo anonymousFriendsInfo) {
        mAnonyContacts = new ArrayList<>();
        mAnonySelectList = new ArrayList<>();
        if (anonymousFriendsInfo != null && anonymousFriendsInfo.getData().getLikes().size() > 0) {
            // For each like whose trimmed phone matches a contact, the contact's name is copied
            // over and that number is marked isPush 1. Index i is valid for both lists because
            // getLoacalAnonyContact makes one row per like, in the same order.
            mAnonyContacts = getLoacalAnonyContact(anonymousFriendsInfo.getData().getLikes());
            for (int i = 0; i < mAnonyContacts.size(); i++) {
                for (int j = 0; j < contactsList.size(); j++) {
                    if (anonymousFriendsInfo.getData().getLikes().get(i).getPhone().trim().equals(contactsList.get(j).getStr_phone_number().trim())) {
                        mAnonyContacts.get(i).setStr_contact_name(contactsList.get(j).getStr_contact_name());


                        ContentValues cv = new ContentValues();
                        cv.put("isPush", 1);
                        BoomDBManager.getInstance(BooMojiApplication.mContext).updateLoacalContactsPhone(contactsList.get(j).getStr_phone_number(), cv);

                    }
                }
            }
        }

        if (mAnonyContacts.size() > 0) {
            mContactAdapter.clearData();
            Items oldItems = new Items();
            if (mAnonyContacts != null && mAnonyContacts.size() > 0) {
                for (int i = 0; i < mAnonyContacts.size(); i++) {
                    oldItems.add(new AnonymousFriendtem(mAnonyContacts.get(i)));
                }
            }

            // Both branches build the same ContactsInfo summary: beLike, left, and total as the
            // number of likes. Only this branch also clears the adapter and sets the like rows.
            anonyLeftCount = anonymousFriendsInfo.getData().getLeft();

            ContactsInfo anologinfo = new ContactsInfo();
            anologinfo.setBeLike(anonymousFriendsInfo.getData().getBeliked());
            anologinfo.setLeft(anonymousFriendsInfo.getData().getLeft());
            anologinfo.setTotal(anonymousFriendsInfo.getData().getLikes().size());

            mContactAdapter.setAnonyLike(anologinfo);

            mContactAdapter.setAnony(oldItems);
        } else {

            anonyLeftCount = anonymousFriendsInfo.getData().getLeft();
            ContactsInfo anologinfo = new ContactsInfo();
            anologinfo.setBeLike(anonymousFriendsInfo.getData().getBeliked());
            anologinfo.setLeft(anonymousFriendsInfo.getData().getLeft());
            anologinfo.setTotal(anonymousFriendsInfo.getData().getLikes().size());

            mContactAdapter.setAnonyLike(anologinfo);

        }

        // Starts from the full contactsList and removes every contact whose trimmed number appears
        // among the likes.
        mAnonySelectList.clear();
        mAnonySelectList.addAll(contactsList);

        if (mAnonyContacts != null && mAnonyContacts.size() > 0) {
            for (int i = 0; i < mAnonyContacts.size(); i++) {
                for (int j = 0; j < mAnonySelectList.size(); j++) {
                    if (mAnonySelectList.get(j).getStr_phone_number().trim().equals(mAnonyContacts.get(i).getStr_phone_number().trim())) {
                        mAnonySelectList.remove(mAnonySelectList.get(j));
                        j--;
                    }
                }
            }
        }

        // Takes the first character of getStr_letter, so that field must not be empty. Example:
        // letters A, A, B give labels [A, null, B].
        labels = new ArrayList<>();
        for (int i = 0; i < mAnonySelectList.size(); i++) {
            char name = mAnonySelectList.get(i).getStr_letter().charAt(0);
            String firstname = String.valueOf(name);
            if (labels.contains(firstname)) {
                labels.add(null);
            } else {
                labels.add(firstname);
            }
        }
        setSideBarView(labels);

        if (mAnonySelectList.size() > 0) {
            sildBar.setVisibility(View.VISIBLE);
        } else {
            sildBar.setVisibility(View.GONE);
        }

        // Re-applies each contact that is already selected before the adapter data is replaced
        // below.
        mContactAdapter.setAnonyType(1);
        List<LocalContactsInfo> selectedLocalContactsList = mContactAdapter.getSelectedLocalContactsList();
        if (selectedLocalContactsList != null && selectedLocalContactsList.size() > 0) {
            for (int i = 0; i < selectedLocalContactsList.size(); i++) {
                mContactAdapter.setSelectedLocalContact(selectedLocalContactsList.get(i));
            }
        }
        LOGUtils.LOGE("mAnonySelectList===" + mAnonySelectList.size());
        // Both branches end with the two blank rows at the top. When no selectable rows remain,
        // the list holds only those two.
        if (mAnonySelectList.size() > 0) {
            mAnonySelectList.add(0, new LocalContactsInfo());
            mAnonySelectList.add(0, new LocalContactsInfo());
            mContactAdapter.setData(mAnonySelectList);
        } else {
            mAnonySelectList.clear();
            mAnonySelectList.add(0, new LocalContactsInfo());
            mAnonySelectList.add(0, new LocalContactsInfo());
            mContactAdapter.setData(mAnonySelectList);
        }
        mContactAdapter.setContact(contactsList);
        mContactAdapter.setAnonyLeft(anonyLeftCount);

        // Shows or hides the send button to match the selection that was just re-applied.
        if (mContactAdapter.getSelectedLocalContactsList().size() > 0) {
            textSendLove.setVisibility(View.VISIBLE);
        } else {
            textSendLove.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearScuss() {
        // Resets the BELICKE flag in local storage to false.
        BooMojiApplication.getLocalData().setBoolean(Constant.BELICKE, false);
    }

    @Override
    public void showCrushmatch(List<AnonyMatchInfo.DataBean.MatchedBean> matched) {
        // Converts the matches and shows CrushDialogFragment type 0. Nothing is shown for a null
        // or empty list.
        if (matched != null && matched.size() > 0) {
            CrushDialogFragment.newInstance(getLoacalContact(matched), 0).show(getFragmentManager(), "CrushDialogFragment");
        }
    }


    /**
     * Reduces the labels to distinct, non-empty letters in the order first seen, and sizes the bar
     * at 50 px per letter. Example: [A, null, B] gives {A, B} and a height of 100. A null or empty
     * list leaves the bar unchanged.
     */
    private void setSideBarView(List<String> labels) {
        if (labels != null && labels.size() > 0) {
            List<String> list = new ArrayList<>();
            for (String label : labels) {
                if (label != null && !label.equals("") && list.indexOf(label) == -1) {
                    list.add(label);
                }
            }

            String[] letters = list.toArray(new String[list.size()]);

            sildBar.setLetters(letters);
            ViewGroup.LayoutParams layoutParams = sildBar.getLayoutParams();
            layoutParams.height = list.size() * 50;
            sildBar.setLayoutParams(layoutParams);
            sildBar.invalidate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is stopped each time the activity leaves the foreground.
        mAnonyPresent.stop();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground, so registration is
        // checked first to avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Maps each contact to a DataBean that carries only the mcc and the phone number. Null or
     * empty input gives an empty list.
     */
    private List<SendMsgBean.DataBean> localContactsInfoToSend(List<LocalContactsInfo> localContactsInfoList) {
        List<SendMsgBean.DataBean> sendMsglist = new ArrayList<>();
        if (localContactsInfoList != null && localContactsInfoList.size() > 0) {
            for (LocalContactsInfo localContactsInfo : localContactsInfoList) {
                SendMsgBean.DataBean dataBean = new SendMsgBean.DataBean();
                dataBean.setMcc(localContactsInfo.getStr_mcc());
                dataBean.setPhone(localContactsInfo.getStr_phone_number());
                sendMsglist.add(dataBean);
            }

        }
        return sendMsglist;
    }


    /**
     * This is the full reload used after the search screen returns RESULT_OK. The send button
     * stays hidden until the next selection event shows it.
     */
    public void getAnonymous() {
        initData(false);
        mAnonyPresent.loadContact();
        textSendLove.setVisibility(View.GONE);
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        int position = getPositionForSection(s);
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvWhallRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position + 2, 0);
        }
    }

    @SuppressLint("DefaultLocale")
    private int getPositionForSection(String str) {
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i) != null && labels.get(i).toString().toUpperCase().equals(str))
                    return i;
            }
        }
        return -1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's request code 101 with RESULT_OK triggers a reload.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                getAnonymous();
            }
        }
    }

    /**
     * Makes one row per like, in order, holding the phone and mcc. The email field holds
     * "anonymous" for crush likes and an empty string otherwise. The name is filled in later by
     * showAnonyFriend.
     */
    private List<LocalContactsInfo> getLoacalAnonyContact(List<AnonymousFriendsInfo.DataBean.LikesBean> likesBeans) {
        List<LocalContactsInfo> localContactsInfoList = new ArrayList<>();
        if (likesBeans != null && likesBeans.size() > 0) {
            for (int i = 0; i < likesBeans.size(); i++) {
                LocalContactsInfo localContactsInfo = new LocalContactsInfo();
                localContactsInfo.setStr_phone_number(likesBeans.get(i).getPhone());
                localContactsInfo.setStr_mcc(likesBeans.get(i).getMcc());
                if (likesBeans.get(i).isCrush() == true) {
                    localContactsInfo.setStr_email("anonymous");
                } else {
                    localContactsInfo.setStr_email("");
                }
                localContactsInfoList.add(localContactsInfo);
            }
        }
        return localContactsInfoList;
    }

    /**
     * Builds one LoveLetterSuccess per match from the match's moji icon and user fields.
     * setUsername is called twice, so the value from getUsername is the one kept.
     */
    private List<LoveLetterSuccess> getLoacalContact(List<AnonyMatchInfo.DataBean.MatchedBean> likesBeans) {
        List<LoveLetterSuccess> localContactsInfoList = new ArrayList<>();
        if (likesBeans != null && likesBeans.size() > 0) {
            for (int i = 0; i < likesBeans.size(); i++) {
                LoveLetterSuccess localContactsInfo = new LoveLetterSuccess();
                localContactsInfo.setAvatar(likesBeans.get(i).getMoji().getIcon());
                localContactsInfo.setBooid(likesBeans.get(i).getUser().getBooid());
                localContactsInfo.setUsername(likesBeans.get(i).getUser().getNickname());
                localContactsInfo.setUsername(likesBeans.get(i).getUser().getUsername());
                localContactsInfo.setPhone(likesBeans.get(i).getUser().getPhone());
                localContactsInfoList.add(localContactsInfo);
            }
        }
        return localContactsInfoList;
    }
}
