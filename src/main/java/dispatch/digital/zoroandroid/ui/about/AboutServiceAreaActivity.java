/*
 * Lists service areas in sorted order, each labelled "region, state, country", with a capital
 * initial beside the first entry of each letter group. onResume starts a ServiceAreaTask only
 * while the adapter is empty. The callback formats and sorts the names and passes them to
 * ServiceAreaAdapter, which works out which positions begin a new letter. The screen reuses the
 * partner screen's layout, including its recycler view id.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.request.ServiceAreaRequest.ServiceArea;
import dispatch.digital.zoroandroid.task.ServiceAreaTask;
import dispatch.digital.zoroandroid.task.ServiceAreaTask.ServiceAreaCallback;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Information Screen
 */
public class AboutServiceAreaActivity extends BaseActivity implements ServiceAreaCallback {
    @BindView(R.id.app_bar) AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_partner) RecyclerView mRecyclerView;
    /**
     * Created empty in onCreate, so onResume can always read its count.
     */
    private ServiceAreaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_partner);
        ButterKnife.bind(this);
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back with items already loaded skips the fetch; after an empty result or an error
        // the count stays 0, so each resume tries again.
        if(adapter.getItemCount() == 0)
            loadServiceAreas();
    }

    private void setupToolbar() {
        if (mAppBarLayout != null && AppUtils.isLollipopOrLater()) {
            mAppBarLayout.setPadding(0, AppUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() == null) {
            throw new RuntimeException("Can not find toolbar");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ServiceAreaAdapter(new ArrayList<String>());

        mRecyclerView.setAdapter(adapter);
    }
    /**
     * The progress dialog shown here is dismissed by onServiceAreasLoaded or onError.
     */
    private void loadServiceAreas(){
        ServiceAreaTask task = new ServiceAreaTask(this, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        DialogUtils.showProgressDialog(this);
    }

    @Override
    public void onServiceAreasLoaded(List<ServiceArea> serviceAreas) {
        DialogUtils.dismissProgressDialog();
        mRecyclerView.setVisibility(View.VISIBLE);
        List<String> nameArray = new ArrayList<>();
        for(ServiceArea area: serviceAreas){
            // Each label contains ", " and so is never empty, which the section code relies on
            // when it reads charAt(0).
            String areaStr = String.format("%s, %s, %s", area.region, area.state, area.country);
            nameArray.add(areaStr);
        }
        // String natural order is case-sensitive, and the section breaks computed in setItems
        // follow this order.
        Collections.sort(nameArray);

        adapter.setItems(nameArray);
    }

    @Override
    public void onError(String message) {
        DialogUtils.dismissProgressDialog();
        Toast.makeText(this, getString(R.string.err_msg_no_response), Toast.LENGTH_SHORT).show();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_initial) TextView tvInitial;
        @BindView(R.id.tv_full) TextView tvFull;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * INVISIBLE rather than GONE keeps the initial's space, so every name lines up whether or
         * not its row starts a section.
         */
        public void bind(String region, boolean isNewSection) {
            String initial = String.valueOf(Character.toUpperCase(region.charAt(0)));
            tvInitial.setText(initial);
            tvInitial.setVisibility( isNewSection ? View.VISIBLE : View.INVISIBLE );
            tvFull.setText(region);
        }
    }

    private static class ServiceAreaAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Maps each position to whether it begins a new letter section; setItems rebuilds it
         * whenever a non-empty list arrives.
         */
        private SparseBooleanArray sectionHeaders;
        private List<String> areas;

        public ServiceAreaAdapter(List<String> items) {
            setItems(items);
        }

        public void setItems(List<String> items) {
            // A null list is ignored. An empty list is stored without rebuilding the headers,
            // which does no harm because the count is then 0 and no row is bound.
            if (items != null) {
                this.areas = items;
                if( ! this.areas.isEmpty() ) {
                    // an item starts a new section when its first letter differs from the previous item's
                    sectionHeaders = new SparseBooleanArray(areas.size());
                    sectionHeaders.put(0, true);

                    // Example: "Akron, ..", "Albany, ..", "Boston, .." give true, false, true, so
                    // the rows show A, a hidden A, then B.
                    for (int i = 1; i < areas.size(); i++) {
                        Character prevLetter = Character.toLowerCase(items.get(i - 1).charAt(0));
                        Character newLetter = Character.toLowerCase(items.get(i).charAt(0));
                        sectionHeaders.put(i, ! prevLetter.equals(newLetter));
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_service_area, parent, false);

            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Keys 0 to n-1 were put in ascending order, so valueAt(position) is the flag for that
            // position.
            holder.bind(areas.get(position), sectionHeaders.valueAt(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no list has been set.
            return areas == null ? 0 : areas.size();
        }
    }
}
