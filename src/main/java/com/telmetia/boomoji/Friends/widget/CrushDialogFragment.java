/*
 * Shows one or more mutual-crush match cards in a full-screen dialog that cannot be cancelled.
 * newInstance stores the match list and close mode in static fields. onViewCreated then builds one
 * CrushMatchView per match, stacks the cards in the inflated frame, and wires each card to a
 * listener that acts on the frame's topmost child. OK either removes that top card or closes the
 * dialog, depending on the mode. Tell-friends captures the top card to a PNG, dismisses, and opens
 * CrushShareDialogFragment with the file path.
 */
package com.telmetia.boomoji.Friends.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.objectbox.Box;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CrushDialogFragment extends android.app.DialogFragment {
    private static final Box<StickerModel> boomojiBox = BooMojiApplication.getInstance()
            .getBoxStore()
            .boxFor(StickerModel.class);
    private static List<LoveLetterSuccess> dataBeans = new ArrayList<>();
    private static int anonyType;
    private static String mAvart;
    private static String mContactName;
    private static String mName;
    private static String anonyBooid;
    private List<String> booidList = new ArrayList<>();
    private CrushMatchView crushMatchView;
    private FrameLayout mview;

    @BindView(R.id.fl_crush_match)
    FrameLayout flCrushMatch;
    public static final String SELECT_ANONY_BOOID = "select_anonymous_friend_booid";

    /**
     * @param dataBean 互相喜欢的用户列表
     * @param type 0: 逐个关闭匹配页面; 1: 关闭时同时结束缓存的页面
     */
    public static CrushDialogFragment newInstance(List<LoveLetterSuccess> dataBean, int type) {
        // The list and type are static, so every instance shares them, and a later newInstance
        // call replaces them for any dialog whose view is not yet built. The list is kept by
        // reference.
        dataBeans = dataBean;
        anonyType = type;
        return new CrushDialogFragment();
    }

    /**
     * 设置窗口样式
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            View decor = getDialog().getWindow().getDecorView();
            decor.setBackground(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;  //添加动画
             /*清除内边距，使背景充满整个dialog*/
            decor.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.7f;//背景色透明度
            lp.gravity = Gravity.CENTER;
            // MATCH_PARENT in both directions plus zero decor padding makes the transparent window
            // cover the screen, so the stacked cards fill it over the 0.7 dim.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Back presses and outside taps never close the dialog. Only the card buttons, or a
            // finished share capture, call dismiss.
            setCancelable(false);//不可取消
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog的主题为无标题
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    /**
     * dialog创建
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = (FrameLayout) inflater.inflate(R.layout.fragment_crush_match, container, false);
        ButterKnife.bind(this, mview);
        return mview;
    }

    /**
     * view创建
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cards are added in list order and each addView draws above the earlier ones, so the last
        // list entry is on top and is seen first.
        for (int i = 0; i < dataBeans.size(); i++) {
            // The display name prefers a non-empty nickname, then a non-empty username, else stays
            // empty; for example, nickname "" and username "u1" gives "u1".
            String name = "";
            if (dataBeans.get(i).getNikename() != null && !dataBeans.get(i).getNikename().equals("")) {
                name = dataBeans.get(i).getNikename();
            } else if (dataBeans.get(i).getUsername() != null && !dataBeans.get(i).getUsername().equals("")) {
                name = dataBeans.get(i).getUsername();
            }
            String contactName = DevUtil.getContactName(dataBeans.get(i).getPhone());
            String anonyBooId = dataBeans.get(i).getBooid();
            crushMatchView = new CrushMatchView(getActivity(), name, dataBeans.get(i).getAvatar(), contactName, anonyBooId);
            // -1, -1 means MATCH_PARENT for width and height, so every card covers the whole
            // frame.
            mview.addView(crushMatchView, -1, -1);

            // Every card gets its own listener, but both callbacks work on the frame's last child
            // rather than on the card that fired.
            crushMatchView.addChangeListener(new CrushMatchView.ICrushMatchViewListener() {
                @Override
                public void cancel() {
                    if (anonyType == 0) {
                        // Mode 0 removes one card per OK tap. If the frame holds three children,
                        // the first two taps remove the top two and the third tap dismisses with
                        // the last child still in place.
                        if (mview.getChildCount() > 1) {
                            mview.removeViewAt(mview.getChildCount() - 1);
                        } else {
                            dismiss();
                        }
                    } else if (anonyType == 1) {
                        dismiss();
                        CacheActivity.finishActivity();
                    }
                }

                @Override
                public void tellFriends() {
                    // The card has already hidden its buttons and shown its mask before calling
                    // this, so the capture of the top child leaves them out.
                    int index = mview.getChildCount();
                    View view = mview.getChildAt(index - 1);
                    screenCap(view);
                }

                @Override
                public void tellFriends(String s) {

                }
            });
        }

    }

    /**
     * dialog取消
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        LogUtil.e("shareDialog oncancel");
    }

    /**
     * dialog消失
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtil.e("shareDialog ondismiss");
    }

    private void screenCap(View v) {
        // The target folder under external storage is chosen between two package folders by
        // AppUtil.getGoogleVersion, and mkdirs creates it when absent.
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        String dir = sdcardPath + (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext()) ? "/Android/data/com.telmetia.boomoji/files/" : "/Android/data/com.telmetia.boomojicn/files/");
        new File(dir).mkdirs();
        // The file name is fixed, so each capture overwrites the previous Crush.png.
        String path = dir + "Crush.png";
        //允许当前窗口保存缓存信息
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The drawing cache returns a bitmap of the view as currently drawn. A null result goes to
        // the else branch, which restores the buttons.
        Bitmap bitmap = v.getDrawingCache();
        if (bitmap != null) {
            System.out.println("bitmap got!");
            try {
                // The stream is closed after the write. The dialog is dismissed only after a
                // successful write; otherwise the card gets its buttons back.
                FileOutputStream out = new FileOutputStream(path);
                try {
                    // PNG is lossless, so the quality argument 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
                System.out.println("file " + path + "output done.");
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ((CrushMatchView) v).showUi();
                return;
            }
        } else {
            System.out.println("bitmap is NULL!");
            ((CrushMatchView) v).showUi();
            return;
        }
        // The share dialog opens only when the bitmap was captured and written to the path.
        CrushShareDialogFragment crushShareDialogFragment = CrushShareDialogFragment.newInstance(path);
        crushShareDialogFragment.show(getFragmentManager(),"CrushShareDialogFragment");

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any failure in this reflection is only printed, and the transaction below still runs.
            Class c = Class.forName("android.app.DialogFragment");
            Field mDimissed = c.getDeclaredField("mDismissed");
            mDimissed.setAccessible(true);
            mDimissed.set(this, false);
            Field mShownByMe = c.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where a plain commit would throw IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Receives the debounced clicks the generated binding attaches to fl_crush_match. The body is
     * empty, so those clicks change nothing.
     */
    @OnClick(R.id.fl_crush_match)
    public void onViewClicked() {

    }

}
