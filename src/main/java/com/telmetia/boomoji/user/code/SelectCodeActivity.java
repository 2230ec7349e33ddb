/*
 * Shows a searchable list of country codes read from the bundled mcc.json asset and records the
 * row the user picks. onCreate binds the views and calls initView, which wires the back button,
 * search field and clear button, then calls initDate. initDate parses the asset on an IO thread,
 * stores the result in mMccList on the main thread and calls refresh(""). refresh is the one place
 * that rebuilds mMccListNew from the search text, sorts it and gives it to a new MccItemAdapter,
 * so row clicks and the adapter always index the same list.
 */
package com.telmetia.boomoji.user.code;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.code.adapter.MccItemAdapter;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Select the area
 */

public class SelectCodeActivity extends BaseActivityLogin implements TextView.OnEditorActionListener {


    @BindView(R.id.list)
    ListView listView;

    @BindView(R.id.mcc_iv_delete)
    ImageView mccDelete;

    private int count = 0;
    /**
     * Full parsed list; stays null until the background load finishes, and refresh returns early
     * while it is null.
     */
    private ArrayList<Mcc> mMccList = null;

    /**
     * True while a non-empty search key is applied; passed to the adapter, which then hides the
     * initial-letter headers.
     */
    private boolean isProvice = false;
    @BindView(R.id.mcc_name)
    EditText mccName;
    /**
     * List currently given to the adapter; click handlers index into it by position. With an empty
     * key it is the same object as mMccList.
     */
    private ArrayList<Mcc> mMccListNew = null;
    private InputMethodManager mInputMethodManager;
    @BindView(R.id.iv_tool_bar_left)
    ImageView iv_tool_bar_left;

