/*
 * Builds and caches the two medical-insurance web entries, each giving WebViewActivity a page URL
 * whose _idCardTest_ token is replaced by the logged-in user's ID card. The list is built on the
 * first call and returned unchanged afterwards, even if the user changes.
 */
package com.fenbetor.longyan.app.api;

import android.content.Context;
import android.content.Intent;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MedicalInsuranceMenu {

    List<MainFragmentModel> models = new ArrayList<>();
    private Context context;

    public MedicalInsuranceMenu(Context context){
        this.context = context;
    }
    public List<MainFragmentModel> getMedicalInsuranceItems(){
        if(models != null&&models.size()!=0){
            return models;
        }

        // Unlike InsuranceMenu there is no login check; getUser() is used directly, and a null ID
        // card makes String.replace throw NullPointerException.
        String idCardTest = AppContext.getInstance().getUser().getIdCard();
        models.clear();
        models.add(new MainFragmentModel("职工医保","phone/html/ZGYiBao/index.html?aac002=_idCardTest_&code100=ZGYiBao/enter".replace("_idCardTest_",idCardTest),
                new Intent(context, WebViewActivity.class), R.mipmap.ic_home_medical_insurance,1,"Opt_Click_EmployeeHealthInsurance"));
        models.add(new MainFragmentModel("居民医保","phone/html/JMYiBao/index.html?aac002=_idCardTest_&code100=JMYiBao/enter".replace("_idCardTest_",idCardTest),
                new Intent(context, WebViewActivity.class),R.mipmap.ic_medical_insurance_for_residents,1,"Opt_Click_ResidentHealthInsurance"));
        return models;
    }
}
