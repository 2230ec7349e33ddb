/*
 * Connects the photo booth screen to its JSON endpoints. Each method builds a request, subscribes
 * to a PhotoBoothApi call and maps the reply onto View callbacks. Replies are read in a nested
 * shape: an outer "data" object holds "code", and for lists it also holds an inner "data" array of
 * strings. Code 200 means success and any other code means an error. The two list loads switch
 * results to the Android main thread, while the save and delete calls only move work to the io
 * scheduler. Every subscription goes into one CompositeDisposable shared by all methods.
 */
package com.telmetia.boomoji.discover.photobooth.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.discover.photobooth.service.DoublePhotoJsonReq;
import com.telmetia.boomoji.discover.photobooth.service.PhotoBoothJsonService;
import com.telmetia.boomoji.discover.photobooth.service.UserPhotoJsonReq;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhotoBoothPressenter extends PhotoBoothJsonManager.Presenter {
    /**
     * Set once at construction and called from every result and error callback.
     */
    private final PhotoBoothJsonManager.View view;
    /**
     * Holds the Disposable of each request started by this presenter. Adding a new one does not
     * cancel earlier ones, so overlapping calls all reach the view.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Kept for the presenter's lifetime; each getPhotoBoothJsonServiceApi call on it builds a
     * fresh API proxy.
     */
    private PhotoBoothJsonService photoBoothJsonService;

    public PhotoBoothPressenter(PhotoBoothJsonManager.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        photoBoothJsonService = new PhotoBoothJsonService();
    }

    /**
     * Loads the current user's saved keys. Example: the reply
     * {"data":{"code":200,"data":["k1","k2"]}} yields showSelfJsonList(["k1","k2"]), and
     * {"data":{"code":500}} yields showPhotoBoothJsonError. An empty inner array is passed on as
     * an empty list.
     */
    @Override
    public void getSelfJsonList() {
        Disposable disposable = photoBoothJsonService.getPhotoBoothJsonServiceApi().getSelfPhotoBoothList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject jsonObject) throws Exception {
                                   LOGUtils.LOGE("#########Photo Booth self list" + JSON.toJSONString(jsonObject));
                                   // A missing outer "data" key or a null array returns without
                                   // calling the view, so the screen gets neither a list nor an
                                   // error.
                                   if (jsonObject.containsKey("data")) {
                                       // If "data" maps to null, the getIntValue call below
                                       // throws, and RxJava routes that exception to the error
                                       // consumer instead.
                                       JSONObject data = jsonObject.getJSONObject("data");
                                       // getIntValue yields 0 when "code" is absent, so a reply
                                       // without a code takes the error branch.
                                       if (data.getIntValue("code") == 200) {
                                           JSONArray errmsg = data.getJSONArray("data");
                                           if (errmsg == null) {
                                               return;
                                           }
                                           List<String> list = new ArrayList<>();
                                           for (int i = 0; i < errmsg.size(); i++) {
                                               // Each element is cast to String. A number or object
                                               // in the array throws ClassCastException, which also
                                               // ends in the error consumer.
                                               list.add((String) errmsg.get(i));
                                           }
                                           view.showSelfJsonList(list);
                                       } else
                                           view.showPhotoBoothJsonError();
                                   }
                               }

                           }
                        , new BooException() {
                            // Network failures and exceptions thrown inside accept land in this
                            // handleException override, which shows the list error.
                            @Override
                            protected void handleException(Throwable e) {
                                view.showPhotoBoothJsonError();
                            }
                        });
        // Stored with the other requests in the shared composite.
        compositeDisposable.add(disposable);
    }

    /**
     * Uses the same parsing as getSelfJsonList but asks for the list tied to fid, sent as the
     * friend_booid query parameter. A success is delivered through the same showSelfJsonList
     * callback, so the view has to track which load it started.
     */
    @Override
    public void getDoubleJsonList(String fid) {
        Disposable disposable = photoBoothJsonService.getPhotoBoothJsonServiceApi().getPhotoBoothList(fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject jsonObject) throws Exception {
                                   LOGUtils.LOGE("#########Photo Booth self list" + JSON.toJSONString(jsonObject));
                                   if (jsonObject.containsKey("data")) {
                                       JSONObject data = jsonObject.getJSONObject("data");
                                       // As in the self list, the code sits inside the outer data
                                       // object, not at the top level of the reply.
                                       if (data.getIntValue("code") == 200) {
                                           JSONArray errmsg = data.getJSONArray("data");
                                           if (errmsg == null) {
                                               return;
                                           }
                                           List<String> list = new ArrayList<>();
                                           for (int i = 0; i < errmsg.size(); i++) {
                                               list.add((String) errmsg.get(i));
                                           }
                                           view.showSelfJsonList(list);
                                       } else
                                           view.showPhotoBoothJsonError();
                                   }
                               }

                           }
                        , new BooException() {
                            @Override
                            protected void handleException(Throwable e) {
                                view.showPhotoBoothJsonError();
                            }
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Saves one key for the current user by posting a UserPhotoJsonReq body. Code 200 inside the
     * outer data object calls uploadSuccess and any other code calls uploadError.
     */
    @Override
    public void saveSelfPhoto(String key) {
        UserPhotoJsonReq userPhotoJsonReq = new UserPhotoJsonReq();
        userPhotoJsonReq.setKey(key);
        Disposable disposable = photoBoothJsonService.getPhotoBoothJsonServiceApi().saveSelfPhotoBooth(userPhotoJsonReq)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject jsonObject) throws Exception {
                                   LOGUtils.LOGE("#########Photo Booth result:" + JSON.toJSONString(jsonObject));
                                   // A reply with no outer "data" key calls neither uploadSuccess
                                   // nor uploadError.
                                   if (jsonObject.containsKey("data")) {
                                       JSONObject data = jsonObject.getJSONObject("data");
                                       if (data.getIntValue("code") == 200) {
                                           LogUtil.e("#########Photo Booth result: 上传成功");
                                           view.uploadSuccess();
                                       } else
                                           view.uploadError();
                                   }
                               }
                           }
                        , new BooException() {
                            @Override
                            protected void handleException(Throwable e) {
                                view.uploadError();
                                LOGUtils.LOGE("AAAAA========90----222222 上传失败");
                            }
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Works like saveSelfPhoto, but the body is a DoublePhotoJsonReq carrying the key plus fid as
     * friend_booid, and it goes to the friend save endpoint. The result comes back through the
     * same upload callbacks.
     */
    @Override
    public void saveDoublePhoto(String key, String fid) {
        DoublePhotoJsonReq doublePhotoJsonReq = new DoublePhotoJsonReq();
        doublePhotoJsonReq.setKey(key);
        doublePhotoJsonReq.setFriend_booid(fid);
        Disposable disposable = photoBoothJsonService.getPhotoBoothJsonServiceApi().savePhotoBooth(doublePhotoJsonReq)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject jsonObject) throws Exception {
                                   LOGUtils.LOGE("#########Photo Booth result:" + JSON.toJSONString(jsonObject));
                                   // The same missing-data rule as saveSelfPhoto applies: no
                                   // callback fires.
                                   if (jsonObject.containsKey("data")) {
                                       JSONObject data = jsonObject.getJSONObject("data");
                                       if (data.getIntValue("code") == 200) {
                                           LogUtil.e("#########Photo Booth result: 上传成功");
                                           view.uploadSuccess();
                                       } else
                                           view.uploadError();
                                   }
                               }
                           }
                        , new BooException() {
                            @Override
                            protected void handleException(Throwable e) {
                                view.uploadError();
                                LOGUtils.LOGE("AAAAA========90----222222 上传失败");
                            }
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Removes one of the user's keys via a UserPhotoJsonReq. Code 200 calls deleteSuccess; other
     * codes and stream errors call deleteError.
     */
    @Override
    public void deleteSelfPhoto(String key) {
        UserPhotoJsonReq userPhotoJsonReq = new UserPhotoJsonReq();
        userPhotoJsonReq.setKey(key);
        Disposable disposable = photoBoothJsonService.getPhotoBoothJsonServiceApi().delSelfPhotoBooth(userPhotoJsonReq)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject jsonObject) throws Exception {
                                   LOGUtils.LOGE("#########Photo Booth result:" + JSON.toJSONString(jsonObject));
                                   // A reply without an outer data key calls neither deleteSuccess
                                   // nor deleteError.
                                   if (jsonObject.containsKey("data")) {
                                       JSONObject data = jsonObject.getJSONObject("data");
                                       if (data.getIntValue("code") == 200) {
                                           LogUtil.e("#########Photo Booth result:  删除成功");
                                           view.deleteSuccess();
                                       } else
                                           view.deleteError();
                                   }
                               }
                           }
                        , new BooException() {
                            @Override
                            protected void handleException(Throwable e) {
                                view.deleteError();
                                LOGUtils.LOGE("AAAAA========90----222222 删除失败");
                            }
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Friend counterpart of deleteSelfPhoto. It sends key and fid together and reports through the
     * same delete callbacks, so a view running both deletes at once has to track which one
     * finished.
     */
    @Override
    public void deleteDoublePhoto(String key,String fid) {
        DoublePhotoJsonReq doublePhotoJsonReq = new DoublePhotoJsonReq();
        doublePhotoJsonReq.setKey(key);
        doublePhotoJsonReq.setFriend_booid(fid);
        Disposable disposable = photoBoothJsonService.getPhotoBoothJsonServiceApi().delPhotoBooth(doublePhotoJsonReq)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject jsonObject) throws Exception {
                                   LOGUtils.LOGE("#########Photo Booth result:" + JSON.toJSONString(jsonObject));
                                   if (jsonObject.containsKey("data")) {
                                       JSONObject data = jsonObject.getJSONObject("data");
                                       if (data.getIntValue("code") == 200) {
                                           LogUtil.e("#########Photo Booth result:  删除成功");
                                           view.deleteSuccess();
                                       } else
                                           view.deleteError();
                                   }
                               }
                           }
                        , new BooException() {
                            @Override
                            protected void handleException(Throwable e) {
                                view.deleteError();
                                LOGUtils.LOGE("AAAAA========90----222222 删除失败");
                            }
                        });
        compositeDisposable.add(disposable);
    }
}
