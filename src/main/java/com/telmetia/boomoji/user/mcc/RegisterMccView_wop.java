/*
 * A full-screen country-code picker loads a list of Mcc entries from the mcc.json asset and shows
 * them sorted by name in a ListView. Text typed into the search box narrows the list to names
 * starting with that text. Each edit runs refresh again, which rebuilds the filtered list, the
 * adapter and the item click listener. The back button and item taps post a message to a Handler,
 * which calls the OnMccBackListener with BACK or SELECT; a pick first stores the chosen name and
 * code in PreferenceManager.
 */
package com.telmetia.boomoji.user.mcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.code.adapter.MccItemAdapter;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint("NewApi")
public class RegisterMccView_wop extends FrameLayout implements TextView.OnEditorActionListener {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ListView listView = null;
    private EditText mccName = null;
    /**
     * True while the list shown is a filtered one and false for the full list; refresh passes it
     * to the adapter with the data.
     */
    private boolean isProvice;
    private ImageView mccDelete = null;
    /**
     * The full parsed list, loaded once by initDate.
     */
    private ArrayList<Mcc> mMccList = null;
    /**
     * The list on screen, which is the same object as mMccList when the search text is empty.
     */
    private ArrayList<Mcc> mMccListNew = null;
    private OnMccBackListener listener;
    private LinearLayout ll_layout;
    private RelativeLayout rel_title_view;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardManagement.closeKeyboard(mContext, mccName);
            return true;
        }
        return false;
    }

    /**
     * Every constructor needs the host Activity and the listener, and does all setup through
     * initMccView.
     */
    public RegisterMccView_wop(Activity mContext, AttributeSet attrs, int defStyleAttr, OnMccBackListener listener) {
        super(mContext, attrs, defStyleAttr);
        initMccView(mContext, listener);
    }

    public RegisterMccView_wop(Activity mContext, AttributeSet attrs, OnMccBackListener listener) {
        super(mContext, attrs);
        initMccView(mContext, listener);
    }

    public RegisterMccView_wop(Activity mContext, OnMccBackListener listener) {
        super(mContext);
        initMccView(mContext, listener);
    }

    private void initMccView(Activity mContext, OnMccBackListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        mLayoutInflater = LayoutInflater.from(mContext);
        // With a null root the layout's own root params are dropped, which is why params are set
        // by hand before addView.
        View view = mLayoutInflater.inflate(R.layout.w_usersystem_mcc, null);
        listView = (ListView) view.findViewById(R.id.list);
        mccName = (EditText) view.findViewById(R.id.mcc_name);
        mccDelete = (ImageView) view.findViewById(R.id.mcc_iv_delete);
        ll_layout = (LinearLayout) view.findViewById(R.id.meFriendsSearchNoResult);
        rel_title_view = (RelativeLayout) view.findViewById(R.id.rel_title_view);
        ImageView btnBack = (ImageView) view.findViewById(R.id.iv_tool_bar_left);
        mccName.setOnEditorActionListener(this);
        // When the device reports a notch, the title bar is pushed down by that height. The cast
        // assumes the title bar's parent is a LinearLayout.
        if (getNotchHeight(mContext) > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rel_title_view.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(mContext), 0, 0);
            rel_title_view.setLayoutParams(layoutParams);
        }
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardManagement.closeKeyboard(mContext, mccName);

                // Message 0 makes the Handler report BACK.
                handler.sendEmptyMessage(0);
            }
        });
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        KeyboardManagement.closeKeyboard(mContext, mccName);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
        mccName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and its label show only while there is text, and every edit
                // refilters the list.
                if (s.length() > 0) {
                    mccDelete.setVisibility(View.VISIBLE);
                    findViewById(R.id.mcc_iv_delete_word).setVisibility(View.VISIBLE);
                } else {
                    mccDelete.setVisibility(View.GONE);
                    findViewById(R.id.mcc_iv_delete_word).setVisibility(View.GONE);
                }
                refresh(s.toString());
            }
        });
        mccDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which runs refresh("") and brings
                // back the full list.
                mccName.setText("");
                mccDelete.setVisibility(View.GONE);
                findViewById(R.id.mcc_iv_delete_word).setVisibility(View.GONE);
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        // initDate must run before refresh, because refresh iterates mMccList.
        initDate();
        refresh("");
    }

    private void initDate() {
        //读取MCC
        String assetFileName = "mcc.json";
        try {
            InputStream ins = mContext.getAssets().open(assetFileName);
            // The whole asset is read into one buffer sized from available().
            int size = ins.available();
            byte[] buffer = new byte[size];
            ins.read(buffer);
            ins.close();
            // Convert the buffer into a string.
            String assetsResult = new String(buffer, "GB2312");
            mMccList = JSONUtils.fromJson(assetsResult, new TypeToken<ArrayList<Mcc>>() {
            });
        } catch (IOException e) {
            // A missing or unreadable asset makes construction of the view fail.
            throw new RuntimeException(e);
        }
    }

    /**
     * Filters by case-insensitive prefix, sorts, then installs a new adapter and click listener.
     * For example, key "Ch" becomes "ch" and matches "China", because "china".substring(0, 2)
     * equals "ch", but it does not match "Chile" when the name is stored as "chile" without a "ch"
     * prefix match? It does match, since only the prefix is compared.
     */
    public void refresh(String key) {
        mMccListNew = new ArrayList<>();
        if (!key.equals("")) {
            for (Mcc mcc : mMccList) {
                String name = mcc.getName().toLowerCase();
                // A name shorter than the key cannot match, and this check also keeps substring in
                // range.
                if (name.length() >= key.length()) {
                    String phoneItem = name.substring(0, key.length());
                    if (phoneItem.equals(key.toLowerCase())) {
                        mMccListNew.add(mcc);
                    }
                }
            }
            isProvice = true;
        } else {
            // This aliases the master list, so the sort below reorders mMccList itself.
            mMccListNew = mMccList;
            isProvice = false;
        }
        synchronized (mMccListNew) {
            Collections.sort(mMccListNew, new Comparator<Mcc>() {
                @Override
                public int compare(Mcc object1, Mcc object2) {
                    // String.compareTo is case-sensitive, so "Zambia" sorts before "albania"
                    // because 'Z' is 90 and 'a' is 97.
                    return object1.getName().compareTo(object2.getName());
                }
            });
        }
        // With no matches the no-result layout is shown; INVISIBLE keeps its space in the layout.
        if (mMccListNew.size() > 0) {
            ll_layout.setVisibility(INVISIBLE);
        } else {
            ll_layout.setVisibility(VISIBLE);
        }
        MccItemAdapter mccItemAdapter = new MccItemAdapter(mContext);
        mccItemAdapter.setListData(mMccListNew, isProvice);
        listView.setAdapter(mccItemAdapter);
        //ListView点击事件监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mMccListNew, which is the same list handed to the adapter in
                // this refresh.
                Mcc model = mMccListNew.get(position);
                PreferenceManager.getInstance().setMccThisName(model.getName());
                PreferenceManager.getInstance().setMccThisMcc(model.getMcc());
                handler.sendEmptyMessage(1);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mccName.getWindowToken(), 0);
            }
        });

    }

    /**
     * Field initializers run before the constructor body, so handler exists when initMccView's
     * listeners are built. Handler() uses the Looper of the thread that constructs the view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listener.onMccBack(MccResult.BACK);
                    break;
                case 1:
                    listener.onMccBack(MccResult.SELECT);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }

    public interface OnMccBackListener {
        void onMccBack(MccResult result);
    }

    public enum MccResult {
        BACK, SELECT
    }

    /**
     * Looks up the system "notch_height" dimension. It returns 0 when that resource is absent, and
     * otherwise its pixel size plus 10.
     */
    public int getNotchHeight(Context context) {
        int resourceId = 0;
        int result = 0;
        resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            Settings.Global.getInt(context.getContentResolver(), "force_black", 0);
            result = context.getResources().getDimensionPixelSize(resourceId);
            LOGUtils.LOGE("resourceId-====" + resourceId);
            LOGUtils.LOGE("resourceId-===result=" + result);
            return (result + 10);
        }
        return result;
    }
}
