// Stand-in for android-gif-drawable, whose native decoder can't load on the JVM: a drawable of
// the GIF's first frame, decoded by BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    /**
     * Holds one still frame, unlike android-gif-drawable, whose GifDrawable animates every frame.
     */
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super((Resources) null, firstFrame(assets, assetName));
    }

    private static Bitmap firstFrame(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
