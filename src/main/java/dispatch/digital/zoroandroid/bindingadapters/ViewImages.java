/*
 * Static helpers that change what an ImageView shows. tintImage recolours the view's current
 * drawable from a color resource and falls back to light gray when the id doesn't resolve.
 * loadVectorImage sets a vector drawable and hides the view when the resource is missing.
 */
package dispatch.digital.zoroandroid.bindingadapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;

import dds.zoro.taxi.cab.R;

public class ViewImages {

    public static void tintImage(ImageView image, int color) {

        // DrawableCompat.wrap lets setTint work on older platforms, and mutate() keeps the tint
        // off other views that share the same drawable state.
        Drawable wrapDrawable = DrawableCompat.wrap(image.getDrawable());

        try {
            int intColor = android.support.v4.content.ContextCompat.getColor(image.getContext(), color);

            DrawableCompat.setTint(wrapDrawable.mutate(), intColor);

            image.setImageDrawable(wrapDrawable);
        }
        catch (Resources.NotFoundException e){
            e.printStackTrace();
            color = R.color.colorLightGray;
            int intColor = android.support.v4.content.ContextCompat.getColor(image.getContext(), color);

            DrawableCompat.setTint(wrapDrawable.mutate(), intColor);

            image.setImageDrawable(wrapDrawable);
        }


    }


    public static void loadVectorImage(ImageView image, int imageResourceId) {
        try {
            image.setImageDrawable(VectorDrawableCompat.create(image.getContext().getResources(),
                    imageResourceId, image.getContext().getTheme()));
            image.setVisibility(View.VISIBLE);
        }
        catch (Resources.NotFoundException e){
            e.printStackTrace();
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            image.setVisibility(View.INVISIBLE);
        }
    }
}
