package dispatch.digital.zoroandroid.ui.myplace;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class ChangeMyPlaceNameActivity_ViewBinder implements butterknife.a.d_2<ChangeMyPlaceNameActivity> {
  @Override public Unbinder a(butterknife.a.b_2 finder, ChangeMyPlaceNameActivity target, Object source) {
    Context context = finder.a(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new ChangeMyPlaceNameBinder<>(target, finder, source, res, theme);
  }
}
