/*
 * Holds the editing state for a video crop screen in one shared, lazily created instance. The
 * state covers: crop allowed, full screen, vertical offset, scale, rotation, two screen ratios,
 * mirror flip and use of default camera settings. Each value has a plain setter and getter with no
 * range checks. initdata restores the first eight values to their field defaults but leaves the
 * default-camera flag as it is. Only getInstance takes a lock; the fields are read and written
 * without one.
 */
package createvideo1.com.boo.engine;

public class Edit_CropVideo {

    private static Edit_CropVideo mEdit_CropVideo;

    /**
     * 文件是否可以裁剪
     */
    private boolean iscrop=false;

    /**
     * 是否进入全屏模式
     */
    private boolean isFull=false;
    /**
     * 设置全屏状态
     */
    public void setfullstate(boolean full1)
    {
        isFull=full1;
    }
    /**
     * 获取全屏状态
     */
    public boolean getfullstate()
    {
        return isFull;
    }
    /**
     * 配置移动高度
     */
    private float movey=0.0f;
    /**
     * Stored as given; 0.0 is the default that initdata restores.
     */
    public void setmovey(float y)
    {
        movey=y;
    }
    public float getmovey()
    {
        return movey;
    }
    //获取文件是否可以裁剪
    public boolean getcrop()
    {
        return iscrop;
    }
    //设置文件是否可以裁剪
    public void setcrop(boolean iscrop1)
    {
        iscrop=iscrop1;
    }
    //缩放比例
    private float scale=1.0f;
    /**
     * No bounds check; 1.0 means unscaled and is the value initdata restores.
     */
    public void setscale(float scale1){
        scale=scale1;
    }
    public float getscale()
    {
        return scale;
    }

    //旋转角度
    private float rotate=0.0f;
    /**
     * Stored as given; the unit is not fixed here, and the default is 0.
     */
    public void setrotate(float rotate1)
    {
        rotate=rotate1;
    }
    public float getrotate()
    {
        return rotate;
    }

    //屏幕比例 16:9
    private float sceenscale1=1.7777778f;
    /**
     * Width over height for landscape; the default 1.7777778 is 16/9.
     */
    public void setsceenscale1(float scale){
        sceenscale1=scale;
    }
    public float getsceenscale1()
    {
        return sceenscale1;
    }
    //屏幕比例 9:16
    private float sceenscale2=9.0f/16.0f;
    /**
     * Portrait ratio; the default 9.0f/16.0f is 0.5625.
     */
    public void setsceenscale2(float scale){
        sceenscale2=scale;
    }
    public float getsceenscale2()
    {
        return sceenscale2;
    }
    //镜面翻转
    private boolean isflip=false;
    public void setfilp(boolean filp1)
    {
        isflip=filp1;
    }
    public boolean getfilp(){
        return isflip;
    }

    //初始化数据
    public void initdata()
    {
        // Values match the field initializers; isdefaultcamera is not reset here.
        iscrop=false;
        isFull=false;
        movey=0.0f;
        scale=1.0f;
        rotate=0.0f;
        sceenscale1=1.7777778f;
        sceenscale2=9.0f/16.0f;
        isflip=false;
    }
    /**
     * 是否使用默认相机设置
     */
    private boolean isdefaultcamera=true;
    //设置是否使用默认相机设置
    public void setdefaultCamera(boolean isdefault)
    {
        isdefaultcamera=isdefault;
    }
    //获取是否使用默认相机设置
    public boolean getDefaultCamera()
    {
        return isdefaultcamera;
    }

    public static Edit_CropVideo getInstance(){
        synchronized (Edit_CropVideo.class){
            if(mEdit_CropVideo==null){
                // The null check runs under the class lock, so concurrent first calls build only
                // one object.
                mEdit_CropVideo=new Edit_CropVideo();
            }
        }
        return mEdit_CropVideo;
    }
}
