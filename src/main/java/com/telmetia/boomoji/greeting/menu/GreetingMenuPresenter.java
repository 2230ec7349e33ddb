/*
 * Loads the greetings stored in the local ObjectBox box on an io thread and hands the result to
 * the view on the main thread. Each greeting with a voice URL keeps a local voice file, which is
 * downloaded when its path is unset or the file is gone; these greetings are written back.
 * GreetingInfoUtil.spiltGreeting then reshapes the list. An empty result shows the failure view
 * only when a sex value is stored, and is otherwise only logged. A non-empty result is filtered to
 * visible greetings before it goes to the panel.
 */
package com.telmetia.boomoji.greeting.menu;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.api.GreetingResourceService;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.greeting.menu.model.GreetingModel;
import com.telmetia.boomoji.greeting.tools.GreetingMenuHelper;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class GreetingMenuPresenter implements GreetingMenuContract.Presenter {
    /**
     * Held until onDestroy disposes the pending load; callbacks reach it only before that.
     */
    private GreetingMenuContract.View mView;
    private final CompositeDisposable mCompositeDisposable;
    private final GreetingService mGreetingService;
    private final GreetingResourceService mGreetingResourceService;
    /**
     * Both boxes come from the application's shared BoxStore when the presenter is built.
     */
    private final Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
    private final Box<GreetingCategory> mGreetingCategoryBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);
    /**
     * Directory passed to every voice download.
     */
    private String PATH;

    public GreetingMenuPresenter(GreetingMenuContract.View view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mGreetingService = new GreetingService();
        mGreetingResourceService = new GreetingResourceService();
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getGreetingAudoPath();

    }

    @Override
    public void getList(int apiCode) {
        // Twenty blank GreetingModel items are transformed for apiCode and resorted by
        // GreetingMenuHelper, then passed to the view on the caller's thread.
        Items items = new Items();

        for (int i = 0; i < 20; i++) {
            items.add(new GreetingModel());
        }

        items = GreetingMenuHelper.transformAndFillEmptyData(items, apiCode);
        items = GreetingMenuHelper.resort(items);

        mView.showContent(items);


    }

    @Override
    public void getAllGreetingInfo() {


        // Runs on an io thread because it queries the box and may download files; the subscriber
        // runs on the main thread because it touches views.
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            List<GreetingInfo> resultGreetingInfos = new ArrayList<>();
            List<GreetingInfo> allGreetingInfos = mGreetingInfoBox.query().build().find();
            // keep only greetings with a voice, downloading it when the local file is missing
            for (GreetingInfo greetingInfo : allGreetingInfos) {
                // Greetings without a voice URL are left out of both the result and the
                // write-back.
                if (greetingInfo.getVoiceUrl() != null) {
                    if (greetingInfo.getLocalVoicePath() == null) {
                        greetingInfo.setLocalVoicePath(GreetingInfoUtil.downloadVoice(greetingInfo, PATH));
                    } else {
                        if (!new File(greetingInfo.getLocalVoicePath()).exists()) {
                            greetingInfo.setLocalVoicePath(GreetingInfoUtil.downloadVoice(greetingInfo, PATH));
                        }
                    }
                    resultGreetingInfos.add(greetingInfo);
                }
            }
            // Writes back the kept greetings so their new local voice paths persist.
            mGreetingInfoBox.put(resultGreetingInfos);


            List<GreetingInfo> allGreetingInfo = GreetingInfoUtil.spiltGreeting(resultGreetingInfos);


            return allGreetingInfo;

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(greetingInfoList -> {
            // An empty list with no stored sex value is only logged and never shows the retry
            // view, so the spinner stays up.
            if (greetingInfoList.size() == 0) {
                String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
                if (sex == null || "".equals(sex)) {
                    Logger.d("==greeting== 得到性别不正确");
                } else {
                    mView.showGreetingFailure();
                }

            } else {
                List<GreetingInfo> greetingInfos=new ArrayList<>();
                for(GreetingInfo greetingInfo:greetingInfoList){
                    if(greetingInfo.isVisible()){
                        greetingInfos.add(greetingInfo);
                    }
                }
                mView.showGreetingPanel(greetingInfos);
            }

        }, throwable -> {
            // A failure in the query, a download or the write ends here and shows the retry view.
            throwable.printStackTrace();
            mView.showGreetingFailure();
            Logger.d("==greeting== 从数据库获取category 失败");


        }));

    }

    @Override
    public void onDestroy() {
        // Called from the fragment's onDestroy, so a load still running no longer holds it.
        mCompositeDisposable.dispose();
    }
}
