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
     * titleVisible goes in the arguments, so a fragment that the system recreates keeps it.
     */
    public static PersonalInfoFragment newInstance(boolean titleVisible) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("titleVisible", titleVisible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleVisible = getArguments().getBoolean("titleVisible");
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

        // A pending update is submitted once, by the next creation of the view.
        if (pendingUpdate) {
            pendingUpdate = false;
            personalInfoView.post(personalInfoView::submit);
        }

        return rootView;
    }

    // Submits right away if the view exists, else once the view is created.
    public void notifyViewUpdate() {
        pendingUpdate = personalInfoView == null;
        if (personalInfoView != null) {
            personalInfoView.submit();
        }
    }

}
