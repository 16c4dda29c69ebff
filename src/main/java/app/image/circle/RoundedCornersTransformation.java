/*
 * A Glide transformation that redraws a bitmap with rounded corners. The source is painted through
 * a BitmapShader into a same-sized ARGB_8888 bitmap taken from Glide's shared pool, and that
 * bitmap is returned as a pooled resource. The radius and margin are fixed at construction and are
 * also part of the id.
 */
package app.image.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private int radius;
    private int margin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        // The pool belongs to the app-wide Glide instance, so the bitmaps drawn here are shared
        // with the rest of Glide.
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // The output always keeps the source's size; outWidth and outHeight are not used.
        int width = source.getWidth();
        int height = source.getHeight();

        // If the pool gives back null, a new ARGB_8888 bitmap of the same size is made.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps source pixels to the same canvas coordinates. The rounded rectangle
        // therefore shows the source's own pixels, and CLAMP only decides what lies beyond the
        // source's edges.
        paint.setShader(
                new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        // The whole picture, inset by the margin on every side, with corners of the given radius.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin),
                radius, radius, paint);

        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * Glide uses this id in its cache keys. Because radius and margin are part of it, instances
     * with different settings get separate cache entries.
     */
    @Override public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
