/*
 * Strategy for finding an activity's root ViewGroup. DEFAULT returns the android.R.id.content
 * view, the framework container that holds the layout passed to setContentView.
 */
package dispatch.digital.zoroandroid.ui.mvp;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public interface RootViewProvider {
    ViewGroup getRootView(Activity activity);

    RootViewProvider DEFAULT =
            new RootViewProvider() {
                @Override
                public ViewGroup getRootView(Activity activity) {
                    return ButterKnife.findById(activity, android.R.id.content);
                }
            };
}
