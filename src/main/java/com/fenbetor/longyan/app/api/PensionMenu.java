/*
 * Builds and caches three pension web entries for WebViewActivity, each URL carrying the logged-in
 * user's ID card in place of the _idCardTest_ token. The first non-empty build is returned on
 * every later call, so the ID card captured then stays in the URLs.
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

public class PensionMenu {
    List<MainFragmentModel> models = new ArrayList<>();
    private Context context;
    public PensionMenu(Context context){
        this.context = context;
    }
    public List<MainFragmentModel> getPensionItems(){
        // Only an empty list triggers a build; models is package-visible, so code in the same
        // package can clear it to force a rebuild.
        if(models != null&&models.size()!=0){
            return models;
        }
        // Requires a user from AppContext; a null ID card makes replace throw
        // NullPointerException.
        String idCardTest = AppContext.getInstance().getUser().getIdCard();
        models.clear();
        // Each entry gets its own Intent, unlike InsuranceMenu, which shares one across its
        // entries.
        models.add(new MainFragmentModel("居民养老",
                "phone/html/JMYangLao/index.html?aac002=_idCardTest_&code100=JMYangLao/enter".replace("_idCardTest_",idCardTest),
                new Intent(context, WebViewActivity.class), R.mipmap.ic_home_endowment_insurance,1,
                "Opt_Click_ResidentPensionInsurance"));
        models.add(new MainFragmentModel("职工养老","phone/html/ZGYangLao/index.html?aac002=_idCardTest_&code100=ZGYangLao/enter".replace("_idCardTest_",idCardTest),
                new Intent(context, WebViewActivity.class), R.mipmap.ic_empoyee_pension,1,
                "Opt_Click_EmployeePensionInsurance"));
        models.add(new MainFragmentModel("机关养老","phone/html/JGYangLao/index.html?aac002=_idCardTest_&code100=JGYangLao/enter".replace("_idCardTest_",idCardTest),
                new Intent(context, WebViewActivity.class), R.mipmap.ic_organ_support_for_the_aged,1,
                "Opt_Click_OfficePensionInsurance"));
        return models;
    }
}
