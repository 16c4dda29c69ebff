/*
 * Called by ButterKnife to bind DriverNoteActivity. It takes the context from the bind source,
 * reads its resources and theme for the colour lookups, and returns the unbinder that holds the
 * bindings.
 */
package dispatch.digital.zoroandroid.ui.drivernote;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DriverNoteActivity_ViewBinder
    implements ViewBinder<DriverNoteActivity>
{
    @Override public Unbinder bind(Finder finder, DriverNoteActivity target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        return new DriverNoteActivityUnbinder<>(target, finder, source, res, theme);
    }
}
