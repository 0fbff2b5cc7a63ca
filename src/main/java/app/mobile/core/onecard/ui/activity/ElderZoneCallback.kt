package app.mobile.core.onecard.ui.activity

import app.mobile.core.framework.utils.ElderZoneHelper
import com.fenbetor.ms.library_framework.bean.LocationBean
import com.orhanobut.hawk.Hawk

/** Keeps the user's position ("LOCATION"): the elder home asks for the places nearby from it. */
class ElderZoneCallback : ElderZoneHelper.Callback {
    override fun onLocated(location: LocationBean) {
        Hawk.put("LOCATION", location)
    }
}
