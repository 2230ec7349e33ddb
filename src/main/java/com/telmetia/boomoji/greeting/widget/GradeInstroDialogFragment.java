/*
 * Shows a full-screen dialog about one greeting grade level. newInstance stores a position and a
 * lock flag in the arguments, onCreate reads them back, and onCreateView inflates
 * grade_intro_dialog and fills a title and image from them. onStart then restyles the window as a
 * transparent, dimmed, full-screen overlay. Positions 0 to 5 select the friend counts 3, 5, 7, 10,
 * 20 and 30 and the matching grade image, and the single button closes the dialog.
 */
package com.telmetia.boomoji.greeting.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

/**
 * 解锁欢迎等级弹窗
 */
public class GradeInstroDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Friend count shown for each position, indexed by mPosition: position 0 is 3 friends,
     * position 5 is 30.
     */
    private static final int[] FRIENDS_COUNT = { 3, 5, 7, 10, 20, 30 };

    private View            mView;
    /**
     * Read from the arguments set by newInstance, so each instance keeps its own values.
     */
    private int      mPosition;
    /**
     * When true the dialog shows the unlocked-success text and the selected image; when false it
     * shows the friend-count text and the normal image.
     */
    private boolean  mLock;
    private AppCompatButton mDeleteAcb;
    private AppCompatTextView mTitleActv;
    private ImageView mGradeImage;

    /**
     * Build instances through this so the values go through setArguments; singlePosition picks the
     * grade and locek sets mLock.
     */
    public static GradeInstroDialogFragment newInstance( int singlePosition, boolean locek ) {
        GradeInstroDialogFragment fragment = new GradeInstroDialogFragment();
        Bundle args = new Bundle();
        // Position and lock state are kept in the arguments so they survive recreation.
        args.putInt( "position", singlePosition );
        args.putBoolean( "lock", locek );
        fragment.setArguments( args );
        return fragment;
    }


    //预先设置Dialog的一些属性
    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog, and the window styling
        // is skipped then.
        if ( getDialog() != null ) {
            Window window = getDialog().getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes this window responsible for drawing the
            // system bar backgrounds, so the full-screen styling extends under them.
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
            View decorView = getDialog().getWindow().getDecorView();
            //透明背景
            decorView.setBackground( new ColorDrawable( 0 ) );
            // Removing the decor view's padding lets the MATCH_PARENT size below fill the whole
            // window.
            decorView.setPadding( 0, 0, 0, 0 );
            WindowManager.LayoutParams p = window.getAttributes();
            // Darkens the content behind the dialog by 0.7 on the 0 to 1 scale.
            p.dimAmount = 0.7f;
            p.gravity = Gravity.CENTER;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes( p );
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // With no arguments the fields keep their defaults, so the dialog shows position 0 with
        // mLock false.
        if ( getArguments() != null ) {
            mPosition = getArguments().getInt( "position" );
            mLock = getArguments().getBoolean( "lock" );
        }

    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        // Inflated without attaching, since the dialog adds the returned view to its window
        // itself.
        mView = inflater.inflate( R.layout.grade_intro_dialog, container, false );
        initView();
        return mView;
    }

    private void initView() {
        mDeleteAcb = mView.findViewById( R.id.grade_ok_btn );
        mTitleActv = mView.findViewById( R.id.grade_intro_tv );
        mGradeImage=mView.findViewById(R.id.grade_image);
        // The branches differ only in the image pair; the else branch reuses the 30-friend images
        // for any other position.
        mDeleteAcb.setOnClickListener( this );
        if(mPosition==0){
            if(!mLock){
                // Example: mPosition 0 and mLock false formats s_var_frd_greeting with "3" from
                // FRIENDS_COUNT[0] and shows greeting_creation_grade_3_normal.
                String format = String.format( getResources().getString( R.string.s_var_frd_greeting ), String.valueOf( FRIENDS_COUNT[ mPosition ] ) );
                mTitleActv.setText(format);
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_3_normal);
            }else {
                // With mLock true no friend count is shown; only the success string and the
                // selected image appear.
                mTitleActv.setText(getResources().getString( R.string.s_unlocked_success ));
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_3_selected);
            }
        }else if(mPosition==1){
            if(!mLock){
                String format = String.format( getResources().getString( R.string.s_var_frd_greeting ), String.valueOf( FRIENDS_COUNT[ mPosition ] ) );
                mTitleActv.setText(format);
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_5_normal);
            }else {
                mTitleActv.setText(getResources().getString( R.string.s_unlocked_success ));
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_5_selected);
            }
        }else if(mPosition==2){
            if(!mLock){
                String format = String.format( getResources().getString( R.string.s_var_frd_greeting ), String.valueOf( FRIENDS_COUNT[ mPosition ] ) );
                mTitleActv.setText(format);
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_7_normal);
            }else {
                mTitleActv.setText(getResources().getString( R.string.s_unlocked_success ));
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_7_selected);
            }
        }else if(mPosition==3){
            if(!mLock){
                // For position 3 the count is FRIENDS_COUNT[3], so the text carries "10" and the
                // image is the grade 10 one.
                String format = String.format( getResources().getString( R.string.s_var_frd_greeting ), String.valueOf( FRIENDS_COUNT[ mPosition ] ) );
                mTitleActv.setText(format);
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_10_normal);
            }else {
                mTitleActv.setText(getResources().getString( R.string.s_unlocked_success ));
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_10_selected);
            }
        }else if(mPosition==4){
            if(!mLock){
                String format = String.format( getResources().getString( R.string.s_var_frd_greeting ), String.valueOf( FRIENDS_COUNT[ mPosition ] ) );
                mTitleActv.setText(format);
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_20_normal);
            }else {
                mTitleActv.setText(getResources().getString( R.string.s_unlocked_success ));
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_20_selected);
            }
        }else if(mPosition==5){
            if(!mLock){
                String format = String.format( getResources().getString( R.string.s_var_frd_greeting ), String.valueOf( FRIENDS_COUNT[ mPosition ] ) );
                mTitleActv.setText(format);
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_30_normal);
            }else {
                mTitleActv.setText(getResources().getString( R.string.s_unlocked_success ));
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_30_selected);
            }
        }else{
            if(!mLock){
                String format = String.format( getResources().getString( R.string.s_var_frd_greeting ), String.valueOf( FRIENDS_COUNT[ mPosition ] ) );
                mTitleActv.setText(format);
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_30_normal);
            }else {
                mTitleActv.setText(getResources().getString( R.string.s_unlocked_success ));
                mGradeImage.setImageResource(R.drawable.greeting_creation_grade_30_selected);
            }
        }
    }

    @Override
    public void onClick( View v ) {
        // Dismisses only when DevUtil.isClickAllowed() returns true for this click.
        if ( v == mDeleteAcb && DevUtil.isClickAllowed() ) {
            this.dismiss();
        }
    }
}
