/*
 * Lists partner companies. onStart queries the local data source, gathers the results into one
 * list on the schedulers from Schedulers.applySchedulers, and hands that list to PartnerAdapter.
 * For each company the adapter shows its name and a rounded logo loaded with Glide. The adapter
 * starts with no items and draws nothing until the query emits.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.CompanyInfoActivity;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.ImageUrlBuilder;
import dispatch.digital.zoroandroid.util.Schedulers;

import rx.Subscriber;

import java.util.List;

public class AboutPartnerActivity extends BaseActivity {
    @BindView(R.id.app_bar) AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_partner) RecyclerView mRecyclerView;

    /**
     * Created in setupRecyclerView during onCreate, before onStart subscribes; onNext depends on
     * it being non-null.
     */
    private PartnerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_partner);
        ButterKnife.bind(this);
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to the screen reloads the list; toList makes onNext
        // fire once with every company.
        addSubscription(localDataSource.queryCompanies(1, "0")
                .toList()
                .compose(Schedulers.applySchedulers())
                .subscribe(new Subscriber<List<DBCompany>>() {
                       @Override public void onCompleted() { }
                       // A failed query only prints the stack trace, and the list keeps what it
                       // showed before.
                       @Override public void onError(Throwable e) { e.printStackTrace(); }
                       @Override public void onNext(List<DBCompany> partners) {
                           adapter.setItems(partners);
                       }
                }));
    }

    private void setupToolbar() {
        // On Lollipop and later the app bar is padded down by the status bar height.
        if (mAppBarLayout != null && AppUtils.isLollipopOrLater()) {
            mAppBarLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() == null) {
            throw new RuntimeException("Can not find toolbar");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }



    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Passing null leaves partners null, so getItemCount returns 0 until setItems receives a
        // list.
        adapter = new PartnerAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    private void openCompanyInfo(DBCompany company){
        Intent intent = new Intent(this, CompanyInfoActivity.class);
        intent.putExtra("company", company);
        startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_partner_icon) ImageView ivIcon;
        @BindView(R.id.tv_partner_name) TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DBCompany partner) {
            tvName.setText(partner.getCompanyName());
            Context ctx = itemView.getContext();
            // The logo address is built from the company's stored logo URL by ImageUrlBuilder.
            String logo = ImageUrlBuilder.build(partner.getCompanyLogoUrl());

            Glide
                    .with(ctx)
                    .load(logo)
                    .bitmapTransform(new Transformation[]{new app.image.circle.RoundedCornersTransformation(ctx, 8, 0)})
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .signature(new StringSignature(partner.getCity() == null ? "no version" : partner.getCity()))
                    .fitCenter()
            .into(ivIcon);
        }

    }

    private class PartnerAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Holds the list passed to setItems as given, or null before any list arrives.
         */
        List<DBCompany> partners;

        PartnerAdapter(List<DBCompany> items) {
            setItems(items);
        }

        /**
         * A null list is ignored, which keeps the current items and skips the refresh.
         */
        void setItems(List<DBCompany> items) {
            if (items != null) {
                this.partners = items;
                notifyDataSetChanged();
            }
        }

        @Override
        public AboutPartnerActivity.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_partner, parent, false);

            return new AboutPartnerActivity.ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(AboutPartnerActivity.ViewHolder holder, int position) {
            final DBCompany company = partners.get(position);
            holder.bind(company);

            if("prod".equals("dev")) {
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCompanyInfo(company);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no list has been set.
            return partners == null ? 0 : partners.size();
        }
    }
}
