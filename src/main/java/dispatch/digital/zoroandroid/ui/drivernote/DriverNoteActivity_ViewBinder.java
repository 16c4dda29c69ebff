package dispatch.digital.zoroandroid.ui.drivernote;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.d_2;

public final class DriverNoteActivity_ViewBinder
    implements d_2<DriverNoteActivity>
{
    /**
     * Takes resources and theme from the source's context, then binds through
     * DriverNoteActivityUnbinder.
     */
    @Override public Unbinder bind(b_2 finder, DriverNoteActivity target, Object source) {
        Context context = finder.a(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        return new DriverNoteActivityUnbinder<>(target, finder, source, res, theme);
    }
}
