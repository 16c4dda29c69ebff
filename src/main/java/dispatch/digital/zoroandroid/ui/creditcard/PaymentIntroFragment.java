package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.task.PromoTask;
import dispatch.digital.zoroandroid.util.StringUtils;

public class PaymentIntroFragment extends Fragment {
  private Unbinder unbinder;

  public static PaymentIntroFragment newInstance() {
    return new PaymentIntroFragment();
  }


  @OnClick(R.id.btn_add_card)
  void addCardOnClick(View view) {
    // A missing key yields the empty default, which the check below treats the same as a blank
    // token.
    String token = ZoroApplication.getInstance(getContext()).getAppComponent().sharedPreferences().getString("SHARE_OEHP_TOKEN", "");
    if (StringUtils.isEmpty(token)) {
      // No payment token yet: tell the user and request one in the background
      Toast.makeText(getContext(), R.string.unable_to_get_token, Toast.LENGTH_LONG).show();
      PromoTask promoTask = new PromoTask(getContext());
      // The task runs on the shared thread pool with no arguments. This tap does not open the card
      // screen; a later tap does if a token is stored by then.
      promoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    } else {
      // The launch goes through the host activity, so the result reaches the activity's
      // onActivityResult, not this fragment's.
      Intent intent = new Intent(getActivity(), OpenEdgeCCRegisterActivity.class);
      // 55 is the request code the host activity checks for the card result
      getActivity().startActivityForResult(intent, 55);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.fragment_payment_intro, container, false);
    // The unbinder kept here is released in onDestroyView, which relies on this having run first.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  // Releases the view bindings
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
