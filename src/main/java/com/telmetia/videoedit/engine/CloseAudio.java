/*
 * Keeps a shared close flag and have-music flag, both starting false, in one lazily created
 * instance that callers reach through getInstance.
 */
package com.telmetia.videoedit.engine;

public class CloseAudio {
    private static CloseAudio mCloseAudio;
    private boolean isclose=false;
    private boolean ishaveMusic=false;


    public static CloseAudio getInstance() {
        // Locking on the class makes the null check and creation atomic, so the first callers all
        // share one instance.
        synchronized (CloseAudio.class) {
            if (mCloseAudio == null) {
                mCloseAudio = new CloseAudio();
            }
            return mCloseAudio;
        }
    }

    public boolean getCloseState(){
        return isclose;
    }

    public void setCloseAudio(boolean isabc){
        isclose=isabc;
    }
    public boolean getIshaveMusic(){
        return ishaveMusic;
    }

    public void setIshaveMusic(boolean isabc){
        ishaveMusic=isabc;
    }
}
