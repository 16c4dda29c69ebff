/*
 * Crops a bitmap to its centred largest square and paints that square as an anti-aliased circle
 * through a shader. The output bitmap comes from the Glide pool when one fits, and is wrapped so
 * that releasing it returns it to that same pool.
 */
package app.image.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int size = Math.min(source.getWidth(), source.getHeight());

        // Despite their names, width and height hold half the excess along each axis, which is the
        // offset of the centred square; a 200x100 source gives size 100, width 50 and height 0.
        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight() - size) / 2;

        // The pool can return null when it holds no matching bitmap, so a fresh one is allocated
        // instead.
        Bitmap bitmap = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        if (width != 0 || height != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            // Shifting the shader by the negative offsets brings the centred square to the canvas
            // origin; without it the circle would show the source's left or top part.
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // A radius of half the side, centred at (r, r), fits the circle exactly inside the square
        // canvas.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * Returns the same id for every instance, since the transformation takes no settings that
     * change its output.
     */
    @Override public String getId() {
        return "CropCircleTransformation()";
    }
}