    @BindView(R.id.meFriendsSearchNoResult)
    LinearLayout meFriendsSearchNoResult;
    @BindView(R.id.rel_title_view)
    RelativeLayout relTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_usersystem_mcc);
        showStatusBar(Color.argb(50, 0, 0, 0));
        ButterKnife.bind(this);
       // On screens with a notch, the title bar gets a top margin equal to the notch height so it
       // sits below the cutout.
       if(getNotchHeight(this)>0){
           RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) relTitleView.getLayoutParams();
           layoutParams.setMargins(0,getNotchHeight(this),0,0);
           relTitleView.setLayoutParams(layoutParams);
       }

        initView();
    }

    private void initView(){
        mccName.setOnEditorActionListener(this);
        iv_tool_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
         // The keyboard is closed first because the search field may still hold focus as the
         // activity leaves.
         KeyboardManagement.closeKeyboard(SelectCodeActivity.this,mccName);
                SelectCodeActivity.this.closeActivity();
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
                // Non-empty text shows both clear controls and hides the no-result panel; refresh
                // below shows the panel again if nothing matches.
                if (s.length() > 0) {
                    mccDelete.setVisibility(View.VISIBLE);
                    findViewById(R.id.mcc_iv_delete_word).setVisibility(View.VISIBLE);
                    meFriendsSearchNoResult.setVisibility(View.GONE);
                } else {
                    mccDelete.setVisibility(View.GONE);
                    findViewById(R.id.mcc_iv_delete_word).setVisibility(View.GONE);
                }
                // Every edit refilters from the full list, so deleting characters widens the
                // results again.
                refresh(s.toString());
            }
        });

        mccDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which calls refresh("") and restores
                // the full list.
                mccName.setText("");
                mccDelete.setVisibility(View.GONE);
                findViewById(R.id.mcc_iv_delete_word).setVisibility(View.GONE);
                meFriendsSearchNoResult.setVisibility(View.GONE);
            }
        });

        initDate();
    }

    private void initDate() {

        meFriendsSearchNoResult.setVisibility(View.GONE);
        // getMcc does file reading and parsing off the main thread; the result is delivered on the
        // main thread because refresh changes views.
        Observable.fromCallable(new Callable<List<Mcc>>() {
            @Override
            public List<Mcc> call() throws Exception {
                return getMcc();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Mcc>>() {
                    @Override
                    public void accept(List<Mcc> mccs) throws Exception {
                        mMccList = (ArrayList<Mcc>) mccs;
                        refresh("");
                    }
                });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the chosen Mcc as the "repoprt_quanties" extra; the first refresh call
                // replaces this listener with the one set there.
                Mcc mcc = mMccListNew.get(position);
                Log.e("wop","Mcc=======" +" =  "+mcc.getMcc());
                Intent resultIntent = new Intent();
                resultIntent.putExtra("repoprt_quanties", (Serializable)mcc);
                setResult(RESULT_OK,resultIntent);
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(mccName.getWindowToken(), 0);
            }
        });
    }


    /**
     * Builds the shown list for key and installs a new adapter. A non-empty key keeps names that
     * start with it, ignoring case: "ch" keeps "Chile" and "China" but not "Czechia". A name
     * shorter than the key is skipped before substring could run past its end.
     */
    public void refresh(String key) {
        if (mMccList == null) {
            return;
        }
        mMccListNew = new ArrayList<>();
        if(!key.equals("") ){

             for(Mcc mcc : mMccList) {
                 String name= mcc.getName().toLowerCase();
                 if(name.length()>=key.length()){
                     if(name.substring(0,key.length()).equals(key.toLowerCase())){
                         mMccListNew.add(mcc);
                     }
                 }
             }
            isProvice = true;
        }else {
            // With no key the full list itself is shown, so the sort below reorders mMccList in
            // place.
            mMccListNew = mMccList;
            isProvice = false;
        }
          // The no-result panel shows only when the filter matched nothing.
          if(mMccListNew.size()>0){
              meFriendsSearchNoResult.setVisibility(View.GONE);
          }else {
              meFriendsSearchNoResult.setVisibility(View.VISIBLE);
          }
        synchronized (mMccListNew) {
            // Names are compared with String.compareTo, which is case-sensitive; the adapter's
            // letter headers rely on equal initials lying next to each other.
            Collections.sort(mMccListNew, new Comparator<Mcc>() {
                public int compare(Mcc arg0, Mcc arg1) {
                    return arg0.getName().compareTo(arg1.getName());
                }
            });
        }

        MccItemAdapter mAdapter = new MccItemAdapter(this);
        mAdapter.setListData(mMccListNew, isProvice);
        listView.setAdapter(mAdapter);

        // Tapping a row saves its short name and code in PreferenceManager and closes with
        // RESULT_OK and no extras, so the caller reads the pick from preferences.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Mcc mcc = mMccListNew.get(position);
                PreferenceManager.getInstance().setMccShortName(mcc.getShortname());
                PreferenceManager.getInstance().setMccThisMcc(mcc.getMcc());
                setResult(RESULT_OK);
                SelectCodeActivity.this.closeActivity();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(mccName.getWindowToken(), 0);
            }
        });
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search and Done are consumed: the keyboard closes and the cursor is hidden. Any other
        // action returns false and gets default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardManagement.closeKeyboard(this, mccName);
            mccName.setCursorVisible(false);
            return true;
        }
        return false;
    }

    /**
     * Runs on the IO thread from initDate. An IOException from opening or reading the asset
     * propagates to the caller.
     */
    public List<Mcc> getMcc() throws IOException {
        List<Mcc> list = new ArrayList<>();
        AssetManager assetManager = getAssets();
        InputStream open = assetManager.open("mcc.json");
        byte[] buf = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len;
        // Copies the stream in 1024-byte chunks until read returns -1, so an asset of any size is
        // read whole.
        while ((len = open.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        open.close();

        // The bytes are decoded as UTF-8 before fastjson maps the JSON array onto Mcc objects.
        String str = bos.toString("utf-8");

        if (str != null) {
            return JSON.parseArray(str, Mcc.class);
        }
        return list;
    }

}
