/*
 * Background service that, once created, logs in to the IM SDK and handles incoming chat messages.
 * onCreate runs getMessageBack, which on an RxJava io thread registers the receive callbacks with
 * ImGenericFramework and only then calls ImSdkHelp login. Each received message's attachment JSON
 * is parsed into a BoomojiMessage and routed by its msgS and msgT codes. Ordinary messages go to
 * ChatHistoryUtil, system code 100 posts a LoadingRelationShip event, and system code 101 fetches
 * the sender's profile. getUriUserInfo turns that profile into an InviteMessage through
 * getInViteMessage, saves it as a friend contact in BoomDBManager and posts a sticky
 * FriendListDoneEvent on the main thread.
 */
package com.telmetia.boomoji.app.im;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.schooltool.data.LoadingRelationShip;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.friendim.MessageCallBack;
import com.telmetia.boomoji.app.im.friendim.MessageHelper;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.JSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgService extends Service {

	private String tag = ChatMsgService.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		// Setup runs here rather than in onStartCommand, so it happens once per service instance
		// no matter how often the service is started.
		getMessageBack();
	}

	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// START_NOT_STICKY is returned, so the system does not restart this
		// service after killing it.
		return Service.START_NOT_STICKY;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onDestroy() {
		stopSelf();
	}

	/**
	 * Registers a MessageHelper callback that applies the same msgS/msgT routing as the SDK path
	 * to friend messages. Group, game, minisite and anonymous messages are only logged.
	 */
	private void startMsgListener() {
		MessageHelper.getInstance().addMessageCallBackListener(new MessageCallBack() {
			@Override
			public void onFriend(int code, BoomojiMessage msg, long limit, boolean isChatSecret) {

				LOGUtil.e("IM_", " service  -  receive msg   : msgid -  "+msg.getId()+"    from  -- "+msg.getMsgFId()+"  user -- "+msg.getMsgFUU());

				// msgS 0 is an ordinary chat message saved to history. With msgS 1, msgT 100 makes
				// relationship listeners reload through EventBus, and msgT 101 triggers a profile
				// fetch for the sender so they can be stored as a friend. Any other code is
				// dropped without action.
				if (msg.getMsgS() == 0) {
					new ChatHistoryUtil().saveFriendMessage(msg);
				} else if (msg.getMsgS() == 1) {
					// 系统推送的消息
					if (msg.getMsgT() == 100) {

						LoadingRelationShip loadingRelationShip = new LoadingRelationShip();
						EventBus.getDefault().post(loadingRelationShip);
					} else if (msg.getMsgT() == 101) {
						getUriUserInfo(msg.getMsgFId());

						// 添加好友信息
					}
				}
			}

			@Override
			public void onGroup(int code, BoomojiMessage msg, long limit, boolean isChatSecret) {
				LOGUtil.e("IM_", " service  -  receive msg   : msgid -  "+msg.getId()+"    from  -- "+msg.getMsgFId()+"  user -- "+msg.getMsgFUU());
			}

			@Override
			public void onGame(int code, BoomojiMessage msg, long limit, boolean isChatSecret) {
				LOGUtil.e("IM_", " service  -  receive msg   : msgid -  "+msg.getId()+"    from  -- "+msg.getMsgFId()+"  user -- "+msg.getMsgFUU());
			}

			@Override
			public void onMinisiteChat(int code, BoomojiMessage msg, long limit, boolean isChatSecret) {
				LOGUtil.e("IM_", " service  -  receive msg   : msgid -  "+msg.getId()+"    from  -- "+msg.getMsgFId()+"  user -- "+msg.getMsgFUU());
			}

			@Override
			public void onAnonymous(int code, BoomojiMessage msg, long limit, boolean isChatSecret) {
				LOGUtil.e("IM_", " service  -  receive msg   : msgid -  "+msg.getId()+"    from  -- "+msg.getMsgFId()+"  user -- "+msg.getMsgFUU());
			}

		});
	}

	private void getMessageBack() {
		// Wraps startYxMsgListener in an Observable subscribed on Schedulers.io, so callback
		// registration and login run off the main thread. The emitted value and completion are
		// ignored, and an exception thrown during setup reaches onError, which does nothing with
		// it.
		Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(final ObservableEmitter<Object> emitter) {
				startYxMsgListener();
				emitter.onNext("");
				emitter.onComplete();
			}
		}).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Object>() {
			@Override
			public void onNext(Object bean) {
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});
	}

	public void startYxMsgListener() {
		ImGenericFramework.getInstance().connectYX(new ImGenericFramework.OnYXReceiveBacklistener() {
			@Override
			public void observeOnlineStatus(StatusCode statusCode) {

			}

			@Override
			public void observeReceiveMessage(List<IMMessage> messages) {

				LOGUtil.e("YIM_", "  service observeReceiveMessage  ==  "+messages.size()+"     ///    "+ messages);
				if (messages != null && messages.size() > 0) {
					for (IMMessage imMessage : messages) {
						// The app payload travels in the IMMessage attachment; it is serialized to
						// JSON and mapped to BoomojiMessage by JSONUtils.getPerson.
						String json = imMessage.getAttachment().toJson(true);

						LOGUtil.e("YIM_", "  service observeReceiveMessage  ==  "+  json);
						BoomojiMessage boomojiMessage = JSONUtils.getPerson(json, BoomojiMessage.class);
						// Same msgS/msgT routing as in startMsgListener.
						if (boomojiMessage.getMsgS() == 0) {
							new ChatHistoryUtil().saveFriendMessage(boomojiMessage);
						} else if (boomojiMessage.getMsgS() == 1) {
							// 系统推送的消息
							if (boomojiMessage.getMsgT() == 100) {

								LoadingRelationShip loadingRelationShip = new LoadingRelationShip();
								EventBus.getDefault().post(loadingRelationShip);
							} else if (boomojiMessage.getMsgT() == 101) {
								getUriUserInfo(boomojiMessage.getMsgFId());

								// 添加好友信息
							}
						}
					}

				}

			}

			@Override
			public void observeOtherClients(List<OnlineClient> onlineClients) {

			}

			@Override
			public void observeLoginSyncDataStatus(LoginSyncStatus status) {
				// Every sync-status change calls appStartSendEventBus, whatever the status value
				// is.
				new ChatHistoryUtil().appStartSendEventBus();
			}

		});
		// Observers first, so the login and its sync events reach them.
		ImSdkHelp.getInstance().login();

	}

	/**
	 * 获取用户信息
	 */
	@SuppressLint("CheckResult")
	private void getUriUserInfo(String userId) {
		AuthService service = new AuthService();
		service.getAuthApi().getUriUserInfo(userId);
		ChatMsgService chatMsgService = this;
		// The profile request runs on the io scheduler. Its data field is decoded with KeyAes and
		// parsed by getInViteMessage, doOnNext writes the contact while still off the main thread,
		// and only then does the main-thread subscriber post the event. A JSONException or request
		// error goes to the BooException handler, which only logs, so in that case nothing is
		// saved or posted.
		service.getAuthApi().getUriUserInfo(userId).subscribeOn(Schedulers.io())
				.map(stringHttpResult -> chatMsgService.getInViteMessage(KeyAes.decode("AES_KEY_PLACEHOLDER", stringHttpResult.getData())))
				.doOnNext(new Consumer<InviteMessage>() {
			@Override
			public void accept(InviteMessage inviteMessage) throws Exception {
				LOGUtils.LOGE("Search ----  getUriUserInfo --- accept ---   1 ");
				// Copies the parsed profile into a new contact, resetting the new-friend flag,
				// message flag and unread count to 0.
				EaseUser easeUser = new EaseUser(inviteMessage.getUsername());
				easeUser.setNickname(inviteMessage.getNickname());
				easeUser.setBooid(inviteMessage.getBooid());
				easeUser.setAvatar(inviteMessage.getAvatar());

				easeUser.setUsername(inviteMessage.getUsername());

				easeUser.setIs_new_friend(0);// 恢复默认
				easeUser.setHaveMsg(0);
				// Display name priority is remark name, then nickname, then username, skipping
				// null or empty values. For example, remark "" with nickname "nick1" gives
				// "nick1"; if all three are empty, the name stays "".
				String displayName = "";
				String reMarkName = inviteMessage.getRemarkName();
				String userName = inviteMessage.getUsername();
				String nickName = inviteMessage.getNickname();
				if (reMarkName != null && !reMarkName.equals("")) {
					displayName = reMarkName;
				} else if (nickName != null && !nickName.equals("")) {
					displayName = nickName;
				} else if (userName != null && !userName.equals("")) {
					displayName = userName;
				}
				easeUser.setBooname(displayName);
				easeUser.setRemarkName(inviteMessage.getRemarkName());
				easeUser.setReMsgNumber(0); // 精灵会话中的未读消息置为0
				// Stored with userType 1, isFriend 1 and the current time in milliseconds, as a
				// string, for last_msg_time.
				easeUser.setUserType(1);
				easeUser.setIsFriend(1);
				easeUser.setLast_msg_time("" + System.currentTimeMillis());
				easeUser.setInMyContacts(inviteMessage.isInMyContacts());
				easeUser.setBeInContacts(inviteMessage.isBeInContacts());

				easeUser.setSchoolId(inviteMessage.getNewSchooleId());
				easeUser.setNewSchoolGrandYear(inviteMessage.getNewSchoolGrandYear());

				easeUser.setSex(inviteMessage.getSex());
				easeUser.setBirthday(inviteMessage.getBirthday());
				easeUser.setSchoolName(inviteMessage.getNew_school_name());
				easeUser.setSignature(inviteMessage.getBio());
				easeUser.getMoji().setChat_standard_url(inviteMessage.getMoji().getChat_standard_url());
				easeUser.getMoji().setIcon(inviteMessage.getMoji().getIcon());
				easeUser.getMoji().setMe_active_url(inviteMessage.getMoji().getMe_standard_url());
				easeUser.getMoji().setMe_bigstandard_url(inviteMessage.getMoji().getMe_standard_url());
				easeUser.getMoji().setMe_standard_url(inviteMessage.getMoji().getMe_standard_url());
				easeUser.getMoji().setSelfie(inviteMessage.getMoji().getSelfie());

				easeUser.setIs_boomoji_greating_lasttime("" + System.currentTimeMillis() + "");

				// Saved with the application context, since this runs inside the Rx chain rather
				// than on the service's own lifecycle.
				BoomDBManager.getInstance(BooMojiApplication.mContext).saveContact(easeUser);
				LOGUtils.LOGE("Search ----  getUriUserInfo --- accept ---   3 ");
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InviteMessage>() {
			@Override
			public void accept(InviteMessage inviteMessage) throws Exception {
				LOGUtils.LOGE("Search ----  getUriUserInfo --- accept ---   4 ");
				// Posted sticky, so a subscriber that registers with EventBus later still receives
				// the latest FriendListDoneEvent.
				EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
			}
		}, new BooException() {
			@Override
			protected void handleException(Throwable e) {
				LOGUtils.LOGE("Search ----  getUriUserInfo --- accept ---   5 ");

			}
		});
	}

	/**
	 * Parses the decoded profile JSON into an InviteMessage. The moji object supplies the avatar
	 * URLs, and the contact and follow flags decide the invite status.
	 */
	private InviteMessage getInViteMessage(String feedback) throws JSONException {
		JSONObject result = new JSONObject(feedback);
		String username = "";
		String booid = "";
		String avatar = "";
		boolean isFollowed = false,
				isFollower = false,
				isDeleted = false,
				isBeDeleted = false,
				isFriend = false;
		String nickName = "";
		boolean inMyContacts = false,
				beInContacts = false;
		String birthyear = "";
		String remarkName = "";
		String bj_streaks = "";// 猜拳和问候的欢迎
		String moji = "";
		// 性别、生日、bio、新学校 年级、新学校名

		String sex = "", birthday = "", bio = "", newSchoolName = "", newSchooleId = "";

		// Each key is read only when present and not JSON null; missing keys keep the empty-string
		// or false defaults.
		if (!result.isNull("sex")) {
			sex = result.getString("sex");
		}
		if (!result.isNull("birthday")) {
			birthday = result.getString("birthday");
		}
		if (!result.isNull("bio")) {
			bio = result.getString("bio");
		}
		if (!result.isNull("newSchoolName")) {
			newSchoolName = result.getString("newSchoolName");
		}
		if (!result.isNull("newSchooleId")) {
			newSchooleId = result.getString("newSchooleId");
		}

		if (!result.isNull("username")) {
			username = result.getString("username");
		}
		if (!result.isNull("imid")) {
			result.getString("imid");
		}
		if (!result.isNull("booid")) {
			booid = result.getString("booid");
		}
		if (!result.isNull("avatar")) {
			avatar = result.getString("avatar");
		}
		// getBoolean accepts a boolean or the strings "true"/"false"; any other value throws
		// JSONException and fails the whole parse, which ends in the caller's error handler.
		if (!result.isNull("isFollowed")) {
			isFollowed = result.getBoolean("isFollowed");
		}

		if (!result.isNull("isFollower")) {
			isFollower = result.getBoolean("isFollower");
		}

		if (!result.isNull("isDeleted")) {
			isDeleted = result.getBoolean("isDeleted");
		}

		if (!result.isNull("isBeDeleted")) {
			isBeDeleted = result.getBoolean("isBeDeleted");
		}

		if (!result.isNull("isFriend")) {
			isFriend = result.getBoolean("isFriend");
		}
		if (!result.isNull("nickname")) {
			nickName = result.getString("nickname");
		}

		if (!result.isNull("inMyContacts")) {
			inMyContacts = result.getBoolean("inMyContacts");
		}

		if (!result.isNull("beInContacts")) {
			beInContacts = result.getBoolean("beInContacts");
		}
		if (!result.isNull("birthyear")) {
			birthyear = result.getString("birthyear");
		}
		if (!result.isNull("remarkName")) {
			remarkName = result.getString("remarkName");
		}

		if (!result.isNull("bj_streaks")) {
			bj_streaks = result.getString("bj_streaks");
		}

		if (!result.isNull("moji")) {
			moji = result.getString("moji");
		}

		String avatar3d = "";
		String activeboomoji = "";
		String bigstandrad = "";
		String standrad = "";
		String icon = "";
		String selfie = "";
		String tumble = "";
		// moji is first read as a string only to test whether it is present. The nested object is
		// then re-read from the full feedback. If moji holds a plain non-empty string rather than
		// an object, getJSONObject throws JSONException.
		if (moji != null && !moji.equals("")) {
			JSONObject resultBoomojiPath = new JSONObject(feedback).getJSONObject("moji");
			if (!resultBoomojiPath.isNull("me_standard_url")) {
				standrad = resultBoomojiPath.getString("me_standard_url");
			}
			if (!resultBoomojiPath.isNull("avatar_3d_url")) {
				avatar3d = resultBoomojiPath.getString("avatar_3d_url");
			}
			if (!resultBoomojiPath.isNull("me_active_url")) {
				activeboomoji = resultBoomojiPath.getString("me_active_url");
			}
			if (!resultBoomojiPath.isNull("me_bigstandard_url")) {
				bigstandrad = resultBoomojiPath.getString("me_bigstandard_url");
			}
			if (!resultBoomojiPath.isNull("chat_standard_url")) {
				selfie = resultBoomojiPath.getString("chat_standard_url");
			}
			if (!resultBoomojiPath.isNull("icon")) {
				icon = resultBoomojiPath.getString("icon");
			}
			if (!resultBoomojiPath.isNull("me_tumble_url")) {
				tumble = resultBoomojiPath.getString("me_tumble_url");
			}

		}

		if (bj_streaks != null && !bj_streaks.equals("")) {
			JSONObject bj_streaks1 = new JSONObject(bj_streaks).getJSONObject("bj_streaks");
			if (!bj_streaks1.isNull("home")) {
				bj_streaks1.getInt("home");
			}
			if (!bj_streaks1.isNull("greeting")) {
				bj_streaks1.getInt("greeting");
			}
		}

		InviteMessage inviteMessage = new InviteMessage();
		inviteMessage.setBeInContacts(beInContacts);
		inviteMessage.setInMyContacts(inMyContacts);
		inviteMessage.setFollowed(isFollowed);
		inviteMessage.setUsername(username);
		inviteMessage.setBooid(booid);
		inviteMessage.setAvatar(avatar);
		inviteMessage.setNickname(nickName);
		inviteMessage.setFollower(isFollower);
		inviteMessage.setDeleted(isDeleted);
		inviteMessage.setBeDeleted(isBeDeleted);
		inviteMessage.setRemarkName(remarkName);
		inviteMessage.setFriend(isFriend);
		inviteMessage.setInMyContacts(inMyContacts);
		inviteMessage.setBeInContacts(beInContacts);

		inviteMessage.setSex(sex);
		inviteMessage.setBio(bio);
		inviteMessage.setBirthday(birthday);
		inviteMessage.setNew_school_name(newSchoolName);
		inviteMessage.setNewSchooleId(newSchooleId);
		inviteMessage.getMoji().setAvatar_3d_url(avatar3d);
		inviteMessage.getMoji().setChat_standard_url(selfie);
		inviteMessage.getMoji().setIcon(icon);
		inviteMessage.getMoji().setMe_active_url(activeboomoji);
		inviteMessage.getMoji().setMe_bigstandard_url(bigstandrad);
		inviteMessage.getMoji().setMe_standard_url(standrad);
		inviteMessage.getMoji().setMe_tumble_url(tumble);
		// Status precedence is inMyContacts to ADDED, then isFollowed to VERIFYING, then
		// isFollower to ACCEPT, otherwise ADD. For example, not in contacts with both isFollowed
		// and isFollower true gives VERIFYING.
		if (inMyContacts) {
			inviteMessage.setStatus(InviteMessage.InviteMesageStatus.ADDED);
		} else {
			if (isFollowed) {
				inviteMessage.setStatus(InviteMessage.InviteMesageStatus.VERIFYING);
			} else if (isFollower) {
				inviteMessage.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
			} else {
				inviteMessage.setStatus(InviteMessage.InviteMesageStatus.ADD);
			}
		}
		return inviteMessage;
	}
}
