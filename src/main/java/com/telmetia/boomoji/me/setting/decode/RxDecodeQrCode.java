/*
 * Wraps barcode decoding from an image file as an RxJava Observable that emits one ZXing result
 * and completes, or ends with an error that carries a message. Each subscription reads the file's
 * dimensions and loads a scaled bitmap, with a target size chosen by the image width. It then
 * converts the bitmap to a YUV byte buffer and decodes that buffer. The work runs on whichever
 * thread subscribes, and it runs again on every subscription.
 */
package com.telmetia.boomoji.me.setting.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.telmetia.boomoji.me.setting.util.QrUtils;
import com.google.zxing.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxDecodeQrCode {

    /**
     * Target size passed when the source is at least 1080 pixels wide; narrower images use the 256
     * value below.
     */
    private static final int MAX_PICTURE_PIXEL_1080 = 512;
    private static final int MAX_PICTURE_PIXEL_720 = 256;

    /**
     * Decode qr code.
     *
     * @param imagePath
     *            the image path
     * @return the observable
     */
    public static Observable<Result> decodeQrCode(final String imagePath) {
        return Observable.create(new ObservableOnSubscribe<Result>() {

            @Override
            public void subscribe(ObservableEmitter<Result> e) throws Exception {
                // A subscriber that has already disposed gets nothing, not even an error.
                if (e.isDisposed()) {
                    return;
                }
                if (TextUtils.isEmpty(imagePath)) {
                    e.onError(new Exception("image path is null"));
                    return;
                }

                Bitmap bitmap;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the size into options without allocating pixels; if the bounds can't
                // be read, outWidth stays below 1080, so the file takes the smaller branch.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                if (options.outWidth >= 1080) {
                    bitmap = QrUtils.decodeSampledBitmapFromFile(imagePath, MAX_PICTURE_PIXEL_1080,
                    		MAX_PICTURE_PIXEL_1080);
                    if (EmptyUtil.isEmpty(bitmap)) {
                        e.onError(new Exception("invalide image for bitmap"));
                        return;
                    }
                }else{
                    bitmap = QrUtils.decodeSampledBitmapFromFile(imagePath, MAX_PICTURE_PIXEL_720,
                            MAX_PICTURE_PIXEL_720);
                    if (EmptyUtil.isEmpty(bitmap)) {
                        e.onError(new Exception("invalide image for bitmap"));
                        return;
                    }
                }

                byte[] buffer = QrUtils.getYUV420sp(bitmap.getWidth(), bitmap.getHeight(), bitmap);
                int nWidth = bitmap.getWidth();
                int nHeight = bitmap.getHeight();

                // An empty buffer or a zero dimension ends the stream with an error instead of
                // reaching the decoder.
                if (EmptyUtil.isEmpty(buffer) || nWidth == 0 || nHeight == 0) {
                    e.onError(new Exception("invalide image"));
                    return;
                }

                // An empty result counts as a failure and is reported through onError, so onNext
                // only ever receives a real Result.
                Result rawResult = QrUtils.decodeImage(buffer, nWidth, nHeight);
                if (EmptyUtil.isEmpty(rawResult)) {
                    e.onError(new Exception("decode image failed"));
                    return;
                }
                // Exactly one result is emitted, followed by completion.
                e.onNext(rawResult);
                e.onComplete();


            }
        });
    }
}
