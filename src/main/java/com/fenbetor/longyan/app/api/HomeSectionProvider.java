/*
 * Builds, caches and toggles the home screen's flat list of grouped service entries, where each
 * group is a header entity followed by its item entities, all tagged with the same section index.
 * init must supply a Context first, because getSections throws without it and uses it to build
 * each item's Intent. getSections fills the static list once and returns that same list on every
 * later call. setSectionOpen and isSectionOverLimit both walk that list to expand or collapse
 * groups against visibleLimit, and since all state is static, every caller shares one list and one
 * limit.
 */
package com.fenbetor.longyan.app.api;

import android.content.Context;
import android.content.Intent;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.bean.HomeSectionEntity;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.bean.QRCodeListModel;
import com.fenbetor.longyan.app.ui.AuthenticateActivity;
import com.fenbetor.longyan.app.ui.HealthServiceActivity;
import com.fenbetor.longyan.app.ui.MedicarePayActivity;
import com.fenbetor.longyan.app.ui.ModifyPayPasswordActivity;
import com.fenbetor.longyan.app.ui.PurchaseCommercaillInsuranceActivity;
import com.fenbetor.longyan.app.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeSectionProvider {
    /**
     * Set only by init; getSections needs it non-null and passes it into each item's Intent.
     */
    private static Context context;
    /**
     * The cached flat list; it starts empty and, once filled, is returned as is, so a later login
     * or change in loaded QR codes does not alter entries already built.
     */
    private static List<HomeSectionEntity> sections = new ArrayList<>();
    /**
     * Only read when headers are created; setSectionOpen takes its own flag and leaves this field
     * untouched.
     */
    private static boolean open = false;//默认收起来
    /**
     * Running group index while building: 0 for the card services group, then 1, 2 and 3, and 4
     * for the final empty-titled header.
     */
    private static int section = 0;
    /**
     * Number of items a group keeps as they are before setSectionOpen changes the rest;
     * isSectionOverLimit compares against the same value.
     */
    private  static int visibleLimit = 4;/*可见限制*/
    //必须先调用init()
    public static void init(Context ctx){
        context = ctx;
    }

    /**
     * Returns the cached list if non-empty; otherwise builds it in group order, adding a header
     * and then its items, so a group's items always sit right after its header. Optional entries
     * appear only when AppContext holds a QR code of the matching type, so the list length depends
     * on the codes loaded at the first build.
     */
    public static List<HomeSectionEntity> getSections() {

        // Checked before the cache, so even a filled list cannot be read until init has run.
        if (context == null){
            throw new NullPointerException("sContext空指针异常：请先调用init()方法");
        }

        if (sections != null && sections.size() != 0) {
            return sections;
        }

        sections.clear();

        // Reset so that a rebuild numbers groups from 0 again.
        section = 0;
        sections.add(new HomeSectionEntity(true, "社保卡服务", section,open));
        sections.add(new HomeSectionEntity(new MainFragmentModel("电子社保卡", R.mipmap.ic_home_essc), section));

        // A null lookup drops the entry; otherwise the item carries the code's URL for
        // WebViewActivity.
        QRCodeListModel model = AppContext.getInstance().findQrCodeByType(9);
        if(model != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("药店购药", model.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_ydgy, 1, false, "Opt_Click_LostReport"), section));
        }

        QRCodeListModel model8 = AppContext.getInstance().findQrCodeByType(8);
        if(model8 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("公交卡", model8.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_gjc, 1, false, "Opt_Click_LostReport"), section));
        }

        QRCodeListModel model6 = AppContext.getInstance().findQrCodeByType(6);
        if(model6 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("献血证", model6.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ico_xianxue, 1, false, "Opt_Click_LostReport"), section));
        }
        QRCodeListModel model7 = AppContext.getInstance().findQrCodeByType(7);
        if(model7 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("电子鉴权", model7.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_dzjq, 1, false, "Opt_Click_LostReport"), section));
        }
        // Type 1 is tried first and type 2 only as a fallback, so at most one entry appears even
        // if both exist; types 3 then 4 below follow the same pattern.
        QRCodeListModel modelloss1 = AppContext.getInstance().findQrCodeByType(1);
        if(modelloss1 == null){
            modelloss1 = AppContext.getInstance().findQrCodeByType(2);
        }
        if(modelloss1 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("老年证", modelloss1.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_lnz, 1, false, "Opt_Click_LostReport"), section));
        }
        QRCodeListModel modelloss2 = AppContext.getInstance().findQrCodeByType(13);
        if(modelloss2 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("就业创业", modelloss2.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_jycy, 1, false, "Opt_Click_LostReport"), section));
        }
        QRCodeListModel modelloss3 = AppContext.getInstance().findQrCodeByType(5);
        if(modelloss3 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("借书证", modelloss3.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_jsz, 1, false, "Opt_Click_LostReport"), section));
        }
        QRCodeListModel modelloss4 = AppContext.getInstance().findQrCodeByType(3);
        if(modelloss4 == null){
            modelloss4 = AppContext.getInstance().findQrCodeByType(4);
        }
        if(modelloss4 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("残疾证", modelloss4.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_cjz, 1, false, "Opt_Click_LostReport"), section));
        }
        sections.add(new HomeSectionEntity(new MainFragmentModel("制卡进度", R.mipmap.ic_home_make_card_schedule), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("制卡窗口", R.mipmap.ic_home_make_card_window), section));
        // The loss report is for the logged-in holder's card, as InsuranceMenu fills its pages.
        String idCard = AppContext.getInstance().isLoggedIn() ? AppContext.getInstance().getUser().getIdCard() : "_idCardTest";
        // The ID card goes straight into the aac002 query parameter, so a logged-out first build
        // leaves the placeholder in this cached URL.
        sections.add(new HomeSectionEntity(new MainFragmentModel("社保卡挂失","phone/html/card/index.html?aac002=" + idCard + "&code100=card/enter",new Intent(context, WebViewActivity.class), R.mipmap.ic_home_ssc_loss,1,"Opt_Click_LostReport")
        ,section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("密码修改", new Intent(context, ModifyPayPasswordActivity.class),R.mipmap.ic_home_modify_password, 5,
                "Opt_Click_ChangePwd"), section));

        // Incrementing before each header gives the next group a new index, and the items added
        // after it take that same index.
        section++;
        sections.add(new HomeSectionEntity(true, "便民服务", section, open));
        sections.add(new HomeSectionEntity(new MainFragmentModel("实人认证",new Intent(context, AuthenticateActivity.class), R.mipmap.ic_home_real_person_auth, 1,
                "Opt_Click_VerifyPerson"), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("健康服务", new Intent(context, HealthServiceActivity.class),R.mipmap.ic_home_health_services,0,
                "Opt_Click_HealthService"), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("商保购买", new Intent(context, PurchaseCommercaillInsuranceActivity.class),R.mipmap.ic_home_commercial_insurance_purchase, 0,
                "Opt_Click_InsuranceBuy"), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("医保代缴",new Intent(context, MedicarePayActivity.class), R.mipmap.ic_home_medical_insurance_payment, 4,
                "Opt_Click_HealthSIPay"), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("资格认证","zgrz/html/scrz.html",new Intent(context, WebViewActivity.class),  R.mipmap.ic_home_qualification_certification,1,"Opt_Click_LostReport")
                , section));
        // Same conditional pattern as above, using the constructor without the boolean argument.
        QRCodeListModel model5 = AppContext.getInstance().findQrCodeByType(12);
        if(model5 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("征信平台", model5.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_zxpt, 1, "Opt_Click_LostReport"), section));
        }
        QRCodeListModel model4 = AppContext.getInstance().findQrCodeByType(11);
        if(model4 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("E仲裁", model4.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_ezc, 1, "Opt_Click_LostReport"), section));
        }
        QRCodeListModel model3 = AppContext.getInstance().findQrCodeByType(10);
        if(model3 != null) {
            sections.add(new HomeSectionEntity(new MainFragmentModel("考试报名", model3.getUrl(),new Intent(context, WebViewActivity.class),R.mipmap.ic_home_ksbm, 1, "Opt_Click_LostReport"), section));
        }

        section++;
        sections.add(new HomeSectionEntity(true, "就业服务", section, open));
        sections.add(new HomeSectionEntity(new MainFragmentModel("热门职位", "phone/html/job/hotjob.html?code100=Job/getHotjobMenu",new Intent(context, WebViewActivity.class), R.mipmap.ic_home_rmzw,1,
                "Opt_Click_LostReport"), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("招聘职位","phone/html/job/zpzw.html", new Intent(context, WebViewActivity.class),R.mipmap.ic_home_zpzw, 0,
                "Opt_Click_Jobs"), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("招聘会","phone/html/job/zph.html", new Intent(context, WebViewActivity.class),R.mipmap.ic_home_zph, 0,
                "Opt_Click_JobFair"), section));
        section++;
        sections.add(new HomeSectionEntity(true, "公共查询", section, open));
        sections.add(new HomeSectionEntity(new MainFragmentModel("药品目录", R.mipmap.ic_home_drug_directory), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("诊疗目录", R.mipmap.ic_home_medical_directory), section));
        sections.add(new HomeSectionEntity(new MainFragmentModel("特殊病种", R.mipmap.ic_home_special_disease), section));
        // The only absolute URL here; the other web entries use relative paths.
        sections.add(new HomeSectionEntity(new MainFragmentModel("政策查询","http://portal.example/wechat/public/policy2.jsp", new Intent(context, WebViewActivity.class),R.mipmap.ic_home_zccx, 0,
                "Opt_Click_JobFair"), section));

        section++;
        // A header with an empty title and no items closes the list as group 4.
        sections.add(new HomeSectionEntity(true, "", section, open));

        return sections;
    }

    // headers always follow the open state; items only once past the visible limit
    public static void setSectionOpen(int section,boolean open){

        // temp counts the group's items but not its header; with the default limit of 4, the first
        // four items are left as they are and the fifth onward take the new flag.
        int temp = 0;
        for (HomeSectionEntity entity:getSections()) {
            if (entity.getSection() == section) {

                if(entity.isHeader){
                    entity.setOpen(open);
                }else {
                    // Pre-increment makes temp the item's 1-based position within the group, e.g.
                    // position 5 > 4 is changed while position 4 is not.
                    if(++temp > getVisibleLimit()){
                        entity.setOpen(open);
                    }
                }
            }
        }
    }

    public static boolean isSectionOverLimit(int section){
        // Starting at -1 discounts the group's header, so temp ends as the item count; a header
        // plus 5 items gives 5 > 4, true, while exactly 4 items gives false.
        int temp = -1;
        for (HomeSectionEntity entity:getSections()) {
            if (entity.getSection() == section) {
                temp++;
            }
        }
        return temp > getVisibleLimit();
    }

    public static int getVisibleLimit() {
        return visibleLimit;
    }

    public static void setVisibleLimit(int visibleLimit) {
        // Changes the limit for all callers; entries already opened or closed keep their flags
        // until setSectionOpen runs again.
        HomeSectionProvider.visibleLimit = visibleLimit;
    }
}
