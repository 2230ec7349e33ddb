/*
 * Shows a pop-up card: it inflates a layout into this frame, loads an avatar into it through
 * Glide, and passes taps on the commit text and close icon to one registered listener. Each
 * constructor stores its arguments and then calls initView, which reads the static name and avatar
 * fields right after they are set. addChangeListener must be called before the user can tap, since
 * onClick calls the listener without checking it.
 */
package com.telmetia.boomoji.home.popinfo.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.util.GlideCircleTransform;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.objectbox.Box;

public class PopInfoView extends FrameLayout implements View.OnClickListener {


    public final static String SELECT_ANONY_BOOID = "select_anonymous_friend_booid";
    private Context mContext;


    private static int anonyType;

    /**
     * Apart from mManView, these fields are static, so every instance shares them and a newer
     * instance overwrites the name and avatar of an older one.
     */
    private View mManView = null;
    private static String mName;
    private static String mAvart;
    private static String mContactName;
    private static String anonyBooid;
    /**
     * Resolved when the class is first loaded, so BooMojiApplication.getInstance() must already
     * return an instance with its box store by then.
     */
    private static final Box<StickerModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class);

    ImageView image_pop_info;
    ImageView action_close_iv;
    TextView action_commit_tv;
    CheckedTextView action_switch_tv;

    private ICrushMatchViewListener mCrushMatchViewListener = null;

    /**
     * Used only as the commit label; the constructor that takes attributes never sets it, so there
     * it stays 0 and the label reads 0.
     */
    private int eventType;

    public PopInfoView(@NonNull Context context, String name, String avart,int eventType) {
        super(context);
        mContext = context;
        mName = name;
        mAvart = avart;
        this.eventType = eventType;
        initView();
    }

    public PopInfoView(@NonNull Context context, @Nullable AttributeSet attrs, String name, String avart, String contactName, String anonyBooid) {
        super(context, attrs);
        mContext = context;
        mName = name;
        mAvart = avart;
        mContactName = contactName;
        this.anonyBooid = anonyBooid;
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout root's own layout attributes are not applied;
        // addView at the end of this method attaches it to this frame.
        mManView = View.inflate(mContext, R.layout.fragment_pop_info, null);

        action_close_iv = (ImageView) mManView.findViewById(R.id.action_close_iv);
        image_pop_info = (ImageView) mManView.findViewById(R.id.image_pop_info);
        action_switch_tv = (CheckedTextView) mManView.findViewById(R.id.action_switch_tv);
        action_commit_tv = (TextView) mManView.findViewById(R.id.action_commit_tv);
        action_commit_tv.setOnClickListener(this);
        action_close_iv.setOnClickListener(this);

        // Passing the application context ties the Glide request to the application's lifecycle
        // rather than to the hosting screen's.
        setUserAvatar(BooMojiApplication.getAppContext(), mAvart, image_pop_info);
        // Shows the number itself, for example an eventType of 3 gives the text 3.
        action_commit_tv.setText(eventType + "");

        addView(mManView);
    }



    @Override
    public void onClick(View v) {
        // Taps on any other id are ignored.
        switch (v.getId()) {
            case R.id.action_commit_tv:
                mCrushMatchViewListener.tellFriends();
                break;
            case R.id.action_close_iv:
                mCrushMatchViewListener.cancel();
                break;
        }
    }


    private void setUserAvatar(Context context, String photoPath, ImageView imageView) {
        imageView.setVisibility(VISIBLE);
        // A null or empty path skips the network load and shows the default drawable.
        if (imageView == null || photoPath == null || photoPath.equals("")) {
            Glide.with(context).load(R.drawable.user_profile_default).into(imageView);
        } else {
            try {
                // While loading and after a failed load the default drawable is shown; the disk
                // cache keeps the downloaded source image.
                Glide.with(context).load(photoPath).transform(new GlideCircleTransform(context, 1, context.getResources().getColor(R.color.white))).error(R.drawable.user_profile_default).placeholder(R.drawable.user_profile_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            } catch (Exception e) {
                Glide.with(context).load(R.drawable.user_profile_default).into(imageView);
            }
        }
    }

    /**
     * This view calls tellFriends() for the commit text and cancel() for the close icon.
     */
    public interface ICrushMatchViewListener {

        public void tellFriends(String friendName);

        public void tellFriends();

        public void cancel();
    }


    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void addChangeListener(ICrushMatchViewListener listener) {
        mCrushMatchViewListener = listener;
    }

}
