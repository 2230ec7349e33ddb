/*
 * Drives a full refresh of lens data into BooDataBase. getLenData records the target version and
 * starts getLensGroupnew, which fetches the lens types, inserts them as group rows and then issues
 * one getLens request per group. Each getLens callback inserts that group's lens rows and reports
 * to onGroupDone. onGroupDone decrements the shared remainingGroups counter under the instance
 * lock and saves the version when the count reaches zero with no failure recorded. Callbacks run
 * on RxJava io threads, so remainingGroups and groupFailed are read and written only while holding
 * that lock.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import android.content.Context;
import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.BooDataBase;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.grouplens;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.arcamera.arlens.model.LensModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches lens groups and then each group's lenses, storing them in the database, and records the
 * new resource version once every group is saved.
 */
public class LensNetWork {
    private static final String TAG = "LensNetWork";
    private Context mContext = null;
    private Boosetings mBoosetings = null;
    /**
     * Shared instance created by the first getDBInstence call. The context given to later calls is
     * not used.
     */
    private static LensNetWork SELF = null;
    private LensService mLensService;
    /**
     * Target version, set by getLenData and written out by onGroupDone.
     */
    private int newVersions;
    private String lastGroupId;
    /**
     * Number of per-group lens requests not yet finished. It is guarded by this instance's monitor
     * together with groupFailed.
     */
    private int remainingGroups;
    private boolean groupFailed;

    public LensNetWork(Context context) {
        this.mContext = context;
        mLensService = new LensService();
    }

    public static final LensNetWork getDBInstence(Context mContext) {
        if (SELF == null) {
            SELF = new LensNetWork(mContext);
        }
        return SELF;
    }

    /**
     * newVersion is saved to local data only after every group's lenses are inserted, so a
     * failed run keeps the old version and can retry.
     */
    public void getLenData(int newVersion) {
        LogUtil.e(TAG, "startGetLensData");
        newVersions = newVersion;
        getLensGroupnew();
    }

    public void getLensGroupnew() {
        final ArrayList<grouplens> arraygroup = new ArrayList<grouplens>();


        // With subscribeOn and no observeOn, both callbacks run on an io thread, so the database
        // inserts below happen off the main thread.
        mLensService.getLensTypes(3)
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<List<TypeModel>>() {
            @Override
            public void accept(List<TypeModel> lensTypeModels) throws Exception {
                // A null or empty type list inserts nothing and starts no lens request, so the
                // version is not saved.
                if (lensTypeModels != null && lensTypeModels.size() > 0) {
                    // The last group id is kept for logging in getLens.
                    lastGroupId = lensTypeModels.get(lensTypeModels.size() - 1).getTypeId();
                    LogUtil.e("lensData", lensTypeModels.size() + "--last" + lastGroupId);
                    //遍历返回的数据，整理数据
                    for (int i = 0; i < lensTypeModels.size(); i++) {
                        LogUtil.e("lensData:id", "" + lensTypeModels.get(i).getTypeId());
                        grouplens mgrouplens = new grouplens();
                        mgrouplens.groupid = lensTypeModels.get(i).getTypeId();
                        mgrouplens.icon = lensTypeModels.get(i).getNormalImgUrl();
                        // The type string stored as localicon is later sent as the type query in
                        // getLens.
                        mgrouplens.localicon = lensTypeModels.get(i).getType();
                        LogUtil.e("database" + lensTypeModels.get(i).getType());
                        arraygroup.add(mgrouplens);
                    }
                    // Group rows are inserted before any lens request starts.
                    BooDataBase.getDBInstence(mContext).insertGroup(arraygroup);
                    //获取滤镜数据
                    synchronized (LensNetWork.this) {
                        // Set before the first getLens call, and under the lock that onGroupDone
                        // uses, so a fast reply cannot drive the count to zero while groups are
                        // still being queued.
                        remainingGroups = arraygroup.size();
                        groupFailed = false;
                    }
                    for (int m = 0; m < arraygroup.size(); m++) {
                        Log.e("grouptype", "groupid22222:" + arraygroup.get(m).groupid);
                        // One request per group runs concurrently on the io scheduler, so the last
                        // group may finish before earlier ones; the version is saved only once
                        // every group has finished without failure.
                        getLens(arraygroup.get(m).localicon, arraygroup.get(m).groupid);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // A failed type request is ignored: no group is counted, nothing is stored and the old
            // version stays.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }


    public void getLens(final String grouptype, final String groupId) {
        // Collects this group's rows; it stays empty on the empty-reply path below.
        final ArrayList<lens> arraylens = new ArrayList<lens>();
        mLensService.getLensByTypes(3, grouptype)
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<List<LensModel>>() {
            @Override
            public void accept(List<LensModel> lensTypeModels) throws Exception {
                // LensService emits an empty list when every data entry lacks an info array, and
                // this path counts it as success.
                if (lensTypeModels.size() == 0) {
                    LogUtil.e("lensListData:", grouptype + "数据为空");
                    //如果数据为空，需要数据库中也需要该数据为空
                    BooDataBase.getDBInstence(mContext).insertlens(arraylens, groupId);
                    onGroupDone(true);
                    return;
                }
                if (lensTypeModels != null && lensTypeModels.size() > 0) {
                    LogUtil.e("lensListData", "" + lensTypeModels.size());
                    //遍历数据
                    for (int j = 0; j < lensTypeModels.size(); j++) {
                        lens mlens = new lens();
                        mlens.groupid = groupId;
                        mlens.icon = lensTypeModels.get(j).getIcon_url();
                        mlens.lenid = lensTypeModels.get(j).getUid();
                        mlens.res_id = lensTypeModels.get(j).getRes_id();
                        mlens.extra_info = lensTypeModels.get(j).getExtra_info();
                        mlens.data = lensTypeModels.get(j).getDownload_url();
                        mlens.effectname = lensTypeModels.get(j).getRes_name();
                        mlens.islock = lensTypeModels.get(j).getLock_type();
                        mlens.lastSupportVersion = lensTypeModels.get(j).getLast_sup_app_version();
                        if (mlens.islock == 1) {
                            Log.e("nnnddd", "nnndddddddd");
                        }
                        // index keeps the server's order within the group, counting from 0.
                        mlens.index = j;
                        mlens.ismusic = lensTypeModels.get(j).getSex();
                        arraylens.add(mlens);
                    }
                    LogUtil.e("lensData insert" + lastGroupId + "--" + groupId);
                    // The whole group is inserted in one call under its groupId.
                    BooDataBase.getDBInstence(mContext).insertlens(arraylens, groupId);

                    onGroupDone(true);

                }
            }
        }, new Consumer<Throwable>() {
            // Any request or parsing error, including the no-data error from LensService, still
            // decrements the count but marks the run as failed.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e(TAG, "lens request failed for group " + groupId + ": " + throwable);
                onGroupDone(false);
            }
        });
    }

    /**
     * For example, three groups finishing ok, failed, ok take the count to 2, 1, then 0.
     * groupFailed is true at zero, so the version is not written.
     */
    private synchronized void onGroupDone(boolean ok) {
        if (!ok) {
            groupFailed = true;
        }
        remainingGroups--;
        if (remainingGroups == 0 && !groupFailed) {
            LogUtil.e("lensData save version" + lastGroupId);
            BooMojiApplication.getLocalData().setInt(LocalData.LENS_RES_VERSION, newVersions);
        }
    }
}
