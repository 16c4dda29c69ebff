package dispatch.digital.zoroandroid.ui.drivernote;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import dds.zoro.taxi.cab.R;

/**
 * Binds the note screen's toolbar, input, underline, counter and two colors onto the activity.
 */
public class DriverNoteActivityUnbinder<T extends DriverNoteActivity>
    implements Unbinder
{
    protected T target;

    public DriverNoteActivityUnbinder(final T target, b_2 finder, Object view, Resources res, Resources.Theme theme) {
        this.target = target;

        target.mToolbar = finder.b(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.etMessage = finder.b(view, R.id.et_message, "field 'etMessage'", EditText.class);
        target.line = finder.a(view, R.id.line, "field 'line'");
        target.tvRemaining = finder.b(view, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);

        // Colors are int values resolved once, and unbind leaves them in place.
        target.colorAccent = c_2.a(res, theme, R.color.colorZoroAccent);
        target.colorZoroOrange = c_2.a(res, theme, R.color.colorZoroOrange);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled only after the views are released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;
        target.etMessage = null;
        target.line = null;
        target.tvRemaining = null;

        this.target = null;
    }
}
