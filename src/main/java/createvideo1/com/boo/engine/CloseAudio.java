/*
 * Holds two app-wide audio flags: whether sound is muted and whether an audio file was added. Both
 * live in one lazily created instance reached through getInstance. Callers set and read the flags;
 * nothing here acts on them.
 */
package createvideo1.com.boo.engine;

public class CloseAudio {
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static CloseAudio mCloseAudio;

    /**
     * 是否静音
     */
    private boolean isclose=false;
    /**
     * 是否添加了音频文件
     */
    private boolean ishaveMusic=false;
    /**
     * 获取静音设置状态
     */
    public boolean getCloseState()
    {
        return isclose;
    }
    /**
     * 设置静音
     */
    public void setCloseAudio(boolean iscrop1)
    {
        isclose=iscrop1;
    }
    /**
     * 获取是否添加音频状态
     */
    public boolean getIshaveMusic()
    {
        return ishaveMusic;
    }

    /**
     * 设置是否添加音频
     */
    public void setIshaveMusic(boolean isH)
    {
        ishaveMusic=isH;
    }

    public static CloseAudio getInstance(){
        synchronized (CloseAudio.class){
            if(mCloseAudio==null){
                // The null check runs under the class lock, so concurrent first calls build only
                // one object.
                mCloseAudio=new CloseAudio();
            }
        }
        return mCloseAudio;
    }
}
