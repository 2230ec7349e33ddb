package com.telmetia.boomoji.greeting.menu.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Loads pictures into Fresco views: a still picture from the network, or an animated GIF from a
 * local file or the network, playing as soon as it is loaded.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void loadNetImage(String url, SimpleDraweeView view) {
        if (url == null) {
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    public static void loadGifFile(String path, SimpleDraweeView view) {
        if (path == null) {
            return;
        }
        loadGif(Uri.fromFile(new File(path)), view);
    }

    public static void loadNetGif(String url, SimpleDraweeView view) {
        if (url == null) {
            return;
        }
        loadGif(Uri.parse(url), view);
    }

    private static void loadGif(Uri uri, SimpleDraweeView view) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
