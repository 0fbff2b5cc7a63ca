/*
 * Builds the list of five insurance-type web entries, each pointing WebViewActivity at a page
 * whose aac002 query parameter carries the current user's ID card, or a literal placeholder when
 * logged out. The list is kept per instance and reused until the ID card in use changes, which
 * getInsuranceItems detects by comparing it with cachedIdCard.
 */
package com.fenbetor.longyan.app.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class InsuranceMenu {

    /**
     * One Intent is created per rebuild and shared by all five entries, so changing it through one
     * entry affects the others.
     */
    private Intent intent;
    private Context context;
    public InsuranceMenu(Context context){
        this.context = context;
    }
    private List<MainFragmentModel> models = new ArrayList<>();
    private int limit = 5;
    private List<MainFragmentModel> extraItems = new ArrayList<>();
    /**
     * The ID card the current models were built for; it is compared with TextUtils.equals, which
     * accepts null on either side without throwing.
     */
    private String cachedIdCard;

    public List<MainFragmentModel> getInsuranceItems(){
        // A logged-out user gets the literal placeholder as aac002. The list is cached and
        // rebuilt whenever the ID card in use changes, such as after a later login.
        String idCardTest = "_idCardTest";
        if (AppContext.getInstance().isLoggedIn()) {
            idCardTest = AppContext.getInstance().getUser().getIdCard();
        }
        if(models != null&&models.size()!=0&&TextUtils.equals(idCardTest, cachedIdCard)){
            return models;
        }
        // Recorded before the rebuild, so the next call with the same ID card returns this list.
        cachedIdCard = idCardTest;
        intent = new Intent(context, WebViewActivity.class);
        // The same list object is cleared and refilled, so a caller holding the earlier reference
        // sees the new entries.
        models.clear();
        models.add(new MainFragmentModel("养老保险",
                "phone/html/JMYangLao/index.html?aac002="+idCardTest+"&code100=JMYangLao/enter",
                intent, R.mipmap.ic_home_endowment_insurance,1, "Opt_Click_PastureSI"));
        models.add(new MainFragmentModel("医疗保险",
                "phone/html/ZGYiBao/index.html?aac002="+idCardTest+"&code100=ZGYiBao/enter",
                intent, R.mipmap.ic_home_medical_insurance,1, "Opt_Click_HealthSI"));
        models.add(new MainFragmentModel("失业保险",
                "phone/html/ShiYe/index.html?aac002="+idCardTest+"&code100=ShiYe/enter",
                intent, R.mipmap.ic_home_unemployment_insurance,1, "Opt_Click_UnEmploymentInsurance"));
        models.add(new MainFragmentModel("生育保险",
                "phone/html/ShengYu/index.html?aac002="+idCardTest+"&code100=ShengYu/enter",
                intent, R.mipmap.ic_home_maternity_insurance,1, "Opt_Click_BearInsurance"));
        models.add(new MainFragmentModel("工伤保险",
                "phone/html/GongShang/index.html?aac002="+idCardTest+"&code100=GongShang/enter",
                intent, R.mipmap.ic_home_employment_injury_insurance,1, "Opt_Click_InjuryInsurance"));


        return models;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
