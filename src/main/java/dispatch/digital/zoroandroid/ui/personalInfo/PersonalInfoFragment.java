package dispatch.digital.zoroandroid.ui.personalInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

/**
 * Hosts PersonalInfoView and can run its submit as soon as the view is created.
 */
public class PersonalInfoFragment extends Fragment {
    @BindView(R.id.personal_info_view)
    public PersonalInfoView personalInfoView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private boolean titleVisible;

    private boolean pendingUpdate = false;

    /**
     * titleVisible is only read when the view is created, so it must be set before that.
     */
    public static PersonalInfoFragment newInstance(boolean titleVisible) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.titleVisible = titleVisible;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_info, container,
                false);
        // The @BindView fields stay null until this call, and tvTitle and personalInfoView are
        // used right after it.
        ButterKnife.bind(this, rootView);
        tvTitle.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        // pendingUpdate is never cleared, so every later creation of the view submits again.
        if (pendingUpdate) {
            personalInfoView.post(personalInfoView::submit);
        }

        return rootView;
    }

    // Submits right away if the view exists, and again once the view is created.
    public void notifyViewUpdate() {
        pendingUpdate = true;
        if (personalInfoView != null) {
            personalInfoView.submit();
        }
    }

}
