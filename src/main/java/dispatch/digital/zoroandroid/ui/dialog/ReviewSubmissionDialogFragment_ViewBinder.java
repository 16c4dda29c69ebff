/*
 * Gets the Resources and Theme from the context of the source the finder is given. It passes them
 * with target, finder and source to ReviewSubmissionDialogUnbinder and returns that as the
 * Unbinder.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewSubmissionDialogFragment_ViewBinder implements ViewBinder<ReviewSubmissionDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ReviewSubmissionDialogFragment target,
      Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new ReviewSubmissionDialogUnbinder<>(target, finder, source, res,theme);
  }
}
