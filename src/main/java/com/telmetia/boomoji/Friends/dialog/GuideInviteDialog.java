/*
 * Shows a fixed invite guide dialog that the user cannot cancel, and it takes no arguments.
 * onStart sets the window width from the screen width. onCreateView binds the views, sets one
 * title and one message, and starts an animated image. Both the close image and the ok button only
 * dismiss it.
 */
package com.telmetia.boomoji.Friends.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class GuideInviteDialog extends DialogFragment {
    @BindView(R.id.image_guide_friend)
    SimpleDraweeView image_guide_friend;
    @BindView(R.id.guide_title)
    TextView guideTitle;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.image_close)
    ImageView imageClose;

    /**
     * The Bundle is empty but set anyway, so getArguments() returns a non-null Bundle on this
     * fragment.
     */
    public static GuideInviteDialog newInstance() {
        Bundle args = new Bundle();
        GuideInviteDialog fragment = new GuideInviteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取分辨率
        // As in the other guide dialog, the width is the display width minus 200 pixels, so 720
        // pixels become 520. The height keeps its current attribute value.
        getDialog().getWindow().setLayout(dm.widthPixels - 200
                , getDialog().getWindow().getAttributes().height);//设置宽高
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_dialog, container, false);
        // This must happen before DialogFragment sets the content, which it does only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // The bind has to come first, because guideTitle, guideMessage, image_guide_friend and
        // imageClose are used right below.
        ButterKnife.bind(this, view);
        // Turning off cancel leaves imageClose and textOk as the only ways out of the dialog.
        this.setCancelable(false);
        guideTitle.setText(getActivity().getResources().getString(R.string.s_invite_close_frd));
        guideMessage.setText(getActivity().getResources().getString(R.string.s_invite_20_frd));
        loadInviteFriend(image_guide_friend);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.text_ok)
    public void onClick() {
        dismiss();

    }

    /**
     * Loads a drawable into the view as animated content through Fresco. Any exception thrown
     * while building the request or controller is printed, and the view keeps whatever it showed
     * before.
     */
    private void loadInviteFriend(SimpleDraweeView image_guide_friend) {
        try {
            // Forces the image visible, whatever visibility the layout gave it.
            image_guide_friend.setVisibility(View.VISIBLE);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.guide_invite_loading))
                    .build();
            // With auto-play on, an animated drawable starts as soon as it has loaded, with no
            // extra call.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .build();
            image_guide_friend.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
