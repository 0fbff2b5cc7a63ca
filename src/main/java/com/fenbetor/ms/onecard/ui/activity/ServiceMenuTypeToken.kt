/*
 * Carries the generic List<ServerMenuData> type so Gson can parse menu JSON into it.
 */
package com.fenbetor.ms.onecard.ui.activity

import com.google.gson.reflect.TypeToken
import com.fenbetor.ms.module_service.bean.ServerMenuData

class ServiceMenuTypeToken : TypeToken<List<ServerMenuData>>()
