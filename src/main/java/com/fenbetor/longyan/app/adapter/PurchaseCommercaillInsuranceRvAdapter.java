/*
 * Drives a RecyclerView whose position 0 is an image banner, position 1 a menu row, and every
 * later position a product card built from a CommercialInsuranceModel, so the item count is the
 * list size plus two. getItemViewType picks the layout type from the position, onCreateViewHolder
 * inflates that layout and attaches click handlers once per holder, and onBindViewHolder fills
 * product cards and records each holder by position in a SparseArray. Menu clicks come back to the
 * adapter's own onClick, which opens screens after a login check or forwards to the
 * PurchaseItemClickListener; product-card clicks reach that same listener through
 * NormalViewHolder.
 */
package com.fenbetor.longyan.app.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.CommercialInsuranceModel;
import com.fenbetor.longyan.app.bean.DemoModel;
import com.fenbetor.longyan.app.ui.AccountActivity;
import com.fenbetor.longyan.app.ui.CommercialInsuranceOrderActivity;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.ToastHelper;

import java.util.Arrays;
import java.util.List;

public class PurchaseCommercaillInsuranceRvAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding
     * holders; they only need to be distinct from one another.
     */
    private final int NORMAL_ITEM = 2;
    private final int VIEWPAGER = 0;
    private final int SCROLLVIEW = 1;
    private final int MENU_ITEM = 3;
    /**
     * Source of the images placed in the horizontal strip built in the SCROLLVIEW case of
     * onCreateViewHolder.
     */
    private List<DemoModel> demoModelList;
    /**
     * Products shown from position 2 onward; onBindViewHolder reads index position minus 2.
     */
    private List<CommercialInsuranceModel> commercialInsuranceModelList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public PurchaseCommercaillInsuranceRvAdapter(Context mContext, List<CommercialInsuranceModel> commercialInsuranceModelList, List<DemoModel> demoModelList) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.demoModelList = demoModelList;
        this.commercialInsuranceModelList = commercialInsuranceModelList;
        this.mContext = mContext;
        // The SparseArray declared further down is created here, so getViewholder returns null for
        // any position not yet bound rather than failing.
        viewHolderSparseArray = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case VIEWPAGER:
                view = mLayoutInflater.inflate(R.layout.item_banner_purchase_commercaill_insurance, parent, false);
                ViewpagerViewHolder viewpagerViewHolder = new ViewpagerViewHolder(view);
                // Each banner item arrives as Object; the data set below holds drawable resource
                // ids, so it is cast to int and stretched to fill the ImageView.
                viewpagerViewHolder.banner.setAdapter(new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View view, Object o, int position) {
                        ImageView imageView = (ImageView) view;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageResource((int) o);
                    }
                });
                // The banner content is fixed at creation, not bound per position, so rebinding
                // position 0 leaves it unchanged.
                viewpagerViewHolder.banner.setData(Arrays.asList(R.mipmap.ic_banner_purchase_commerciall_insurance_01,R.mipmap.ic_banner_purchase_commerciall_insurance_02,R.mipmap.ic_banner_purchase_commerciall_insurance_03),null);
                holder = viewpagerViewHolder;
                break;
            case SCROLLVIEW:
                view = mLayoutInflater.inflate(R.layout.item_horizontal_scroll_purchase_commercaill_insurance, parent, false);
                ScrollViewViewHolder scrollViewHolder = new ScrollViewViewHolder(view);
                // The change button uses the adapter's onClick, which tells it apart from the menu
                // entries by view id.
                view.findViewById(R.id.ll_change_item_purchase_commercaill_insurance).setOnClickListener(this);
                holder = scrollViewHolder;
                // One clickable ImageView per DemoModel is appended to the horizontal container
                // while the holder is created, each with a fixed width from
                // R.dimen.item_horizontal_width and a wrapped height.
                for (int i = 0; i < demoModelList.size(); i++) {
                    // Declared final so the click listener captures this item; a model named "A"
                    // with id 7 would show a toast reading "A-7".
                    final DemoModel demoModel = demoModelList.get(i);
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.item_horizontal_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageView.setImageResource(demoModel.getResId());
                    imageView.setLayoutParams(lp);
                    imageView.setClickable(true);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastHelper.showShortToast(mContext, demoModel.getName() + "-" + demoModel.getId());
                        }
                    });
                    ((LinearLayout) view.findViewById(R.id.ll_horizontal_item_purchase_commercaill_insurance)).addView(imageView);
                }
                break;
            case MENU_ITEM:
                view = mLayoutInflater.inflate(R.layout.item_menu_purchase_commercaill_insurance, parent, false);
                MenuViewHolder orderHolder = new MenuViewHolder(view);
                // All three menu entries share the adapter's onClick, which dispatches on their
                // view ids.
                orderHolder.llAccountPurchaseCommercaillInsurance.setOnClickListener(this);
                orderHolder.llOrderPurchaseCommerciallInsurance.setOnClickListener(this);
                orderHolder.llFilterPurchaseCommercaillInsurance.setOnClickListener(this);
                holder = orderHolder;
                break;
            // Covers NORMAL_ITEM and any other unmatched type, so holder is always assigned before
            // the return.
            default:
                view = mLayoutInflater.inflate(R.layout.item_normal_purchase_commercaill_insurance, parent, false);
                holder = new NormalViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Maps an adapter position to the holder most recently bound there.
     */
    private SparseArray<RecyclerView.ViewHolder> viewHolderSparseArray;

    /**
     * Returns null for a position never bound; because holders are recycled, the returned holder
     * may since have been bound to another position as well.
     */
    public RecyclerView.ViewHolder getViewholder(int position) {
        return viewHolderSparseArray.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recorded before the switch so holders of every view type are captured, not just product
        // cards.
        viewHolderSparseArray.put(position, holder);
        switch (getItemViewType(position)) {
            case VIEWPAGER:
                break;
            case SCROLLVIEW:
                break;
            case MENU_ITEM:
                break;
            case NORMAL_ITEM:
            default:
                // The two fixed rows shift the index by 2: with three models, positions 2, 3 and 4
                // map to indices 0, 1 and 2.
                CommercialInsuranceModel model = commercialInsuranceModelList.get(position - 2);
                // Both branches set both visibilities because a recycled holder may still carry
                // the state of the item it showed before.
                if (model.isNotFound()) {
                    NormalViewHolder NormalViewHolder = (NormalViewHolder) holder;
                    NormalViewHolder.iv_notfound.setImageResource(R.mipmap.ic_nofound);
                    NormalViewHolder.iv_notfound.setVisibility(View.VISIBLE);
                    NormalViewHolder.cardView.setVisibility(View.GONE);
                } else {
                    NormalViewHolder NormalViewHolder = (NormalViewHolder) holder;
                    NormalViewHolder.iv_notfound.setVisibility(View.GONE);
                    NormalViewHolder.cardView.setVisibility(View.VISIBLE);
                    NormalViewHolder.name.setText(model.getName());
                    NormalViewHolder.company.setText(model.getCompanyName());
                    // The price is prefixed with the yuan sign and concatenated in its string
                    // form.
                    NormalViewHolder.price.setText("￥" + model.getPrice());
                    // The row image is loaded from the model's URL through GlideUtils, which is
                    // also given R.mipmap.ic_demo1.
                    GlideUtils.loadImage(model.getUrl(), R.mipmap.ic_demo1, NormalViewHolder.imageView);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Two fixed rows, the banner and the menu, come before the products, so an empty product
        // list still yields 2 rows.
        return commercialInsuranceModelList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives VIEWPAGER, position 1 gives MENU_ITEM, and every later position gives
        // NORMAL_ITEM; for example, position 5 yields NORMAL_ITEM.
        int itemViewType = NORMAL_ITEM;
        if (position == 0) {
            itemViewType = VIEWPAGER;
        } else if (position == 1) {
            itemViewType = MENU_ITEM;
        } else {
            itemViewType = NORMAL_ITEM;
        }

        return itemViewType;
    }

    public class ViewpagerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.banner_item_purchase_commerciall)
        BGABanner banner;

        public ViewpagerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills banner from the item view here, and it must do so in the
            // constructor because onCreateViewHolder uses banner as soon as the holder exists.
            ButterKnife.bind(this, itemView);
        }
    }

    public class ScrollViewViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_change_item_purchase_commercaill_insurance)
        LinearLayout llChangeItemPurchaseommercaillInsurance;

        public ScrollViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_account_item_purchase_commerciall_insurance)
        LinearLayout llAccountPurchaseCommercaillInsurance;
        @Bind(R.id.ll_order_item_purchase_commerciall_insurance)
        LinearLayout llOrderPurchaseCommerciallInsurance;
        @Bind(R.id.ll_filter_item_purchase_commerciall_insurance)
        LinearLayout llFilterPurchaseCommercaillInsurance;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor makes the three menu fields non-null before
            // onCreateViewHolder attaches click handlers to them.
            ButterKnife.bind(this, itemView);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_normal_item_commercaill_insurance)
        ImageView imageView;
        @Bind(R.id.tv_name_normal_item_commercaill_insurance)
        TextView name;
        @Bind(R.id.tv_company_normal_item_commercaill_insurance)
        TextView company;
        @Bind(R.id.tv_price_normal_item_commercaill_insurance)
        TextView price;
        @Bind(R.id.iv_notfound_normal_item_commercaill_insurance)
        ImageView iv_notfound;
        @Bind(R.id.cv_normal_item_commercaill_insurance)
        CardView cardView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder handles clicks on its whole row, so the listener is attached once per
            // holder, and the position is read at click time through getAdapterPosition rather
            // than captured at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Logs the adapter position at verbose level before dispatching.
            Log.v("getAdapterPosition()", "" + getAdapterPosition());
            // the list's refresh header, the banner and the menu take the first three positions
            onItemClickListener.onItemClick(v, getAdapterPosition(), commercialInsuranceModelList.get(getAdapterPosition() - 3));
        }
    }

    /**
     * Set through setOnItemClickListener; it receives product-card clicks and filter-entry clicks.
     */
    PurchaseItemClickListener onItemClickListener;

    @Override
    public void onClick(View v) {
        // Shared handler for the menu entries and the change button, told apart by view id; other
        // ids fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_account_item_purchase_commerciall_insurance:
                // CommonUtils.checkLogin decides whether the account screen opens; when it returns
                // false, nothing further happens here.
                if (CommonUtils.checkLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext,AccountActivity.class));
                }
                break;
            case R.id.ll_order_item_purchase_commerciall_insurance:
                // The same login check gates the order screen.
                if (CommonUtils.checkLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, CommercialInsuranceOrderActivity.class));
                }
                break;
            case R.id.ll_filter_item_purchase_commerciall_insurance:
                // The filter entry does no work of its own and hands the event to the registered
                // listener.
                onItemClickListener.onFilterClick();
                break;
            case R.id.ll_change_item_purchase_commercaill_insurance:
                // The change button only shows a short toast.
                ToastHelper.showShortToast(mContext, "change");
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(PurchaseItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the screen hosting this adapter: onItemClick receives the clicked product
     * card, its adapter position and its model, and onFilterClick receives taps on the menu's
     * filter entry.
     */
    public interface PurchaseItemClickListener {
        void onItemClick(View v, int position, CommercialInsuranceModel demoModel);

        void onFilterClick();
    }
}
