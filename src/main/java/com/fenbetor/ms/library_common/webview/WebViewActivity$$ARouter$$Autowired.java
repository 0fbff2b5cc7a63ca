/*
 * Copies the title, runUrl and useWebTitle extras from the launching Intent into a WebViewActivity
 * when ARouter injects it, keeping a field's current value when its extra is missing.
 */
package com.fenbetor.ms.library_common.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    // The string extras are read only when the extras Bundle exists; with no Bundle both strings
    // keep their previous values.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.runUrl = substitute.getIntent().getExtras() == null ? substitute.runUrl : substitute.getIntent().getExtras().getString("runUrl", substitute.runUrl);
    substitute.useWebTitle = substitute.getIntent().getBooleanExtra("useWebTitle", substitute.useWebTitle);
  }
}
