/*
 * Loads character and store category lists for one gender from the ObjectBox database on an IO
 * thread and delivers them to the view on the Android main thread. Each load queries visible
 * categories, keeps one entry per u3dType, makes sure both icons exist as local files (downloading
 * them when needed), and writes the updated paths back to the box. Before its first store load,
 * the presenter copies product-type-1 character categories, their subtypes and their items into
 * the store boxes, guarded by a persistent flag. Any exception inside a load reaches the view as
 * the matching failure callback.
 */
package com.telmetia.boomoji.character;

import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.api.CharacterService;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CharacterNewPresenter extends CharacterNewContract.Presenter{
	private final CharacterNewContract.View mView;
	private final Box<CharacterTypeLocalData> mCharacterTypeLocalDataBox;
	private final Box<CharacterLocalData> mCharacterLocalDataBox;
	private final Box<StoreTypeLocalData> mStoreTypeLocalDataBox;
	private final Box<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataBox;
	private final Box<StoreSubTypeLocalData> mStoreSubTypeLocalDataBox;
	private final Box<StoreLocalData> mStoreLocalDataBox;
	/**
	 * Holds the subscription of every load started by this presenter.
	 */
	private final CompositeDisposable mCompositeDisposable;
	private final CharacterService mCharacterService;
	/**
	 * Directory that store category icons are downloaded into.
	 */
	private final String mStorePath;
	/**
	 * Directory that character category icons are downloaded into.
	 */
	private final String mCharacterPath;

	/**
	 * All boxes come from the application's single BoxStore, so the store copy made in
	 * saveCharacter2Store can run in one transaction across the boxes.
	 */
	public CharacterNewPresenter(CharacterNewContract.View view) {
		mCharacterService = new CharacterService();
		mCharacterTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class);
		mCharacterLocalDataBox  = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
		mStoreTypeLocalDataBox  = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreTypeLocalData.class);
		mCharacterSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterSubTypeLocalData.class);
		mStoreSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreSubTypeLocalData.class);
		mStoreLocalDataBox  = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
		mView = view;
		mCompositeDisposable = new CompositeDisposable();
		mStorePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getStorePath();
		mCharacterPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterPath();
	}

	/**
	 * Runs the query, de-duplication and icon downloads inside Observable.create, so the work
	 * happens on Schedulers.io and only the result or error is handed to the view on the main
	 * thread.
	 */
	@Override
	void loadCharacterFromLocal(String gender) {
		mCompositeDisposable.add(
				Observable.create((ObservableOnSubscribe<List<CharacterTypeLocalData>>) emitter -> {

					// Only visible categories of the requested gender, highest order first; this
					// ordering decides which duplicate survives below.
					List<CharacterTypeLocalData> dataList = mCharacterTypeLocalDataBox.query()
							.equal(CharacterTypeLocalData_.gender, gender)
							.equal(CharacterTypeLocalData_.visible, 1)
							.orderDesc(CharacterTypeLocalData_.order)
							.build()
							.find();
					// Keeps the first row for each u3dType, compared as a string. For example,
					// rows (u3dType 3, order 5), (u3dType 3, order 2) and (u3dType 7, order 4)
					// become the order-5 row and the u3dType-7 row.
					List<CharacterTypeLocalData> saveList = new ArrayList<>();
					List<String> seenTypes = new ArrayList<>();
                    for (CharacterTypeLocalData data : dataList) {
                        if (!seenTypes.contains(String.valueOf(data.getU3dType()))) {
                            seenTypes.add(String.valueOf(data.getU3dType()));
                            saveList.add(data);
                        }
                    }
					// Each kept category needs both icons on disk; the view gets the list only
					// after every download attempt has finished.
					for (CharacterTypeLocalData data : saveList) {
						BoomojiDownloadUtil util = new BoomojiDownloadUtil();
						String localPath = data.getLocalNormalIconPath();
						// Downloads when no path is stored or the stored file no longer exists; an
						// existing file is reused without a network call.
						if (localPath == null) localPath = util.download(data.getNormalIcon(), mCharacterPath);
						else {
							File file = new File(localPath);
							if (!file.exists()) {
								localPath = util.download(data.getNormalIcon(), mCharacterPath);
							}
						}
						// A null result from download leaves the previously stored path unchanged.
						if (localPath != null) {
							Logger.d("==character== 特征分类图标normal下载成功");
							data.setLocalNormalIconPath(localPath);
						}

						// The same check-then-download sequence for the pressed-state icon.
						localPath = data.getLocalPressedIconPath();
						if(localPath == null) localPath = util.download(data.getPressedIcon(), mCharacterPath);
						else {
							File file = new File(localPath);
							if (!file.exists()) {
								localPath = util.download(data.getPressedIcon(), mCharacterPath);
							}
						}
						if (localPath != null) {
							Logger.d("==character== 特征分类图标normal下载成功");
							data.setLocalPressedIconPath(localPath);
						}

						if(saveList.size() > 0) {
							mCharacterTypeLocalDataBox.put(saveList);
						}
					}
					// Emits the de-duplicated list once, even when it is empty, then completes.
					emitter.onNext(saveList);
					emitter.onComplete();
				}).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(data -> {
							Logger.d("==character== 获取特征数据 成功");
							// Runs on the main thread because of observeOn, so the view may touch
							// its widgets here.
							mView.showCharacter(data);
						}, e -> {
							// Receives any exception thrown inside the create block, whether from
							// a query, a download or a put.
							e.printStackTrace();
							mView.showCharacterFailure();
							Logger.d("==character== 获取特征数据 出错");
						}));
	}

	/**
	 * Works like loadCharacterFromLocal, but it first runs the one-time character-to-store copy
	 * and then merges two queries so that native store categories take precedence over copied
	 * ones.
	 */
	@Override
	void loadStoreFromLocal(String gender) {
		mCompositeDisposable.add(
				Observable.create((ObservableOnSubscribe<List<StoreTypeLocalData>>) emitter -> {
					// The copy runs on this IO thread before the queries, so the first store load
					// already contains the copied categories.
					if (!BooMojiApplication.getLocalData().getBoolean("saveCharacter2Store")){
						saveCharacter2Store();
					}

					QueryBuilder<StoreTypeLocalData> qb = mStoreTypeLocalDataBox.query();
					// Native store categories, those not copied from characters.
					Query<StoreTypeLocalData> query = qb.equal(StoreTypeLocalData_.gender, gender)
							.equal(StoreTypeLocalData_.isFromChacater, 0).equal(StoreTypeLocalData_.visible, 1).orderDesc(StoreTypeLocalData_.order)
							.build();

					QueryBuilder<StoreTypeLocalData> qb2 = mStoreTypeLocalDataBox.query();
					// Categories that saveCharacter2Store copied from character data.
					Query<StoreTypeLocalData> query2 = qb2.equal(StoreTypeLocalData_.gender, gender)
							.equal(StoreTypeLocalData_.isFromChacater, 1).equal(StoreTypeLocalData_.visible, 1).orderDesc(StoreTypeLocalData_.order)
							.build();
					List<StoreTypeLocalData>dataList = query.find();
					// Native rows come first, so for a shared u3dType the native category wins.
					// For example, native (u3dType 4) plus copied (u3dType 4, u3dType 9) gives the
					// native 4 and the copied 9.
					dataList.addAll(query2.find());
					List<StoreTypeLocalData> saveList = new ArrayList<>();
					List<String> seenTypes = new ArrayList<>();
					// First-seen de-duplication by u3dType, as in the character load.
					for (StoreTypeLocalData data : dataList) {
						if (!seenTypes.contains(String.valueOf(data.getU3dType()))) {
							seenTypes.add(String.valueOf(data.getU3dType()));
							saveList.add(data);
						}
					}
					for (StoreTypeLocalData data : saveList) {
						BoomojiDownloadUtil util = new BoomojiDownloadUtil();
						// Same icon rule as for characters, but files go into the store directory.
						String localPath = data.getLocalNormalIconPath();
						if (localPath == null) localPath = util.download(data.getNormalIcon(), mStorePath);
						else {
							File file = new File(localPath);
							if (!file.exists()) {
								localPath = util.download(data.getNormalIcon(), mStorePath);
							}
						}
						if (localPath != null) {
							Logger.d("==character== 商城分类图标normal下载成功");
							data.setLocalNormalIconPath(localPath);
						}

						localPath = data.getLocalPressedIconPath();
						if(localPath == null) localPath = util.download(data.getPressedIcon(), mStorePath);
						else {
							File file = new File(localPath);
							if (!file.exists()) {
								localPath = util.download(data.getPressedIcon(), mStorePath);
							}
						}
						if (localPath != null) {
							Logger.d("==character== 商城分类图标normal下载成功");
							data.setLocalPressedIconPath(localPath);
						}

					}

					// Persists the resolved icon paths so later loads find the files and skip
					// downloading.
					if (saveList.size() > 0) {
						mStoreTypeLocalDataBox.put(saveList);
					}

					// The list is emitted even when empty, so the view receives showStore rather
					// than a failure.
					emitter.onNext(saveList);
					emitter.onComplete();
				}).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(data -> {
                            Log.e("devtrace-->", "获取商城数据 成功");
                            mView.showStore(data);
						}, e -> {
							// Any exception thrown inside the create block, including one from
							// saveCharacter2Store, ends up here.
							e.printStackTrace();
							mView.showStoreFailure();
                    Logger.d("==character== 获取商城数据 出错");
                }));
	}

	/**
	 * Builds the store copies in memory first and writes them all in one transaction at the end.
	 * Only rows whose u3dType and gender match their parent are copied: subtypes under each
	 * product-type-1 character category, and visible items under each subtype.
	 */
	private void saveCharacter2Store() {

		QueryBuilder<CharacterTypeLocalData> qb = mCharacterTypeLocalDataBox.query();
		// Only character categories with productType 1 are copied; visibility and gender are not
		// filtered here.
		Query<CharacterTypeLocalData> query = qb.equal(CharacterTypeLocalData_.productType, 1)
				.build();


		List<CharacterTypeLocalData> characterTypeLocalDatas = query.find();
		List<StoreTypeLocalData> storeTypeLocalDatas = new ArrayList<>();
		List<StoreSubTypeLocalData> storeSubTypeLocalDatas = new ArrayList<>();
		List<StoreLocalData> storeLocalDatas = new ArrayList<>();
		for (CharacterTypeLocalData data : characterTypeLocalDatas){

			StoreTypeLocalData storeTypeLocalData = new StoreTypeLocalData();

			storeTypeLocalData.setExtraInfo(data.getExtraInfo());
			storeTypeLocalData.setGender(data.getGender());
			storeTypeLocalData.setName(data.getName());
			storeTypeLocalData.setVisible(data.getVisible());
			storeTypeLocalData.setUid(data.getUid());
			storeTypeLocalData.setU3dType(data.getU3dType());
			storeTypeLocalData.setNormalIcon(data.getNormalIcon());
			storeTypeLocalData.setPressedIcon(data.getPressedIcon());
			storeTypeLocalData.setOrder(data.getOrder());
			storeTypeLocalData.setCategoryType(data.getCategoryType());
			storeTypeLocalData.setProductType(data.getProductType());
			storeTypeLocalData.setLocalNormalIconPath(data.getLocalNormalIconPath());
			storeTypeLocalData.setLocalPressedIconPath(data.getLocalPressedIconPath());
			// Marks the row as a copy; loadStoreFromLocal uses this value to separate copied
			// categories from native ones.
			storeTypeLocalData.setIsFromChacater(1);

			storeTypeLocalDatas.add(storeTypeLocalData);

			// Subtypes are matched to their category by u3dType and gender, not by an id link.
			List<CharacterSubTypeLocalData> characterSubTypeLocalDatas = mCharacterSubTypeLocalDataBox.query()
					.equal(CharacterSubTypeLocalData_.u3dType, data.getU3dType())
					.equal(CharacterSubTypeLocalData_.gender, data.getGender())
					.build().find();
			for (CharacterSubTypeLocalData subTypeLocalData : characterSubTypeLocalDatas){
				StoreSubTypeLocalData storeSubTypeLocalData = new StoreSubTypeLocalData();

				storeSubTypeLocalData.setVisible(subTypeLocalData.getVisible());
				storeSubTypeLocalData.setGender(subTypeLocalData.getGender());
				storeSubTypeLocalData.setIconUrl(subTypeLocalData.getIconUrl());
				storeSubTypeLocalData.setName(subTypeLocalData.getName());
				storeSubTypeLocalData.setU3dType(subTypeLocalData.getU3dType());
				storeSubTypeLocalData.setOrder(subTypeLocalData.getOrder());
				storeSubTypeLocalData.setUid(subTypeLocalData.getUid());
				storeSubTypeLocalData.setCategoryType(subTypeLocalData.getCategoryType());
				storeSubTypeLocalData.setColors(subTypeLocalData.getColors());

				storeSubTypeLocalDatas.add(storeSubTypeLocalData);


				// Items must also be visible and have a subtypeId equal to the subtype's uid, so
				// hidden items are not copied.
				List<CharacterLocalData> characterLocalDatas = mCharacterLocalDataBox.query()
						.equal(CharacterLocalData_.u3dType, subTypeLocalData.getU3dType())
						.equal(CharacterLocalData_.gender, subTypeLocalData.getGender())
						.equal(CharacterLocalData_.visible, 1)
						.equal(CharacterLocalData_.subtypeId, subTypeLocalData.getUid())
						.build().find();

				for (CharacterLocalData characterLocalData : characterLocalDatas){
					StoreLocalData storeLocalData = new StoreLocalData();

					storeLocalData.setExtraInfo(characterLocalData.getExtraInfo());
					storeLocalData.setGender(characterLocalData.getGender());
					storeLocalData.setIconUrl(characterLocalData.getIconUrl());
					storeLocalData.setIsDefault(characterLocalData.getIsDefault());
					storeLocalData.setLastAppVersion(characterLocalData.getLastAppVersion());
					storeLocalData.setLockStatus(characterLocalData.getLockStatus());
					storeLocalData.setLockType(characterLocalData.getLockType());
					storeLocalData.setOrder(characterLocalData.getOrder());
					storeLocalData.setResName(characterLocalData.getResName());
					storeLocalData.setShowName(characterLocalData.getShowName());
					storeLocalData.setSubtypeId(characterLocalData.getSubtypeId());
					storeLocalData.setSize(characterLocalData.getSize());
					storeLocalData.setVisible(characterLocalData.getVisible());
					storeLocalData.setU3dType(characterLocalData.getU3dType());
					storeLocalData.setUid(characterLocalData.getUid());
					storeLocalData.setResVersion(characterLocalData.getResVersion());
					storeLocalData.setPrice(characterLocalData.getPrice());
					storeLocalData.setResId(characterLocalData.getResId());
					storeLocalData.setColors(characterLocalData.getColors());
					storeLocalData.setLocalBundlePath(characterLocalData.getLocalBundlePath());
					storeLocalData.setLocalZipPath(characterLocalData.getLocalZipPath());

					storeLocalDatas.add(storeLocalData);
				}



			}
		}

		// All three puts run in one BoxStore transaction. The flag is set only after the puts in
		// the same callback, so if a put throws, the flag stays false and the copy runs again on
		// the next store load.
		BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
					mStoreTypeLocalDataBox.put(storeTypeLocalDatas);
					mStoreSubTypeLocalDataBox.put(storeSubTypeLocalDatas);
					mStoreLocalDataBox.put(storeLocalDatas);

					BooMojiApplication.getLocalData().setBoolean("saveCharacter2Store" , true);
				}
		);
	}


}
