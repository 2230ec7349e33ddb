/*
 * Contract between the photo booth screen and its presenter. The presenter loads lists of photo
 * keys and saves or deletes single keys, and it reports each outcome through the matching View
 * callbacks.
 */
package com.telmetia.boomoji.discover.photobooth.presenter;

import com.telmetia.boomoji.app.BaseView;

import java.util.List;

public interface PhotoBoothJsonManager {
    public interface View extends BaseView {
      void showSelfJsonList(List<String> strings);
      void showPhotoBoothJsonError();
      void showEmptyView();
      void uploadSuccess();
      void uploadError();
      void deleteSuccess();
      void deleteError();
    }

    public abstract class Presenter {
        /**
         * The two list loads are package-private, so a caller holding only the Presenter type must
         * be in this package to start one.
         */
        abstract void getSelfJsonList();

        abstract void getDoubleJsonList(String fid);

        public abstract void saveSelfPhoto(String key);

        public abstract void saveDoublePhoto(String key,String fid);

        public abstract void deleteSelfPhoto(String key);

        public abstract void deleteDoublePhoto(String key,String fid);
    }
}
