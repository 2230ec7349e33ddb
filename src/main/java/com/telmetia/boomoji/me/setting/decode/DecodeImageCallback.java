/*
 * Receives the outcome of an image decode: a failure type and message, or a ZXing result.
 */
package com.telmetia.boomoji.me.setting.decode;

import com.google.zxing.Result;

public interface DecodeImageCallback{
    void decodeFail(int type,String msg);
    void decodeSucceed(Result result);
}
