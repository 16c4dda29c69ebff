/*
 * Binds DriverNoteActivity's toolbar, message box, underline and counter views, and its accent and
 * orange colours, from the given resources and theme. unbind() nulls the four view fields and
 * drops the target, and it throws if called twice. No listeners are attached here, because the
 * activity installs its own text watcher and menu handling.
 */
package dispatch.digital.zoroandroid.ui.drivernote;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import dds.zoro.taxi.cab.R;

public class DriverNoteActivityUnbinder<T extends DriverNoteActivity>
    implements Unbinder
{
    protected T target;

    public DriverNoteActivityUnbinder(final T target, Finder finder, Object view, Resources res, Resources.Theme theme) {
        this.target = target;

        target.mToolbar = finder.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.etMessage = finder.findRequiredViewAsType(view, R.id.et_message, "field 'etMessage'", EditText.class);
        target.line = finder.findRequiredView(view, R.id.line, "field 'line'");
        target.tvRemaining = finder.findRequiredViewAsType(view, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);

        // Colours are copied as ints and are not reset by unbind().
        target.colorAccent = Utils.getColor(res, theme, R.color.colorZoroAccent);
        target.colorZoroOrange = Utils.getColor(res, theme, R.color.colorZoroOrange);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;
        target.etMessage = null;
        target.line = null;
        target.tvRemaining = null;

        this.target = null;
    }
}
