/*
 * Builds one card for a mutual crush. The constructor stores the match's data, then initView
 * inflates the card layout, records the matched booid in shared preferences, writes the match
 * message and loads both avatars. Taps on the two buttons go to the listener set with
 * addChangeListener, which must be set before the card is tapped because onClick calls it
 * directly. Tell-friends first hides the buttons and shows the mask so a capture of the card
 * leaves them out; showUi brings them back.
 */
package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.util.GlideCircleTransform;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel_;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import io.objectbox.Box;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CrushMatchView extends FrameLayout implements View.OnClickListener {

    /**
     * initView reads the user's own avatar from the first StickerModel with type "uires" and
     * showName "icon".
     */
    private static final Box<StickerModel> boomojiBox = BooMojiApplication.getInstance()
            .getBoxStore()
            .boxFor(StickerModel.class);
    /**
     * The fields below other than mManView are static, so every new instance overwrites the values
     * of earlier cards; each card reads them only inside initView, during its own construction.
     */
    private View mManView;
    private static String mName;
    private static String mAvart;
    private static String mContactName;
    ImageView ivFriendIcon;
    TextView tvCrushOk;
    TextView tvCrushMatch;
    ImageView ivCrushTitle;
    ImageView ivMyIcon;
    LinearLayout crushTellFriend;
    LinearLayout crushBoomojiMask;
    private ICrushMatchViewListener mCrushMatchViewListener = null;
    private Context mContext;
    private static int anonyType;
    private static String anonyBooid;
    /**
     * Same key string as CrushDialogFragment.SELECT_ANONY_BOOID; the stored value is a JSON array
     * of booids, newest first.
     */
    public static final String SELECT_ANONY_BOOID = "select_anonymous_friend_booid";

    /**
     * CrushMatchView
     */
    public CrushMatchView(@NonNull Context context, String name, String avart, String contactName, String anonyBooId) {
        super(context);
        mContext = context;
        mName = name;
        mAvart = avart;
        mContactName = contactName;
        anonyBooid = anonyBooId;
        initView();
    }

    /**
     * Takes attrs for FrameLayout plus the same four match values as the first constructor. The
     * field writes must come before initView, which reads them.
     */
    public CrushMatchView(@NonNull Context context, @Nullable AttributeSet attrs, String name, String avart, String contactName, String anonyBooId) {
        super(context, attrs);
        mContext = context;
        mName = name;
        mAvart = avart;
        mContactName = contactName;
        anonyBooid = anonyBooId;
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, then added to this FrameLayout at the end of initView.
        mManView = View.inflate(mContext, R.layout.fragment_crush, null);
        ivCrushTitle = (ImageView) mManView.findViewById(R.id.iv_crush_title);
        ivMyIcon = (ImageView) mManView.findViewById(R.id.iv_my_icon);
        ivFriendIcon = (ImageView) mManView.findViewById(R.id.iv_friend_icon);
        tvCrushMatch = (TextView) mManView.findViewById(R.id.tv_crush_match);
        crushTellFriend = (LinearLayout) mManView.findViewById(R.id.crush_tell_friend);
        tvCrushOk = (TextView) mManView.findViewById(R.id.tv_crush_ok);
        crushBoomojiMask = (LinearLayout) mManView.findViewById(R.id.crush_boomoji_mask);
        crushTellFriend.setOnClickListener(this);
        tvCrushOk.setOnClickListener(this);
        //将互相喜欢的匿名好友保存在本地
        String s = SharedPreferencesUtil.share().getString(SELECT_ANONY_BOOID);
        List<String> like = new ArrayList<>();
        // An absent or empty preference starts a new list holding only this booid, for example
        // ["b1"].
        if (s == null || s.equals("")) {
            like.add(0, anonyBooid);
            String jsonType = JSON.toJSONString(like);
            SharedPreferencesUtil.share().save(SELECT_ANONY_BOOID, jsonType);
        } else {
            List<String> strings = JSONUtils.fromJson(s,
                    new TypeToken<ArrayList<String>>() {
                    });
            // A stored value that parses to null or to an empty list is left unchanged. Otherwise
            // a new booid goes to index 0: ["a","b"] plus "c" is saved as ["c","a","b"].
            if (strings != null && strings.size() > 0) {
                //如果已经有了互相喜欢的用户就不添加了
                if (!strings.contains(anonyBooid)) {
                    like.addAll(strings);
                    like.add(0, anonyBooid);
                    String jsonType = JSON.toJSONString(like);
                    SharedPreferencesUtil.share().save(SELECT_ANONY_BOOID, jsonType);
                }
            }

        }
        // With a non-empty contact name, the text is the amazing string, the name, the contact
        // name in parentheses, then the crush-each string. Without one, it is just the name
        // between the two strings.
        if (!"".equalsIgnoreCase(mContactName)) {
            tvCrushMatch.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_amazing_you) + " " + mName + "(" + mContactName + ") " + BooMojiApplication.getAppContext().getResources().getString(R.string.s_you_crush_each));
        } else {
            tvCrushMatch.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_amazing_you) + " " + mName + " " + BooMojiApplication.getAppContext().getResources().getString(R.string.s_you_crush_each));

        }
        StickerModel stickerModel = boomojiBox.query().equal(StickerModel_.type, "uires")
                .equal(StickerModel_.showName, "icon")
                .build()
                .findFirst();
        if (stickerModel != null) {
            // The sticker's local GIF is used only when its path is non-empty and the file exists.
            // Otherwise a non-empty stored USERAVART is used; if neither applies, the own icon is
            // not loaded here.
            if (stickerModel.getLocalGifPath() != null && !"".equalsIgnoreCase(stickerModel.getLocalGifPath()) && new File(stickerModel.getLocalGifPath()).exists()) {
                LogUtil.e("#############user avatarChange =localpath" + stickerModel.getLocalGifPath());
                setUserAvatar(BooMojiApplication.getAppContext(), stickerModel.getLocalGifPath(), ivMyIcon);
            } else {
                String avart = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
                if (!"".equalsIgnoreCase(avart)) {
                    setUserAvatar(BooMojiApplication.getAppContext(), avart, ivMyIcon);
                }
            }
            setUserAvatar(BooMojiApplication.getAppContext(), mAvart, ivFriendIcon);
        } else {
            // Without the sticker, the stored avatar is passed as it is; setUserAvatar turns a
            // null or empty value into the default picture.
            String avart = BooMojiApplication.getLocalData().getString(Constant.USERAVART);

            setUserAvatar(BooMojiApplication.getAppContext(), avart, ivMyIcon);
            setUserAvatar(BooMojiApplication.getAppContext(), mAvart, ivFriendIcon);
        }

        addView(mManView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crush_tell_friend:
                hideUi();
                mCrushMatchViewListener.tellFriends();
                break;
            case R.id.tv_crush_ok:
                mCrushMatchViewListener.cancel();
                break;
        }
    }

    public void hideUi() {
        // Buttons become GONE and the mask visible, which is the state the dialog captures for
        // sharing.
        crushTellFriend.setVisibility(GONE);
        tvCrushOk.setVisibility(GONE);
        crushBoomojiMask.setVisibility(VISIBLE);
    }

    public void showUi() {
        crushTellFriend.setVisibility(VISIBLE);
        tvCrushOk.setVisibility(VISIBLE);
        // The mask goes INVISIBLE rather than GONE, so it keeps its layout space while hidden.
        crushBoomojiMask.setVisibility(INVISIBLE);
    }

    private void setUserAvatar(Context mContext, String avatarChange, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        // A null or empty source loads the default profile drawable. Otherwise Glide draws it
        // through GlideCircleTransform with white, showing the default while loading and on load
        // failure.
        if (iv != null && avatarChange != null && !avatarChange.equals("")) {
            try {
                // DiskCacheStrategy.SOURCE keeps the original downloaded data on disk rather than
                // the transformed circle.
                Glide.with(mContext).load(avatarChange)
                        .transform(new GlideCircleTransform(mContext, 1, mContext.getResources().getColor((R.color.white))))
                        .error(R.drawable.user_profile_default)
                        .placeholder(R.drawable.user_profile_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            } catch (Exception e) {
                // Reached only when building the request throws; load failures are covered by the
                // error drawable above.
                Glide.with(mContext).load(R.drawable.user_profile_default).into(iv);
            }
        } else {
            Glide.with(mContext).load(R.drawable.user_profile_default).into(iv);
        }
    }

    /**
     * 设置回调监听
     */
    public void addChangeListener(ICrushMatchViewListener listener) {
        // Each card holds one listener, and a second call replaces the first.
        mCrushMatchViewListener = listener;
    }

    /**
     * cancel is called for the OK button, and tellFriends() for the tell-friends button after
     * hideUi has run.
     */
    public interface ICrushMatchViewListener {
        void cancel();

        void tellFriends();

        void tellFriends(String title);
    }
}
