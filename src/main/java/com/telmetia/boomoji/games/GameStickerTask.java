/*
 * Renders sticker sprite sheets through Unity for a list of DrawModels. doTask walks the models on
 * an io thread, resolves each model's user data path, locally for a missing or own booId and
 * otherwise via UserJsonRepository, and then renders each ConfigModel in turn. Each render hands
 * Unity a bundle path, output folder and frame size, then blocks on the shared OBJECT lock for up
 * to TIME_OUT until Unity's listener reports the matching folder or an error. On success the frame
 * PNGs are packed row by row into one square sheet, whose relative path is stored on the
 * ConfigModel, and outcomes reach callers only through TaskFinishListener.
 */
package com.telmetia.boomoji.games;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.games.model.ConfigModel;
import com.telmetia.boomoji.games.model.DrawModel;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.home.tools.UserJsonRepository;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class GameStickerTask implements ITask {
    private static final int GIF_TO_PIC = 4;
    /**
     * Longest wait in ms for Unity to report a finished frame sequence, applied per ConfigModel.
     */
    private static final long TIME_OUT = 5000;
    /**
     * Static, so it is shared by every task. It serialises Unity render requests and carries the
     * wait/notify handshake with the Unity listener.
     */
    private static final Object OBJECT = new Object();
    private String PATH = "";

    private static final StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();
    private String GifSAVEPATH = "";
    private List<DrawModel> mListDrawModel = null;
    private TaskFinishListener taskFinishListener;
    private Disposable disposable;
    private int mCount = 1;
    /**
     * Reset before each Unity request and set by the error callback or by a timeout.
     * createSequence reads it after each config.
     */
    private boolean mIsError = false;
    private String pathFile;
    private int mWidth = 0;
    private int mHeight = 0;

    private String filePath = "";
    private String savepath = "";
    private DrawModel mdrawModel;
    /**
     * Sheet dimensions in px. createElves recomputes them for each config, along with widthindex
     * (frames per row) and picsize (frame edge).
     */
    private int picwidth = 1024;
    private int picheight = 1024;
    int widthindex = 0;
    int picsize = 0;
    //当为true时 用户退出界面
    public static boolean isCloseActivity = false;

    public GameStickerTask(List<DrawModel> data) {
        mListDrawModel = data;
    }

    public void addTaskFinishListener(TaskFinishListener listener) {
        taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onFinish(List<DrawModel> data);
        void error();
    }
    @Override
    public Disposable doTask() {

        // map does all the work as a side effect, and the onNext handler is empty, so results
        // arrive only through the listener. An exception thrown for any model ends the stream and
        // calls error.
        disposable = Observable.fromIterable(mListDrawModel)
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    long lastTime = System.currentTimeMillis();
                    downloadfriendjson(model);
                    return model;
                })
                .doOnComplete(() -> {
                })
                .subscribe(model -> {
                }, throwable -> {
                    if (taskFinishListener != null) {
                        taskFinishListener.error();
                    }
                });

        return disposable;
    }

    private void downloadfriendjson(DrawModel model) {
        String booId = model.getBooId();
        // A null booId or the registered user's own booId uses the local user info path. Any other
        // id fetches that user's data, and createSequence then runs inside the callback.
        if (booId == null || booId.equals(PreferenceManager.getInstance().getRegisterBooId())) {
            String newpath = new BundlePathManager().getuserInfoPathNew();
            model.setUserpath(newpath);
            createSequence(model);

        } else {
            //加载json
            UserJsonRepository userJsonRepository = new UserJsonRepository();
            userJsonRepository.getBoomojiuserInfo(booId, new UserJsonRepository.UserJsonCallBack() {
                @Override
                public void onSuccess(UserInfoData userInfo) {
                    String userResoucePath = userInfo.getUserResoucePath();
                    model.setUserpath(userResoucePath);
                    createSequence(model);
                }

                @Override
                public void onFailure() {
                    Logger.d("==userjson== 失败=");
                    if (taskFinishListener != null) {
                        taskFinishListener.error();
                    }

                }
            });
        }


    }

    private void createSequence(DrawModel model) {
        List<ConfigModel> path = model.getModel();
        filePath = model.getFilePath();
        savepath = model.getSavePath();
        String userpath = model.getUserpath();
        boolean failed = false;
        // mIsError is reset for each config, so failed is what remembers whether any earlier
        // config failed.
        for (int i = 0; i < path.size(); i++) {
            createSequenceHigh(path.get(i), model);
            failed |= mIsError;
        }
        // onFinish receives the whole list but is called once per model that rendered without
        // error, not once overall.
        if (taskFinishListener != null && !failed) {
            taskFinishListener.onFinish(mListDrawModel);
        }
    }
    private void createSequenceHigh(ConfigModel configModel,DrawModel model) {
        synchronized (OBJECT) {
            String res_name = configModel.getRes_name();
            // The bundle is read from filePath + res_name, and frames go to savepath + res_name.
            // That output folder is also the path the completion callback must echo back.
            String path = filePath + res_name;
            pathFile = savepath + res_name;

            int size = configModel.getSize();
            unityclass munityclass = unityclass.getMunityclass();
            if (munityclass != null) {
                unitysticker.getInstance().SetMeJson(model.getUserpath());
                munityclass.SetCurrentGifBundlePath(path);
                munityclass.SetCurrentRenderGifSaveFolder(pathFile);
                // Width and height are both set from size, so every frame is square.
                munityclass.SetCurrentGifFrameHeight(String.valueOf(size));
                munityclass.SetCurrentGifFrameWidth(String.valueOf(size));
                munityclass.SetCurrentGifFrameRate("10");
                mIsError = false;
                Logger.d("==boomoji game== sticker   传递给unity序列帧high " + path + " name:" + pathFile);
                final String[] arrayPath = new String[1];
                try {
                    munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String path) {
                            Logger.d("==boomoji game== sticker  unity序列帧生成完成high " + path);
                            // Only the callback naming this render's output folder wakes the
                            // waiter. pathFile is overwritten per config, so it always holds the
                            // current one.
                            if (path.equalsIgnoreCase(pathFile)) {
                                arrayPath[0] = path;
                                synchronized (OBJECT) {
                                    OBJECT.notify();
                                }
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String numberOfImages) {
                            Logger.d("==boomoji game== sticker  margeGifFromNativeReceived " + numberOfImages);

                        }

                        @Override
                        public void margeGifFromNativeError(String error) {
                            mIsError = true;
                            // Notifying here ends the wait early. mIsError is already true, so the
                            // code after the wait reports nothing further.
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                            if (taskFinishListener != null) {
                                taskFinishListener.error();
                            }
                            Logger.d("==boomoji game== sticker  margeGifFromNativeError: " + error);
                        }
                    });
                    // The lock is held from this call until wait releases it. A notify from
                    // another thread therefore cannot slip in before the wait starts, and a
                    // same-thread callback still leaves its result in arrayPath.
                    munityclass.MargeGameGIFFromNative();
                    long lastTime = System.currentTimeMillis();
                    Logger.e("渲染 开始等待");
                    // Once the user has left, the render is requested but not awaited, and neither
                    // success nor error is reported for this config.
                    if (!isCloseActivity) {
                        // Returns on notify or after TIME_OUT (5000 ms). createElves runs only
                        // when the matching callback arrived and no error was reported.
                        OBJECT.wait(TIME_OUT);
                        Logger.e("渲染 等待结束 等待时长 " + (System.currentTimeMillis() - lastTime));
                        if (arrayPath[0] != null && !mIsError) {
                            createElves(arrayPath[0],model,configModel);
                        } else if (!mIsError) {
                            mIsError = true;
                            if (taskFinishListener != null) {
                                taskFinishListener.error();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    if (taskFinishListener != null) {
                        taskFinishListener.error();
                    }

                }
            }
        }
    }
    private void createElves(final String s,DrawModel model,ConfigModel configModel) {
        // Example: rate 100 with size 128 takes the first branch, so widthindex = 2048 / 128 = 16
        // frames per row on a 2048 px sheet. Size 128 with rate 30 falls to the last branch: 1024
        // / 128 = 8 per row on a 1024 px sheet.
        if (configModel.getRate() > 64 && configModel.getSize() == 128) {
            widthindex = 2048 / configModel.getSize();
            picwidth = 2048;
        } else if (configModel.getRate() > 16 && configModel.getSize() == 256) {
            widthindex = 2048 / configModel.getSize();
            picwidth = 2048;
        } else if (configModel.getRate() > 4 && configModel.getSize() == 512) {
            widthindex = 2048 / configModel.getSize();
            picwidth = 2048;
        } else {
            widthindex = 1024 / configModel.getSize();
            picwidth = 1024;
        }
        picsize = configModel.getSize();
        //高精图
        int x = 0;
        // Counts consecutive frames 0.png, 1.png and so on, up to size of them, stopping at the
        // first gap.
        for (int j = 0; j < picsize; j++) {
            String framePath = s + "/" + j + ".png";
            File file = new File(framePath);
            if (file.exists()) {
                x++;
            } else {
                break;
            }
        }
        // Rounds up to whole rows. Example: 100 frames at 16 per row gives 100 / 16 = 6, and the
        // remainder 4 adds a row for 7, so picheight = 128 * 7 = 896.
        int picX = (x / widthindex);
        if (x % widthindex != 0) {
            picX += 1;
        }
        picheight = configModel.getSize() * picX;
        String localpath = drawpic(s, model.getBooId(), configModel);
        configModel.setPath(localpath);
    }

    private String drawpic( String path, String booid,ConfigModel configModel) {
        Bitmap bitmaps = Bitmap.createBitmap(picwidth, picwidth, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas mCanvas = new Canvas(bitmaps);
        // Draws frames 0 to rate-1 left to right, then row by row, and stops at the first missing
        // or undecodable file. Cells not drawn stay transparent.
        outer:
        for (int i = 0; i < configModel.getRate(); i++) {
            String framePath = path + "/" + i + ".png";
            File file = new File(framePath);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(framePath, null);
                if (bitmap != null) {
                    Log.e("drawpic","drawpic width:" +bitmap.getWidth());
                }
                // Example: frame 37 with widthindex 16 and picsize 128 is column 5, row 2, so it
                // is drawn at (640, 256).
                int k = i % widthindex;
                int y = i / widthindex;
                int jwidth = k * picsize;
                int pheight2 = y * picsize;
                if (bitmap != null) {
                    mCanvas.drawBitmap(bitmap, jwidth, pheight2, paint);
                    bitmap.recycle();
                } else {
                    break outer;
                }
            } else {
                break outer;
            }
        }
        String localpath="";
        try {
            // The PNG is written into the frame folder itself, while the returned value is a
            // relative path built from booId and res_name. localpath is set before any writing, so
            // it is returned even when an IOException occurs.
            String finalPath= path + "/"+configModel.getRes_name() + ".png";
            localpath= "drowpicture/"+booid+"/"+configModel.getRes_name()+"/"+configModel.getRes_name() + ".png";
            if (path != null) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(finalPath);
                bitmaps.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (bitmaps != null && !bitmaps.isRecycled()) {
                bitmaps.recycle();
            }
        }

        return localpath;
    }
}
