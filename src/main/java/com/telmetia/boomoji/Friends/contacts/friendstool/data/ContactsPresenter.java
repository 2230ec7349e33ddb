/*
 * Reads the user's friends from the local database on an io thread. It copies the list and sorts
 * it by initial letter, then by username, and hands the result to the view on the Android main
 * thread. An error at any step goes to the view's error callback instead. Each load is added to a
 * CompositeDisposable, so onStop drops any pending delivery. Because clear leaves the container
 * usable, later loads still work.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.data;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.utils.BooException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class ContactsPresenter extends ContactsContract.Presenter {
    private final ContactsContract.View view;
    private static final String MD5_DATA = "md5_data";
    private FriendService friendService;
    private CompositeDisposable mCompositeDisposable;

    public ContactsPresenter(ContactsContract.View view) {
        this.view = view;
        this.mCompositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
    }


    @Override
    public void onStop() {
        // clear disposes every tracked subscription but keeps the container open, so
        // getLocalFriends can be called again after onStop.
        mCompositeDisposable.clear();
    }

    @Override
    public void getLocalFriends() {
        // The database read happens inside the callable, so it runs on the io scheduler chosen
        // below. A null result becomes an empty list, because RxJava treats a null returned from
        // fromCallable as an error.
        Observable observable = Observable.fromCallable(new Callable<List<EaseUser>>() {
            @Override
            public List<EaseUser> call() throws Exception {
                List<EaseUser> getResult = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getMyFriendsList(true);
                return getResult == null ? Collections.<EaseUser>emptyList() : getResult;
            }
        });
        // Subscribing on io keeps the read and the sort off the calling thread. Observing on the
        // main thread means both view callbacks run on the UI thread.
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .map(new Function<List<EaseUser>, List<EaseUser>>() {
                    @Override
                    public List<EaseUser> apply(List<EaseUser> contacts) throws Exception {
                        // Copies into a fresh ArrayList, so the sort below changes this list
                        // rather than the one the database manager returned.
                        List<EaseUser> filterName = new ArrayList<>();
                        if (contacts.size() > 0) {
                            for (EaseUser friendsBean : contacts) {
                                filterName.add(friendsBean);
                            }
                        }
                        compareContacts(filterName);
                        return filterName;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<EaseUser>>() {
                               @Override
                               public void accept(List<EaseUser> filterContacts) throws Exception {
                                   LOGUtils.LOGE("获取好友数量  " + filterContacts.size());
                                   view.showFriends(filterContacts);
                               }
                           },
                        new BooException() {
                            // Receives an error from the read, the map or the sort, and forwards
                            // it to the view.
                            @Override
                            protected void handleException(Throwable e) {
                                view.showFriendsError(e);
                            }
                        })
        );
    }

    private void compareContacts(List<EaseUser> filterContacts) {
        Collections.sort(filterContacts, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser o1, EaseUser o2) {
                // Equal initials fall back to username order. For example, "adam" sorts before
                // "amy" within "A". String.compareTo is case-sensitive, so uppercase names come
                // before lowercase ones. A null initial letter or username throws here, and that
                // error reaches the error handler.
                if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
                    return o1.getUsername().compareTo(o2.getUsername());
                } else {
                    // "#" is forced after every other initial. For example, initials B, #, A sort
                    // as A, B, #.
                    if ("#".equals(o1.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(o2.getInitialLetter())) {
                        return -1;
                    }
                    return o1.getInitialLetter().compareTo(o2.getInitialLetter());

                }
            }
        });
    }
}
