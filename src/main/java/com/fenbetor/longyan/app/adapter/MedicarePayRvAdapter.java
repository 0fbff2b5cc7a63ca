/*
 * Drives a RecyclerView for medical-insurance payment: fixed rows at positions 0 to 3 (banner,
 * menu, query form, list heading) are followed by payment-record rows read from datas.
 * getItemViewType maps each position to a type, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills only the payment rows. Payment rows act as a single-choice list:
 * tapping a row's icon or content clears every other check, marks that model and keeps it in
 * selectMedicarePayModel, which callers read along with getHasCheck. Menu taps, the query button
 * and Enter in the form are forwarded to an optional OnItemButtonClickListener.
 */
package com.fenbetor.longyan.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.MedicarePayModel;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.KeyboardUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>描述：医保缴费列表适配器</p>
 */

public class MedicarePayRvAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes; getItemViewType returns them and onCreateViewHolder switches on them, while
     * onBindViewHolder compares positions against the first four because types 0 to 3 sit at
     * positions 0 to 3.
     */
    final int Banner = 0;

    final int Menu = 1;

    final int Info = 2;

    /**
     * Payment rows use 4, which onCreateViewHolder handles through its default branch.
     */
    final int NeedPay = 4;

    final int HeadNeedPay = 3;

    /**
     * Created once from mContext in the constructor and reused for every row inflation.
     */
    LayoutInflater mLayoutInflater;

    /**
     * Used to build the inflater and to hide the soft keyboard from the id card field.
     */
    Context mContext;

    /**
     * The constructor keeps the caller's list itself, so later changes to it show up in
     * getItemCount and binding.
     */
    List<MedicarePayModel> datas; //缴费信息列表

    /**
     * Every check icon created for a payment row is added here so clearAllCheck can reset icons of
     * rows that are not being rebound; as a set it holds each recycled icon once.
     */
    Set<ImageView> imageViews;

    /**
     * This flag and selectMedicarePayModel change when a check icon is clicked, and clearAllCheck
     * resets both.
     */
    boolean hasCheck;

    /**
     * Optional; each forward checks it for null, so taps before setOnItemButtonClickListener do
     * nothing.
     */
    OnItemButtonClickListener onItemClickListener;

    /**
     * Set when the query-form row is created and replaced if that row is created again; null until
     * then.
     */
    Button queryButton;

    /**
     * Holds the same model object that sits in datas, so changes made through it reach the list.
     */
    MedicarePayModel selectMedicarePayModel;


    /**
     * Keeps the given list, builds the inflater and starts with no selection and an empty icon
     * set.
     */
    public MedicarePayRvAdapter(Context mContext, List<MedicarePayModel> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        imageViews = new HashSet<>();
        hasCheck = false;
    }

    /**
     * True only while a payment row is checked; toggling that row off or calling clearAllCheck
     * makes it false.
     */
    public boolean getHasCheck() {
        return hasCheck;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so types 0 to 3 get fixed layouts and anything else
        // becomes a payment row.
        switch (viewType) {
            case Banner:
                View bannerView = mLayoutInflater.inflate(R.layout.item_banner_medicare_pay, parent, false);
                BannerViewHolder viewHolder = new BannerViewHolder(bannerView);
                // Each banner page is an ImageView whose model is a drawable resource ID;
                // fillBannerItem casts both and loads the image through GlideUtils.
                viewHolder.banner.setAdapter(new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                        GlideUtils.loadResImage((Integer) model, (ImageView) itemView);
                    }
                });
                // The two local images are the banner's only pages, and they are set once per
                // created holder rather than on each bind.
                viewHolder.banner.setData(Arrays.asList(R.mipmap.ic_banner_medicare_pay_01, R.mipmap.ic_banner_medicare_pay_02), null);
                return viewHolder;
            case Menu:
                View menuView = mLayoutInflater.inflate(R.layout.item_menu_medicare_pay, parent, false);
                return new MenuViewHolder(menuView);
            case Info:
                View infoView = mLayoutInflater.inflate(R.layout.item_info_medicare_pay, parent, false);
                InfoViewHolder infoViewHolder = new InfoViewHolder(infoView);
                // Stored so getQueryButton returns the form's button; creating another Info holder
                // replaces it.
                this.queryButton = infoViewHolder.btn;
                return infoViewHolder;
            case HeadNeedPay:
                View headView = mLayoutInflater.inflate(R.layout.item_head_need_pay_medicare_pay, parent, false);
                return new HeadNeedPayViewHolder(headView);
            default:
                View needPayView = mLayoutInflater.inflate(R.layout.item_need_pay_medicare_pay, parent, false);
                NeedPayViewHolder needPayViewHolder = new NeedPayViewHolder(needPayView);
                // Registering the icon lets clearAllCheck reset it later, even when its row is not
                // being rebound.
                imageViews.add(needPayViewHolder.ivItemNeedPayMedicarePay);
                return needPayViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 0 to 3 equal the Banner, Menu, Info and HeadNeedPay codes, so those fixed rows
        // return without binding.
        switch (position) {
            case Banner:
            case Menu:
            case Info:
            case HeadNeedPay:
                return;
        }
        // Payment records are read at adapter position minus 5; for example, position 6 reads
        // datas.get(1).
        MedicarePayModel currentModel = datas.get(holder.getAdapterPosition() - 5);
        // 判断是否查不到缴费信息,如果是
        if (currentModel.getIsNotFound()) {
            //布局显示为未查到缴费信息的布局
            ((NeedPayViewHolder) holder).llContentItemNeedPayMedicarePay.setVisibility(View.GONE);
            ((NeedPayViewHolder) holder).llTipItemNeedPayMedicarePay.setVisibility(View.VISIBLE);
            // A not-found model shows only the tip layout and skips setting the times, price and
            // icon.
            return;
        }
        ((NeedPayViewHolder) holder).llContentItemNeedPayMedicarePay.setVisibility(View.VISIBLE);
        ((NeedPayViewHolder) holder).llTipItemNeedPayMedicarePay.setVisibility(View.GONE);
        ((NeedPayViewHolder) holder).ivItemNeedPayMedicarePay.setImageResource(currentModel.getIsCheck()
                ? R.mipmap.ic_check_medicare_pay : R.mipmap.ic_uncheck_medicare_pay);
        ((NeedPayViewHolder) holder).tvEndTimeItemNeedPayMedicarePay.setText(currentModel.getEndTime());
        ((NeedPayViewHolder) holder).tvStartTimeItemNeedPayMedicarePay.setText(currentModel.getStartTime());
        ((NeedPayViewHolder) holder).tvPriceItemNeedPayMedicarePay.setText("￥" + currentModel.getPrice());

    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off, since every call site
     * checks for null.
     */
    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemClickListener = onItemButtonClickListener;
    }

    /**
     * Returns null until the query-form row has been created.
     */
    public Button getQueryButton() {
        return queryButton;
    }

    @Override
    public int getItemCount() {
        // With no records only banner, menu and query form are counted, so the heading and payment
        // rows are not shown.
        if (datas.size() == 0) {
            return 3;
        } else {
            // Otherwise the four fixed rows are added to the record count; for example, 2 records
            // give 6 rows.
            return datas.size() + 4;
        }
    }

    /**
     * 清除所有的选择状态
     */
    public void clearAllCheck() {
        // This resets the model flags, every tracked icon and the held choice.
        hasCheck = false;
        // Clears the held choice so getSelectMedicarePayModel returns null afterward.
        selectMedicarePayModel = null;
        // Unchecks every model so that rows bound later draw the uncheck icon.
        for (MedicarePayModel medicarePayModel : datas) {
            medicarePayModel.setIsCheck(false);
        }
        // Icons already on screen are updated directly because their rows are not rebound here.
        for (ImageView imageView : imageViews) {
            imageView.setImageResource(R.mipmap.ic_uncheck_medicare_pay);
        }
    }

    /**
     * Returns the checked model, or null when nothing is checked.
     */
    public MedicarePayModel getSelectMedicarePayModel() {
        return selectMedicarePayModel;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 are fixed rows; every later position is a payment row.
        switch (position) {
            case 0:
                return Banner;
            case 1:
                return Menu;
            case 2:
                return Info;
            case 3:
                return HeadNeedPay;
            default:
                return NeedPay;
        }
    }


    /**
     * Holds the image carousel; its adapter and pages are set in onCreateViewHolder.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.banner_medicare_pay)
        BGABanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind field from itemView; the field is null before this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Forwards taps on the account and history entries to the listener.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.ll_account_item_medicare_pay)
        LinearLayout llAccountItemMedicarePay;
        @Bind(R.id.ll_history_record_item_medicare_pay)
        LinearLayout llHistoryRecordItemMedicarePay;
        @Bind(R.id.ll_menu_item_medicare_pay)
        LinearLayout llMenuItemMedicarePay;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only these two entries get this listener, so onClick handles just their IDs.
            llAccountItemMedicarePay.setOnClickListener(this);
            llHistoryRecordItemMedicarePay.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The view ID decides which listener method runs; any other ID does nothing.
            switch (v.getId()) {
                case R.id.ll_account_item_medicare_pay:
                    if (onItemClickListener != null) {
                        onItemClickListener.onAccountClick(v);
                    }
                    break;
                case R.id.ll_history_record_item_medicare_pay:
                    if (onItemClickListener != null) {
                        onItemClickListener.onHistoryRecordClick(v);
                    }
                    break;
            }
        }
    }

    /**
     * Holds the id card and name inputs and the query button; Enter keys move through the form and
     * end in a query.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnKeyListener {
        @Bind(R.id.et_id_card_item_info_medicare)
        EditText idCard;
        @Bind(R.id.et_name_item_info_medicare)
        EditText name;
        @Bind(R.id.btn_query_item_info_medicare)
        Button btn;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The same holder handles the button click and Enter in both inputs.
            btn.setOnClickListener(this);
            idCard.setOnKeyListener(this);
            name.setOnKeyListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_query_item_info_medicare) {
                if (onItemClickListener != null) {
                    // Passes the two EditTexts rather than their text, leaving reading and
                    // checking the input to the listener.
                    onItemClickListener.onQueryClick(v, idCard, name);
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only Enter on key down acts; the matching key up and all other keys return false and
            // get normal handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //回车键监听,进行查询操作
                switch (v.getId()) {
                    case R.id.et_id_card_item_info_medicare:
                        //身份证编辑框点击回车,收回键盘,模拟点击查询按钮
                        KeyboardUtil.hideSoftInput(mContext, idCard);
                        // Goes through onClick, so Enter in this field sends the same query as
                        // tapping the button.
                        btn.performClick();
                        break;
                    // Enter in the name field only moves focus to the id card field; a second
                    // Enter there runs the query.
                    case R.id.et_name_item_info_medicare:
                        //姓名编辑框点击回车,获取身份证编辑框焦点
                        idCard.requestFocus();
                        break;
                }
                // Consuming the key down keeps the EditText from handling Enter itself.
                return true;
            }
            return false;
        }

    }

    /**
     * Holds the heading row shown above the payment rows.
     */
    public class HeadNeedPayViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_head_item_need_pay_medicare_pay)
        LinearLayout llHeadItemNeedPayMedicare;

        public HeadNeedPayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One payment-record row; tapping its content or its check icon toggles that record as the
     * single selection.
     */
    public class NeedPayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_start_time_item_need_pay_medicare_pay)
        TextView tvStartTimeItemNeedPayMedicarePay;
        @Bind(R.id.tv_end_time_item_need_pay_medicare_pay)
        TextView tvEndTimeItemNeedPayMedicarePay;
        @Bind(R.id.tv_price_item_need_pay_medicare_pay)
        TextView tvPriceItemNeedPayMedicarePay;
        @Bind(R.id.ll_content_item_need_pay_medicare_pay)
        LinearLayout llContentItemNeedPayMedicarePay;
        @Bind(R.id.ll_tip_item_need_pay_medicare_pay)
        LinearLayout llTipItemNeedPayMedicarePay;
        @Bind(R.id.iv_item_need_pay_medicare_pay)
        ImageView ivItemNeedPayMedicarePay;

        public NeedPayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both the content area and the icon route to onClick, where a content tap becomes an
            // icon click.
            llContentItemNeedPayMedicarePay.setOnClickListener(this);
            ivItemNeedPayMedicarePay.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Forwarding to the icon gives both tap targets one toggle path.
                case R.id.ll_content_item_need_pay_medicare_pay:
                    //点击内容区域时转为点击选择图标
                    ivItemNeedPayMedicarePay.performClick();
                    break;
                case R.id.iv_item_need_pay_medicare_pay:
                    // Reads the record at this row's adapter position minus 5, the same offset
                    // onBindViewHolder uses.
                    boolean isChecked = datas.get(getAdapterPosition() - 5).getIsCheck();
                    if (!isChecked) {
                        //该项未被选中,清除所有选中项,将此项设置为选中
                        clearAllCheck();
                        // Set after clearAllCheck, which would otherwise uncheck this model too;
                        // for example, with record 0 checked, tapping record 2 leaves only record
                        // 2 checked.
                        datas.get(getAdapterPosition() - 5).setIsCheck(true);
                        // The icon is set directly because the row is not rebound after the
                        // change.
                        ivItemNeedPayMedicarePay.setImageResource(R.mipmap.ic_check_medicare_pay);
                        selectMedicarePayModel = datas.get(getAdapterPosition() - 5);
                        hasCheck = true;
                    } else {
                        //该项已被选中,将此项选中改为未选中
                        datas.get(getAdapterPosition() - 5).setIsCheck(false);
                        // Tapping a checked row unchecks it and leaves no selection.
                        ivItemNeedPayMedicarePay.setImageResource(R.mipmap.ic_uncheck_medicare_pay);
                        hasCheck = false;
                        selectMedicarePayModel=null;
                    }
                    break;
            }
        }
    }

    /**
     * Receives the query, account and history taps forwarded by the holders.
     */
    public interface OnItemButtonClickListener {
        void onQueryClick(View view, EditText idCardEditText, EditText nameEditText);

        void onAccountClick(View view);

        void onHistoryRecordClick(View view);
    }
}
