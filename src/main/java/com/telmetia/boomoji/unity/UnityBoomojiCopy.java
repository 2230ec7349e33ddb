package com.telmetia.boomoji.unity;

import android.content.Context;

/**
 * CopyAssets has an empty body, so calling it copies nothing.
 */
public class UnityBoomojiCopy {

    public void CopyAssets(Context context,String source,String target) {
    }
}
