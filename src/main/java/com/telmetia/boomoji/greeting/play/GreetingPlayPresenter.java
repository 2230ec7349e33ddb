/*
 * Fetches a user's profile by name, decodes the response, writes it into the local contact
 * database and passes an EaseUser built from it to the view. getBoomojiUserName builds the Rx
 * chain, and handleProfileData parses the JSON, fills ContentValues, works out a display name and
 * an index letter, and updates the stored contact by booid. Each request's subscription is added
 * to one CompositeDisposable kept for the presenter's lifetime.
 */
package com.telmetia.boomoji.greeting.play;

import android.content.ContentValues;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GreetingPlayPresenter extends GreetingPlayContract.Presenter {

    private CompositeDisposable compositeDisposable;
    private final GreetingPlayContract.View view;
    private AuthService friendService;
    public GreetingPlayPresenter(GreetingPlayContract.View view) {
        this.view = view;
        this.compositeDisposable =new CompositeDisposable();
        friendService =new AuthService();
    }


    @Override
    protected void getBoomojiUserName(String userName,boolean isAddRequest) {
        UserService userService =new UserService();
        compositeDisposable.add(userService.getUserApi().getUserByName(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RequestData, EaseUser>() {
                    @Override
                    public EaseUser apply(RequestData requestData) throws Exception {
                        // The response data is AES-decoded with a fixed key string into the JSON
                        // text that handleProfileData parses.
                        String decodeData = KeyAes.decode("YOUR_AES_KEY", requestData.getData());
                        Logger.d("ProfileShowfetchUserInfo data= " + decodeData);
                        // A JSONException thrown while parsing ends the chain and goes to the
                        // error handler below, so refreshUI is not called.
                        return handleProfileData(decodeData,userName);
                    }
                })
                .subscribe(new Consumer<EaseUser>() {
                    @Override
                    public void accept(EaseUser easeUser) throws Exception {
                        view.refreshUI(isAddRequest,easeUser);
                    }
                },new BooException(){
                    @Override
                    protected void handleException(Throwable throwable) {

                    }
                })
        );
    }

    /**
     * Reads profile fields from the decoded JSON, writes them to the contact row for booid, and
     * returns an EaseUser with the same values. It throws JSONException if data is not a JSON
     * object, or if moji or bj_streaks is present but not an object.
     */
    private EaseUser handleProfileData(String data,String userName) throws JSONException {
        JSONObject result =new JSONObject(data);
        // These defaults (false or empty) stand whenever a key is missing or explicitly null,
        // because isNull is true in both cases.
        boolean beInContacts =false;
        boolean inMyContacts=false;
        String nickname ="";
        String avatar ="";
        String sex="";
        String bio ="";
        String booid ="";
        String birthday ="";
        String remarkName ="";
        if (!result.isNull("inMyContacts")){
            inMyContacts=result.getBoolean("inMyContacts");
        }
        if (!result.isNull("beInContacts")){
            beInContacts=result.getBoolean("beInContacts");
        }
        if (!result.isNull("nickname")){
            nickname = result.getString("nickname");
        }
        if (!result.isNull("remarkName")){
            remarkName = result.getString("remarkName");
        }
        if (!result.isNull("booid")){
            booid = result.getString("booid");
        }
        if (!result.isNull("avatar")){
            avatar = result.getString("avatar");
        }
        if (!result.isNull("sex")){
            sex = result.getString("sex");
        }
        if(!result.isNull("birthday")){
            birthday = result.getString("birthday");
        }
        if (!result.isNull("bio")){
            bio = result.getString("bio");
        }
        String newSchoolName = "";
        if (!result.isNull("newSchoolName")) {
            newSchoolName = result.getString("newSchoolName");
        }
        // bj_streaks and moji are read as strings only to test whether they are present; getString
        // returns an object's JSON text, and they are parsed again as objects further down.
        String bj_streaks = "";
        if(!result.isNull("bj_streaks")){
            bj_streaks = result.getString("bj_streaks");
        }

        String moji = "";
        if(!result.isNull("moji")){
            moji = result.getString("moji");
        }

        ContentValues cv =new ContentValues();
        cv.put("beInContacts",beInContacts);
        cv.put("inMyContacts",inMyContacts);
        cv.put("nickname", nickname);
        cv.put("avatar", avatar);
        cv.put("sex",sex);
        cv.put("bio",bio);
        cv.put("birthday",birthday);
        // userType is put only when no stored record exists for this booid, so an update to a
        // known contact leaves that column out of the values.
        if (BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getUserInfo(booid) == null) {
            cv.put("userType", 1);
        }
        cv.put("newSchoolName", newSchoolName);
        // The display name takes the first non-empty of remarkName, nickname and userName; for
        // example remarkName "" and nickname "amy" give "amy".
        String my_book_remark_showname = "";
        if (remarkName != null && !remarkName.equals("")){
            my_book_remark_showname = remarkName;
        }else if (nickname != null && !nickname.equals("")){
            my_book_remark_showname = nickname;
        }else if (userName != null && !userName.equals("")) {
            my_book_remark_showname = userName;
        }
        // The index letter is the upper-cased first character if StringUtils.check accepts it; for
        // a Chinese character it is the first pinyin initial, and anything else becomes "#". An
        // empty display name keeps "#".
        String initialLetter = "#";
        if (my_book_remark_showname != null && !my_book_remark_showname.equals("")){
            initialLetter = "" + my_book_remark_showname.toUpperCase().charAt(0);
            boolean is26Words =  StringUtils.check(initialLetter);
            if (!is26Words){
                boolean isZhongwen = StringUtils.isChineseChar(initialLetter);
                if (isZhongwen){
                    initialLetter = ""+StringUtils.getPinYinHeadChar(my_book_remark_showname).toUpperCase().charAt(0);
                }else {
                    initialLetter = "#";
                }
            }
        }
        cv.put("my_booname",my_book_remark_showname);
        cv.put("initialLetter",initialLetter);
        String me_standard_url ="";
        String avatar_3d_url ="";
        String me_active_url ="";
        String me_bigstandard_url ="";
        String chat_standard_url ="";
        String icon ="";
        String me_tumble_url ="";
        // The moji URL columns are written only when moji is present; otherwise the stored columns
        // are not in the values, while the returned EaseUser gets empty strings.
        if (moji != null && !moji.equals("")){
            // The whole response is parsed again to reach moji as an object; getJSONObject throws
            // if moji is, for example, a plain string.
            JSONObject userJson = new JSONObject(data);
            JSONObject mojiJson = userJson.getJSONObject("moji");
            if (!mojiJson.isNull("me_standard_url")){
                me_standard_url = mojiJson.getString("me_standard_url");
            }
            if (!mojiJson.isNull("avatar_3d_url")){
                avatar_3d_url = mojiJson.getString("avatar_3d_url");
            }
            if (!mojiJson.isNull("me_active_url")){
                me_active_url = mojiJson.getString("me_active_url");
            }
            if (!mojiJson.isNull("me_bigstandard_url")){
                me_bigstandard_url = mojiJson.getString("me_bigstandard_url");
            }
            if (!mojiJson.isNull("chat_standard_url")){
                chat_standard_url = mojiJson.getString("chat_standard_url");
            }
            if (!mojiJson.isNull("icon")){
                icon = mojiJson.getString("icon");
            }
            if (!mojiJson.isNull("me_tumble_url")){
                me_tumble_url = mojiJson.getString("me_tumble_url");
            }

            cv.put("avatar_3d_url", avatar_3d_url);
            cv.put("chat_standard_url", chat_standard_url);
            cv.put("icon", icon);
            cv.put("me_active_url", me_active_url);
            cv.put("me_bigstandard_url", me_bigstandard_url);
            cv.put("me_standard_url", me_standard_url);
            cv.put("me_tumble_url", me_tumble_url);

        }

        int is_boomoji_friend_home =0;
        int is_boomoji_friend_greeting = 0;
        // Both streak flags default to 0 and are written only when bj_streaks is present; getInt
        // throws if a present value is not numeric.
        if (bj_streaks != null && !bj_streaks.equals("")) {
            JSONObject user_json = new JSONObject(data);
            JSONObject bj_streaks_json = user_json.getJSONObject("bj_streaks");
            if (!bj_streaks_json.isNull("home")) {
                is_boomoji_friend_home = bj_streaks_json.getInt("home");
            }
            if (!bj_streaks_json.isNull("greeting")) {
                is_boomoji_friend_greeting = bj_streaks_json.getInt("greeting");
            }
            cv.put("is_boomoji_friend_home", is_boomoji_friend_home);
            cv.put("is_boomoji_friend_greeting", is_boomoji_friend_greeting);
        }

        // The update is keyed by booid, which is "" when the response has no booid.
        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateContactBooid(booid,cv);
        // The returned user is built from the parsed values, not read back from the database, so
        // it matches the response even where the update left columns out.
        EaseUser user =new EaseUser(userName);
        user.setBooid(booid);
        user.setAvatar(avatar);
        user.setNickname(nickname);
        user.setRemarkName(remarkName);
        user.setUsername(userName);
        user.setBeInContacts(beInContacts);
        user.setInMyContacts(inMyContacts);
        user.setSex(sex);
        user.setSignature(bio);
        user.setBirthday(birthday);
        user.setSchoolName(newSchoolName);

        user.getMoji().setAvatar_3d_url(avatar_3d_url);
        user.getMoji().setChat_standard_url(chat_standard_url);
        user.getMoji().setIcon(icon);

        user.getMoji().setMe_active_url(me_active_url);
        user.getMoji().setMe_bigstandard_url(me_bigstandard_url);
        user.getMoji().setMe_standard_url(me_standard_url);
        user.getMoji().setMe_tumble_url(me_tumble_url);
        user.getBjStreaksBean().setGreeting(is_boomoji_friend_greeting);
        user.getBjStreaksBean().setHome(is_boomoji_friend_home);


        return user;
    }
}
