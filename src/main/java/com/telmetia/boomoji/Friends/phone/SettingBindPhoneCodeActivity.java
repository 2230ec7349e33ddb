/*
 * Shows a searchable list of Mcc entries loaded from the mcc.json asset and returns the user's
 * pick through shared preferences. onCreate binds the views and calls initView, which wires the
 * back, clear and list listeners, loads the full list once with initDate, and then shows it
 * unfiltered with refresh(""). Each text change in the search box calls refresh again, which
 * rebuilds mMccListNew as a sorted, prefix-matched subset and installs a new adapter over it.
 * Tapping an entry stores its name and mcc in PreferenceManager, sets RESULT_OK and closes the
 * screen.
 */
package com.telmetia.boomoji.Friends.phone;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.code.adapter.MccItemAdapter;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SettingBindPhoneCodeActivity extends BaseActivityLogin implements TextView.OnEditorActionListener {
    @BindView(R.id.iv_tool_bar_left)
    ImageView mccBack;
    @BindView(R.id.mcc_name)
    EditText mccName;
    @BindView(R.id.mcc_iv_delete)
    ImageView mccDelete;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.meFriendsSearchNoResult)
    LinearLayout meFriendsSearchNoResult ;//搜索无结果时显示
    @BindView(R.id.rel_title_view)
    RelativeLayout relTitleView;
    /**
     * Full list read from the asset. It stays null until initDate runs, and refresh iterates over
     * it, so initDate must come before any refresh call.
     */
    private ArrayList<Mcc> mMccList = null;
    /**
     * List currently shown. It is replaced on every refresh, and the item click handler indexes
     * into this field, so positions match the adapter built from the same list.
     */
    private ArrayList<Mcc> mMccListNew = null;
    /**
     * True when the last refresh used a non-empty search string; it is passed to the adapter
     * together with the list.
     */
    private boolean isProvice; //是不是模糊查询！


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setContentView(R.layout.w_usersystem_mcc);
        ButterKnife.bind(this);
        // When getNotchHeight reports a positive value for this activity, the title bar gets a top margin
        // of that value plus 10. Otherwise the layout's own margins stay.
        if (getNotchHeight(SettingBindPhoneCodeActivity.this) > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relTitleView.getLayoutParams();
            linearParams.setMargins(0, getNotchHeight(SettingBindPhoneCodeActivity.this) + 10, 0, 0);
            relTitleView.setLayoutParams(linearParams);
        }
        initView();
    }

    private void initView() {
        /*搜索返回按钮的事件*/
        mccBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KeyboardManagement.closeKeyboard(SettingBindPhoneCodeActivity.this, mccName);
                closeActivity();
            }
        });
        // 设置搜索事件
        mccName.setOnEditorActionListener(this);
        mccName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text, and every edit, including
                // clearing, re-filters the list with the new text.
                if (s.length() > 0) {
                    mccDelete.setVisibility(View.VISIBLE);
                } else mccDelete.setVisibility(View.GONE);
                refresh(s.toString());
            }
        });
        mccDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the icon again and calls
                // refresh("") to show the full list.
                mccName.setText("");
                mccDelete.setVisibility(View.GONE);
            }
        });
        // Loading must finish before the first refresh, which walks mMccList.
        initDate();
        refresh("");
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        KeyboardManagement.closeKeyboard(SettingBindPhoneCodeActivity.this, mccName);
                        break;
                }
                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work after the keyboard is closed on ACTION_UP.
                return false;
            }

        });
    }

    //读取mcc.json中的内容
    private void initDate() {
        try {
            InputStream is = getAssets().open("mcc.json");
            // The whole asset is read into one buffer sized from available(). It is decoded as
            // GB2312 and then parsed by JSONUtils.fromJson with a Gson TypeToken for
            // ArrayList<Mcc>.
            int lenght = is.available();   //获取文件的字节个数
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            String result = new String(buffer, "GB2312");
            mMccList = JSONUtils.fromJson(result, new TypeToken<ArrayList<Mcc>>() {
            });

        } catch (IOException e) {
            // A failed read is rethrown unchecked, so a missing or unreadable asset stops onCreate
            // instead of leaving mMccList null.
            throw new RuntimeException(e);
        }
    }

    /**
     * 刷新适配器
     */
    public void refresh(String search) {
        mMccListNew = new ArrayList<Mcc>();
        if (!search.equals("")) {
            // Matching is a case-insensitive prefix test. For search "Ch", the name "China"
            // becomes "china", and its first two characters "ch" equal the lowercased search, so
            // it is kept; "Cuba" is not.
            for (Mcc mMcc : mMccList) {
                String mccName = mMcc.getName().toLowerCase();
                // Names shorter than the search text are skipped before substring is called,
                // because substring(0, search.length()) would throw on them. With search "Chadx",
                // the name "Chad" is dropped here.
                if (mccName.length() >= search.length()) {
                    if (mccName.substring(0, search.length()).equals(search.toLowerCase())) {
                        mMccListNew.add(mMcc);
                    }
                }
            }
            isProvice = true;
        } else {
            // An empty search reuses mMccList itself rather than a copy, so the sort below
            // reorders the full list in place.
            mMccListNew = mMccList;
            isProvice = false;
        }
        synchronized (mMccListNew) {
            {
                // Sorts by the raw name with String.compareTo, which is case-sensitive, so names
                // starting with uppercase letters sort before those starting with lowercase.
                Collections.sort(mMccListNew, new Comparator<Mcc>() {
                    @Override
                    public int compare(Mcc o1, Mcc o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }
        }
        if (mMccListNew.size() > 0) {
            // The no-result panel becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout while hidden.
            meFriendsSearchNoResult.setVisibility(View.INVISIBLE);
        } else {
            meFriendsSearchNoResult.setVisibility(View.VISIBLE);
        }

        // A fresh adapter and click listener are installed on each refresh instead of updating the
        // existing adapter.
        MccItemAdapter mc = new MccItemAdapter(SettingBindPhoneCodeActivity.this);
        mc.setListData(mMccListNew, isProvice);
        listView.setAdapter(mc);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Mcc mMcc = mMccListNew.get(position);
                // The chosen entry is handed back through PreferenceManager, not the result
                // Intent. setResult carries only RESULT_OK, so the caller has to read the
                // preferences.
                PreferenceManager.getInstance().setMccThisName(mMcc.getName());
                PreferenceManager.getInstance().setMccThisMcc(mMcc.getMcc());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mccName.getWindowToken(), 0); //强制隐藏键盘
                setResult(RESULT_OK);
                closeActivity();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search and Done only close the keyboard and consume the action; filtering already
        // happens on each text change.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardManagement.closeKeyboard(SettingBindPhoneCodeActivity.this, mccName);
            return true;
        } else {
            return false;
        }
    }
}
