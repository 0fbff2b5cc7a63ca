/*
 * Lets the user pick a company, an age range and a sex in a dialog, then hands the choices to a
 * caller-set callback as a string map. onCreateView binds the views, starts an empty filters map
 * and hooks a click handler onto every button inside the three groups. Each tap records its value
 * under a fixed key and highlights only that button within its group. The complete button
 * dismisses and passes filters to the callback, so setCallback must be called first; the close
 * image only dismisses.
 */
package com.fenbetor.longyan.app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

import java.util.HashMap;
import java.util.Map;

public class FilterDialogFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.rg_company_filter_fragment_dialog)
    RadioGroup rgCompanyFilterFragmentDialog;
    @Bind(R.id.rg_age_range_filter_fragment_dialog)
    RadioGroup rgAgeRangeFilterFragmentDialog;
    @Bind(R.id.rg_sex_filter_fragment_dialog)
    RadioGroup rgSexFilterFragmentDialog;
    @Bind(R.id.btn_complete_filter_fragment_dialog)
    Button btnCompleteFilterFragmentDialog;
    @Bind(R.id.iv_close_fragment_dialog)
    ImageView ivCloseFragmentDidalog;
    FilterCallback callback;
    /**
     * Holds at most one value per key; a later tap in the same group overwrites the earlier one,
     * and nothing is ever removed.
     */
    Map<String, String> filters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_filter, null);
        ButterKnife.bind(this, view);
        // A new map is made for each created view, so choices from an earlier view lifetime are
        // dropped.
        filters = new HashMap<>();
        btnCompleteFilterFragmentDialog.setOnClickListener(this);
        bindRadioGroup(rgCompanyFilterFragmentDialog);
        bindRadioGroup(rgAgeRangeFilterFragmentDialog);
        bindRadioGroup(rgSexFilterFragmentDialog);
        ivCloseFragmentDidalog.setOnClickListener(this);
        return view;
    }

    private void bindRadioGroup(final RadioGroup group) {
        // Each group child must be a LinearLayout row whose children are RadioButtons; the casts
        // here and in the click handler depend on that nesting.
        for (int i = 0; i < group.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) group.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                linearLayout.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RadioButton radioButton = (RadioButton) v;
                        String text = radioButton.getText().toString();
                        switch (group.getId()) {
                            case R.id.rg_age_range_filter_fragment_dialog:
                                // A label with a dash becomes bounds: for example, 20-30 followed
                                // by one unit character gives ageBelowLimit 20 and ageTopLimit 30.
                                // Labels without a dash set both bounds to 0.
                                if (text.contains("-")) {
                                    // drop the trailing unit character, then split into lower and upper bound
                                    String key = text.substring(0, text.length() - 1);
                                    filters.put("ageBelowLimit", key.split("-")[0]);
                                    filters.put("ageTopLimit", key.split("-")[1]);
                                } else {
                                    filters.put("ageBelowLimit", "0");
                                    filters.put("ageTopLimit", "0");
                                }
                                break;
                            case R.id.rg_company_filter_fragment_dialog:
                                filters.put("companyName", text);
                                break;
                            case R.id.rg_sex_filter_fragment_dialog:
                                filters.put("sex", text);
                                break;
                            default:
                                break;
                        }
                        // The button's grandparent is its group (button, then row, then group), so
                        // resetting there clears every other choice in the same group before this
                        // one is marked; selection is shown by color and background, not by the
                        // group's checked state.
                        clearSelection((RadioGroup) v.getParent().getParent());
                        radioButton.setTextColor(getResources().getColor(R.color.white));
                        radioButton.setBackgroundResource(R.drawable.bg_filter_button_select);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void clearSelection(RadioGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) group.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                ((RadioButton) linearLayout.getChildAt(j)).setTextColor(Color.BLACK);
                ((RadioButton) linearLayout.getChildAt(j)).setBackgroundResource(R.drawable.bg_filter_button_normal);
            }
        }
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_fragment_dialog:
                dismiss();
                break;
            case R.id.btn_complete_filter_fragment_dialog:
                dismiss();
                // The dialog is dismissed first, then the callback gets the live filters map,
                // which is empty if nothing was tapped.
                callback.onFiltersComplete(filters);
                break;
            default:
                break;
        }
    }

    public interface FilterCallback {
        void onFiltersComplete(Map<String, String> filters);
    }
}
