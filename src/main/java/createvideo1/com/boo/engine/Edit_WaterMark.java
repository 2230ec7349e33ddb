/*
 * Keeps the current watermark bitmap, plus a flag saying whether one is set, in a shared instance.
 * Passing a bitmap stores it and sets the flag. Passing null, or calling canWaterMark, recycles
 * the stored bitmap and clears both. initdata drops the references without recycling and clears
 * the static instance, so the next getInstance builds a new object.
 */
package createvideo1.com.boo.engine;

import android.graphics.Bitmap;

public class Edit_WaterMark {
    private static Edit_WaterMark mWaterMark;

    private boolean isTrue=false;
    private Bitmap bitWaterMark=null;

    //是否添加过水印
    public boolean isWaterMark()
    {
        return isTrue;
    }
    /**
     * Changes only the flag; the stored bitmap is untouched, so the two can disagree.
     */
    public void setWaterMarkzt(Boolean isT)
    {
        isTrue=isT;
    }
    //设置水印
    public void setWaterMark(Bitmap base){
        if(base!=null) {
            // The reference is kept as passed; any earlier bitmap is replaced without being
            // recycled.
            bitWaterMark = base;
            isTrue=true;
        }
        else {
            // The isRecycled check keeps recycle from running twice on the same bitmap.
            if(bitWaterMark!=null&&!bitWaterMark.isRecycled()){
                bitWaterMark.recycle();
                bitWaterMark=null;
            }
            isTrue=false;
        }

    }

    //获取水印文件
    public Bitmap getWaterMark(){
        return bitWaterMark;
    }

    //去掉水印
    public void canWaterMark(){
        isTrue=false;
        if(bitWaterMark!=null&&!bitWaterMark.isRecycled()){
            bitWaterMark.recycle();
            bitWaterMark=null;
        }
    }

    //重置数据
    public void initdata(){
        // Callers still holding the old instance keep using it; only later getInstance calls get a
        // new one.
        mWaterMark=null;
        isTrue=false;
        bitWaterMark=null;
    }

    public static Edit_WaterMark getInstance(){
        synchronized (Edit_WaterMark.class){
            if(mWaterMark==null){
                mWaterMark=new Edit_WaterMark();
            }
        }
        return mWaterMark;
    }
}
